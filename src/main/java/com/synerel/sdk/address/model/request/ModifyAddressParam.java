/*
 * Request parameters for editing an existing address. The constructor copies an AddressInfo,
 * including its addressId, into flat public fields. updateTo writes the edited values back onto an
 * AddressInfo. toString renders every field as one line of text.
 */
package com.synerel.sdk.address.model.request;

import com.synerel.sdk.address.model.entity.AddressInfo;
import com.synerel.sdk.api.VipBaseSecretParam;

public class ModifyAddressParam extends VipBaseSecretParam{

    public String userId;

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
     * 地区标识 级地区标识
     */
    public String areaId;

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
     * 是否设置为默认地址。true 表示设置为默认，false 表示不设置为默认
     */
    public boolean isDefault;

    public String idcard;

    public ModifyAddressParam() {
        super();
    }
    /**
     * 构造方法
     * @param userToken
     * @param user_id
     * @param userSecret
     * @param addressInfo
     */
    public ModifyAddressParam(String userToken, String user_id, String userSecret, AddressInfo addressInfo) {
        super();
        user_token = userToken;
        userId = user_id;
        this.userSecret = userSecret;

        // Unlike the add request, the address id is copied too; addressInfo must be non-null, or
        // this read throws NullPointerException.
        addressId = addressInfo.addressId;

        consignee = addressInfo.consignee;
        mobile = addressInfo.mobile;
        telephone = addressInfo.telephone;
        transportDay = addressInfo.transportDay;
        countryId = addressInfo.countryId;
        areaId = addressInfo.areaId;
        areaName = addressInfo.areaName;
        address = addressInfo.address;
        postCode = addressInfo.postCode;
        remark = addressInfo.remark;
        isDefault = addressInfo.isDefault;
        idcard = addressInfo.idcard;
    }

    /**
     * 地区名称 同级地区名称逗号分隔
     */
    public String areaName;

    /**
     * Copies the editable fields onto the given AddressInfo and changes it in place. addressId is
     * not written, so the target keeps its own id. A null target throws NullPointerException on
     * the first assignment.
     */
    public void updateTo(AddressInfo address){
        address.consignee = consignee;
        address.mobile = mobile;
        address.telephone = telephone;
        address.transportDay = transportDay;
        address.countryId = countryId;
        address.areaId = areaId;
        address.areaName = areaName;
        // this.address is needed because the parameter named address shadows the field with the
        // same name.
        address.address = this.address;
        address.postCode = postCode;
        address.remark = remark;
        address.isDefault = isDefault;
        address.idcard = idcard;
    }


    /**
     * Null fields print as the word null; isDefault and idcard are printed without surrounding
     * quotes, unlike the other string fields.
     */
    @Override
    public String toString(){

        return "ModifyAddressParam{" +
                "userId='" + userId + '\'' +
                ", addressId='" + addressId + '\'' +
                ", consignee='" + consignee + '\'' +
                ", mobile='" + mobile + '\'' +
                ", telephone='" + telephone + '\'' +
                ", countryId='" + countryId + '\'' +
                ", areaId='" + areaId + '\'' +
                ", areaName='" + areaName + '\'' +
                ", address='" + address + '\'' +
                ", transportDay='" + transportDay + '\'' +
                ", postCode='" + postCode + '\'' +
                ", remark='" + remark + '\'' +
                ", isDefault=" + isDefault +
                ", idcard=" + idcard +
                '}';
    }
}
