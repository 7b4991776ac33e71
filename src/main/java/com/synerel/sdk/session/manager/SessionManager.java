package com.synerel.sdk.session.manager;

import android.text.TextUtils;

import com.synerel.sdk.api.AQueryCallbackUtil;
import com.synerel.sdk.api.BaseParam;
import com.synerel.sdk.api.BaseResult;
import com.synerel.sdk.api.VipAPICallback;
import com.synerel.sdk.session.model.request.FDSParam;
import com.synerel.sdk.session.model.request.LoginParam;
import com.synerel.sdk.session.model.request.OtherLoginParam;
import com.synerel.sdk.session.model.request.RegisterParam;
import com.synerel.sdk.session.model.request.ResetPasswordParam;
import com.synerel.sdk.session.model.request.VerifyCodeParam;
import com.synerel.sdk.session.model.result.FDSResult;
import com.synerel.sdk.session.model.result.UserResult;
import com.synerel.sdk.session.model.result.VerifyCodeResult;

import java.util.HashMap;

/**
 * Account calls to the user service. The host can point single calls elsewhere with setConfig:
 * a key is the call name (API_REGISTER, ...) and its value the full URL to use.
 */
public class SessionManager {

    public static final String URL_PREFIX = "https://sapi.shop.example/mobile/rest/user/";

    public static final String API_REGISTER = "register";
    public static final String API_LOGIN = "login";
    public static final String API_LOGOUT = "logout";
    public static final String API_SECURE_CHECK = "create_session/v1";
    public static final String API_OTHER_LOGIN = "third_party/register_login";
    public static final String API_GET_VERIFY_CODE = "getVerification";
    public static final String API_RESET_PASSWORD = "update_password_by_verifycode";

    /**
     * Shared by every instance, so a config set once applies to all later calls.
     */
    private static final HashMap<String, String> sConfig = new HashMap<String, String>();

    public void setConfig(HashMap<String, String> config) {
        if (config != null) {
            sConfig.putAll(config);
        }
    }

    protected String getUrl(String api) {
        String url = sConfig.get(api);
        return TextUtils.isEmpty(url) ? URL_PREFIX + api : url;
    }

    /**
     * onSuccess receives a UserResult.
     */
    public void register(RegisterParam param, VipAPICallback callback) {
        AQueryCallbackUtil.commonPost(getUrl(API_REGISTER), param, UserResult.class, callback);
    }

    /**
     * onSuccess receives a UserResult.
     */
    public void login(LoginParam param, VipAPICallback callback) {
        AQueryCallbackUtil.commonPost(getUrl(API_LOGIN), param, UserResult.class, callback);
    }

    /**
     * param carries the token of the user to sign out.
     */
    public void logout(BaseParam param, VipAPICallback callback) {
        AQueryCallbackUtil.commonPost(getUrl(API_LOGOUT), param, BaseResult.class, callback);
    }

    /**
     * onSuccess receives an FDSResult.
     */
    public void secureCheck(FDSParam param, VipAPICallback callback) {
        AQueryCallbackUtil.commonPost(getUrl(API_SECURE_CHECK), param, FDSResult.class, callback);
    }

    /**
     * onSuccess receives a UserResult.
     */
    public void otherLogin(OtherLoginParam param, VipAPICallback callback) {
        AQueryCallbackUtil.commonPost(getUrl(API_OTHER_LOGIN), param, UserResult.class, callback);
    }

    /**
     * onSuccess receives a VerifyCodeResult.
     */
    public void getVerifyCode(VerifyCodeParam param, VipAPICallback callback) {
        AQueryCallbackUtil.commonPost(getUrl(API_GET_VERIFY_CODE), param, VerifyCodeResult.class, callback);
    }

    public void resetPassword(ResetPasswordParam param, VipAPICallback callback) {
        AQueryCallbackUtil.commonPost(getUrl(API_RESET_PASSWORD), param, BaseResult.class, callback);
    }
}
