package com.jalsalia.vswlx.view.invoice.request;

import com.jalsalia.vswlx.base.network.BaseRequest;

/**
 * 
 * @desc 添加、更新参数
 *
 */
public class AddOrUpdateRequest extends BaseRequest {
    /**
     * 发票抬头
     */
    public String invoiceRise;

    /**
     * 收件人
     */
    public String recipient;

    /**
     * 地区码
     */
    public String regionCode;

    /**
     * 配送地址
     */
    public String address;

    /**
     * 邮编
     */
    public String postCode;

    /**
     * 联系电话
     */
    public String phone;

}
