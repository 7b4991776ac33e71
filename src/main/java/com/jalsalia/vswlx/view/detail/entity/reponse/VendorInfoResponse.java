/*
 * Response for the vendor-info call; requestVendorInfo uses data only when it is non-null and code
 * is 100200.
 */
package com.jalsalia.vswlx.view.detail.entity.reponse;

import com.jalsalia.vswlx.base.network.BaseResponse;
import com.jalsalia.vswlx.view.detail.entity.model.VendorInfo;

public class VendorInfoResponse extends BaseResponse {
    public VendorInfo data;
}
