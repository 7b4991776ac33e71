/*
 * Vendor-info request; requestVendorInfo sets productId before handing it to ParametersUtils.
 */
package com.jalsalia.vswlx.view.detail.entity.request;

import com.jalsalia.vswlx.base.network.BaseRequest;

public class VendorInfoRequest extends BaseRequest {


    public long productId;
}
