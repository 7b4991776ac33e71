package com.synerel.sdk.session.otherplatform.manager;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.synerel.sdk.session.otherplatform.model.entity.WXGetTokenEntity;
import com.synerel.sdk.session.otherplatform.weixin.Constants;

/**
 * Calls to the third-party platforms themselves (not to the user service).
 */
public class OtherSessionManager {

    private static final String WX_GET_TOKEN_URL = "https://api.weixin.qq.com/sns/oauth2/access_token";

    private static OtherSessionManager instance;

    public static synchronized OtherSessionManager getInstance() {
        if (instance == null) {
            instance = new OtherSessionManager();
        }
        return instance;
    }

    private OtherSessionManager() {
    }

    /**
     * Trades the code WeChat gave after authorization for an access token and the user's openid.
     */
    public void getWXToken(String code, AjaxCallback<WXGetTokenEntity> callback) {
        String url = WX_GET_TOKEN_URL + "?appid=" + Constants.APP_ID + "&secret=" + Constants.APP_SECRET
                + "&code=" + code + "&grant_type=authorization_code";
        new AQuery().ajax(url, WXGetTokenEntity.class, callback);
    }
}
