package com.jalsalia.vswlx.view.invoice.request;

import com.jalsalia.vswlx.base.network.BaseRequest;

/**
 * 
 * @desc 获取发票参数
 *
 */
public class InvoiceGetRequest extends BaseRequest {
    
    /**
     * 暂时无参数
     */
}
