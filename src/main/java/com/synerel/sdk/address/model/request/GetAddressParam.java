/*
 * Request parameters for fetching a user's addresses, holding only the user id beyond the
 * inherited token and secret.
 */
package com.synerel.sdk.address.model.request;

import com.synerel.sdk.api.VipBaseSecretParam;

public class GetAddressParam extends VipBaseSecretParam{


    public String userId;

    public GetAddressParam() {
        super();
    }

    public GetAddressParam(String userToken, String user_id, String userSecret) {
        super();
        user_token = userToken;
        userId = user_id;
        this.userSecret = userSecret;
    }

}
