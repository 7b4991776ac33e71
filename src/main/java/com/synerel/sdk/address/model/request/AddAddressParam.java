/*
 * Request parameters for adding a delivery address for a user. It carries the token and secret
 * fields of its base class plus one address's contact and location data. The four-argument
 * constructor sets the token, user id and secret, then copies each address field from an
 * AddressInfo one by one.
 */
package com.synerel.sdk.address.model.request;

import com.synerel.sdk.address.model.entity.AddressInfo;
import com.synerel.sdk.api.VipBaseSecretParam;

public class AddAddressParam extends VipBaseSecretParam{

    public String userId;
    /***
     * 收货人名称
     */
    public String consignee;

    /***
     * 手机号码
     */
    public String mobile;

    /***
     * 固定电话号码
     */
    public String telephone;

    /***
     * 运输偏好日
     */
    public String transportDay;

    /***
     * 省份标识
     */
    public String countryId;

    /***
     * 地区标识
     */
    public String areaId;

    /***
     * 地址
     */
    public String address;

    /***
     * 邮政编码
     */
    public String postCode;

    /***
     * 备注
     */
    public String remark;

    /***
     * 是否设置为默认地址。true 表示设置为默认，false 表示不设置为默认
     */
    public boolean isDefault;

    public String idcard;

    public AddAddressParam() {
        super();
    }

    /***
     * 构造方法
     * @param userToken
     * @param user_id
     * @param userSecret
     * @param addressInfo
     */
    public AddAddressParam(String userToken, String user_id, String userSecret, AddressInfo addressInfo) {
        super();
        user_token = userToken;
        userId = user_id;
        this.userSecret = userSecret;

        // addressInfo must be non-null, or this first read throws NullPointerException; its
        // addressId, if it has one, is not copied into this request.
        consignee = addressInfo.consignee;
        mobile = addressInfo.mobile;
        telephone = addressInfo.telephone;
        transportDay = addressInfo.transportDay;
        countryId = addressInfo.countryId;
        areaId = addressInfo.areaId;
        // areaName is declared below the constructor, but it is an ordinary instance field, so
        // assigning it here is legal.
        areaName = addressInfo.areaName;
        address = addressInfo.address;
        postCode = addressInfo.postCode;
        remark = addressInfo.remark;
        isDefault = addressInfo.isDefault;
        idcard = addressInfo.idcard;
    }

    /***
     * 地区名称
     */
    public String areaName;

}
