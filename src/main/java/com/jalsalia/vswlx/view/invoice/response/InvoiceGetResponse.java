/*
 * Response carrying the fetched invoice parameters in `data`, alongside the base response fields.
 */
package com.jalsalia.vswlx.view.invoice.response;

import com.jalsalia.vswlx.base.network.BaseResponse;
import com.jalsalia.vswlx.view.invoice.model.bean.InvoiceParamBean;

public class InvoiceGetResponse extends BaseResponse {
    
    public InvoiceParamBean data;

}
