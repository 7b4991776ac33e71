/*
 * Request parameters for deleting one address: the token and secret go into inherited fields, and
 * the user id and target address id go into fields declared here.
 */
package com.synerel.sdk.address.model.request;

import com.synerel.sdk.api.VipBaseSecretParam;

public class DeleteAddressParam extends VipBaseSecretParam{

    /***
     * 地址标识
     */
    public String addressId;

    public String userId;

    public DeleteAddressParam() {
        super();
    }

    /***
     * 构造方法
     * @param userToken
     * @param userId
     * @param userSecret
     * @param addressId
     */
    public DeleteAddressParam(String userToken, String userId, String userSecret, String addressId) {
        super();

        user_token = userToken;
        this.userId = userId;
        this.userSecret = userSecret;

        this.addressId = addressId;
    }

}
