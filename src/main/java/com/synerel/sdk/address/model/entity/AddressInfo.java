package com.synerel.sdk.address.model.entity;

/**
 * 收货地址
 */
public class AddressInfo {

    public String addressId;

    /**
     * 收货人名称
     */
    public String consignee;

    /**
     * 手机号码
     */
    public String mobile;

    /**
     * 固定电话号码
     */
    public String telephone;

    /**
     * 运输偏好日
     */
    public String transportDay;

    /**
     * 省份标识
     */
    public String countryId;

    /**
     * 地区标识
     */
    public String areaId;

    /**
     * 地区名称, names of the area levels separated by commas
     */
    public String areaName;

    /**
     * 地址
     */
    public String address;

    /**
     * 邮政编码
     */
    public String postCode;

    /**
     * 备注
     */
    public String remark;

    /**
     * 是否为默认地址
     */
    public boolean isDefault;

    /**
     * 收货人身份证号
     */
    public String idcard;
}
