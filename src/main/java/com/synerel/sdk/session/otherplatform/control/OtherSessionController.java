package com.synerel.sdk.session.otherplatform.control;

import android.content.Context;
import android.text.TextUtils;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.synerel.sdk.api.ForwardCallback;
import com.synerel.sdk.api.VipAPICallback;
import com.synerel.sdk.api.VipAPIStatus;
import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.custom.SessionCreator;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.synerel.sdk.session.control.SessionController;
import com.synerel.sdk.session.manager.SessionManager;
import com.synerel.sdk.session.model.entity.UserEntity;
import com.synerel.sdk.session.model.request.OtherLoginParam;
import com.synerel.sdk.session.model.result.UserResult;
import com.synerel.sdk.session.otherplatform.manager.OtherSessionManager;
import com.synerel.sdk.session.otherplatform.model.entity.WXGetTokenEntity;
import com.synerel.sdk.session.otherplatform.weixin.Constants;
import com.synerel.sdk.session.otherplatform.weixin.WXAccessToken;
import com.synerel.sdk.session.otherplatform.weixin.WXAccessTokenKeeper;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Third-party sign-in. WeChat: startWeiXinLogin asks WeChat for a code, which comes back to the
 * app's WXEntryActivity; that page hands it to wxLogin, which trades it for a token and signs in
 * to the user service with it.
 */
public class OtherSessionController {

    public static final String LOGIN_TYPE_WEIXIN = "WEIXIN_WIRELESS";

    private static final String WX_SCOPE = "snsapi_userinfo";

    private static final String WX_STATE = "synerel_session_weixin";

    private static OtherSessionController instance;

    protected SessionManager mSessionManager = new SessionManager();

    public static synchronized OtherSessionController getInstance() {
        if (instance == null) {
            instance = new OtherSessionController();
        }
        return instance;
    }

    private OtherSessionController() {
    }

    /**
     * Without WeChat installed a tip is shown and a callback waiting for the WeChat sign-in is
     * answered at once.
     */
    public void startWeiXinLogin(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, Constants.APP_ID, true);
        api.registerApp(Constants.APP_ID);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast("未安装微信");
            SessionCreator.getSessionController().sessionCallback(SessionController.TYPE_WEIXIN_LOGIN);
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = WX_SCOPE;
        req.state = WX_STATE;
        api.sendReq(req);
    }

    /**
     * Signs in with the WeChat authorization code. On success the user is stored (type 3000) and
     * onSuccess receives it; the caller sends the broadcasts.
     */
    public void wxLogin(String code, final VipAPICallback callback) {
        OtherSessionManager.getInstance().getWXToken(code, new AjaxCallback<WXGetTokenEntity>() {
            @Override
            public void callback(String url, WXGetTokenEntity object, AjaxStatus status) {
                super.callback(url, object, status);
                if (status.getCode() != 200 || object == null || TextUtils.isEmpty(object.access_token)) {
                    callback.onFailed(new VipAPIStatus(status.getCode(), status.getMessage()));
                    return;
                }
                WXAccessToken token = new WXAccessToken();
                token.access_token = object.access_token;
                token.expires_in = object.expires_in;
                token.refresh_token = object.refresh_token;
                token.openid = object.openid;
                WXAccessTokenKeeper.writeAccessToken(token);
                otherLogin(LOGIN_TYPE_WEIXIN, object.openid, object.access_token, SessionController.TYPE_WEIXIN_LOGIN,
                        callback);
            }
        });
    }

    /**
     * Signs in to the user service with a platform's user id and token, sent as the JSON data
     * {"openid": ..., "access_token": ...}.
     */
    private void otherLogin(String loginType, String openId, String accessToken, final int type,
                            final VipAPICallback callback) {
        OtherLoginParam param = new OtherLoginParam();
        param.login_type = loginType;
        JSONObject data = new JSONObject();
        try {
            data.put("openid", openId);
            data.put("access_token", accessToken);
        } catch (JSONException e) {
            // put only fails for a null name
        }
        param.data = data.toString();
        mSessionManager.otherLogin(param, new ForwardCallback(callback) {
            @Override
            public void onSuccess(Object result) {
                UserEntity userEntity = ((UserResult) result).data;
                if (userEntity == null) {
                    callback.onNoResult();
                    return;
                }
                userEntity.setType(type);
                userEntity.setAuto(true);
                userEntity.setSaveTime(System.currentTimeMillis());
                UserEntityKeeper.writeAccessToken(userEntity);
                callback.onSuccess(userEntity);
            }
        });
    }
}
