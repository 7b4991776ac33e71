/*
 * Sends account requests (register, login, logout, third-party login, session check, verification
 * code and password reset) to fixed endpoints and returns results through callbacks.
 * NewParametersUtils turns each typed request object into a parameter map and a header map, and
 * AQuery sends them. Session calls go through post and postResult, which reduce the reply to
 * onSuccess with the data or onFailed with an AjaxStatus. Endpoint URLs are fixed once when the
 * class loads, so the debug check decides them for the whole process.
 */
package com.synerel.vstrip.manager;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.synerel.sdk.api.BaseParam;
import com.synerel.sdk.api.VipAPICallback;
import com.synerel.sdk.api.VipAjaxCallback;
import com.synerel.vstrip.base.TravelReqCallBack;
import com.synerel.vstrip.base.VipTripApplication;
import com.synerel.vstrip.model.request.GetVeriCode;
import com.synerel.vstrip.model.request.LogoutParam;
import com.synerel.vstrip.model.request.NewFDSParam;
import com.synerel.vstrip.model.request.NewLoginParam;
import com.synerel.vstrip.model.request.NewOtherLoginParam;
import com.synerel.vstrip.model.request.NewRegistParam;
import com.synerel.vstrip.model.request.UpdatePasswordReq;
import com.synerel.vstrip.model.response.BaseResponse;
import com.synerel.vstrip.model.response.NewFDSResult;
import com.synerel.vstrip.model.response.NewSessionBaseResult;
import com.synerel.vstrip.model.response.NewSessionResult;
import com.synerel.vstrip.model.response.VeriCodeResp;
import com.synerel.vstrip.utils.NewParametersUtils;

import java.util.Map;

public class NewSessionManager {

	/**
	 * Filled lazily by getInstance; the private constructor leaves that method as the only source
	 * of instances.
	 */
	public static NewSessionManager instance;
	public final static String WEIXIN_WIRELESS = "WEIXIN_WIRELESS";
	public final static String WEIBO_APP = "WEIBO_APP";

	public static final String source = "vstrip";
	public static final String VERICODE_TYPE_REGISTER = "VERIFY_WMLX_APP_REGISTER";
	public static final String VERICODE_TYPE_FINDPASSWORD = "VERIFY_WMLX_APP_FIND";
	public static String SESSION_HTTP_URL_PREFIX_TEMP = "https://mip-sapi.shop.example/mobile-veronica-mip/user/";
	static {
		// Static initialization runs in textual order, so this check runs before
		// SESSION_HTTP_URL_PREFIX copies the prefix. It needs VipTripApplication.getAppInstance()
		// to be ready when the class first loads, and debug builds switch to a plain HTTP host.
		if(VipTripApplication.getAppInstance().isDebug()){
			SESSION_HTTP_URL_PREFIX_TEMP = "http://mip-api.shop.example/mobile-veronica-mip/user/";
		}
	}
	/**
	 * A fixed copy of the prefix taken after the debug check; every POST_ and UPDATE_ URL below is
	 * built from it, so later changes to the TEMP field do not reach them.
	 */
	public static final String SESSION_HTTP_URL_PREFIX = SESSION_HTTP_URL_PREFIX_TEMP;
	public static final String SESSION_HTTPS_URL_PREFIX = "https://sapi.shop.example/mobile/rest/user/";
	public static final String POST_SESSION_REGISTER = SESSION_HTTP_URL_PREFIX
			+ "register";
	public static final String POST_SESSION_LOGIN = SESSION_HTTP_URL_PREFIX
			+ "login";
	public static final String POST_SESSION_LOGOUT = SESSION_HTTP_URL_PREFIX
			+ "logout";
	public static final String POST_SESSION_SECURE_CHECK = SESSION_HTTP_URL_PREFIX
			+ "create_session/v1";

	public static final String POST_SESSION_OTHER_LOGIN = SESSION_HTTP_URL_PREFIX
			+ "third_party/register_login";

	public static final String POST_SESSION_GET_VERICODE = SESSION_HTTP_URL_PREFIX
			+ "getVerification";
	public static final String UPDATE_PASSWORD_BY_VERICODE = SESSION_HTTP_URL_PREFIX
			+ "update_password_by_verifycode";

	private NewSessionManager() {
		super();
	}

	/**
	 * synchronized, so concurrent first calls still create a single instance.
	 */
	public synchronized static NewSessionManager getInstance() {
		if (instance == null) {
			instance = new NewSessionManager();
		}
		return instance;
	}



	/**
	 * register, login and otherLogin parse NewSessionResult, logout parses NewSessionBaseResult
	 * and secureCheck parses NewFDSResult, all through post.
	 */
	public void register(NewRegistParam param,
			final VipAPICallback callback) {
		post(POST_SESSION_REGISTER, param, NewSessionResult.class,callback);

	}

	public void login(NewLoginParam param,
			final VipAPICallback callback) {
		post(POST_SESSION_LOGIN, param, NewSessionResult.class,callback);

	}

	public void logout(LogoutParam param, final VipAPICallback callback) {

		post(POST_SESSION_LOGOUT, param, NewSessionBaseResult.class,callback);
	}

	/**
	 * 获取newfds信息
	 */
	public void secureCheck(NewFDSParam param,
			final VipAPICallback callback) {

		post(POST_SESSION_SECURE_CHECK, param, NewFDSResult.class,callback);
	}

	public void getWeiXinUserInfo(String access_token, String openId,
			final AjaxCallback<String> ajaxCallback) {
		// Gets WeChat user info with a GET whose query holds the token and openid; an HTTP 200
		// with an empty body is turned into code -103, the same rule postResult applies, before it
		// is forwarded.
		String url = "https://api.weixin.qq.com/sns/userinfo?access_token="
				+ access_token + "&openid=" + openId;
		AQuery aQuery = new AQuery();
		aQuery.ajax(url, String.class, new AjaxCallback<String>() {
			@Override
			public void callback(String url, String object, AjaxStatus status) {
				super.callback(url, object, status);
				if (status.getCode() == 200 && object == null) {
					status.code(-103);
				}
				ajaxCallback.callback(url, object, status);
			};
		});
	}

	public void otherLogin(NewOtherLoginParam param,
			final VipAPICallback callback) {
		post(POST_SESSION_OTHER_LOGIN, param, NewSessionResult.class,callback);
	}

	/**
	 * T is the type of result.data and R is the class AQuery parses the reply into. Parameters and
	 * headers come from one NewParametersUtils, the VipAjaxCallback receives the headers, and
	 * every reply, successful or not, goes to postResult.
	 */
	private <T, R extends NewSessionBaseResult<T>> void post(String url,
			BaseParam param, Class<R> clazz, final VipAPICallback callBack) {
		AQuery aQuery = new AQuery();
		NewParametersUtils parametersUtils = new NewParametersUtils(param);
		Map<String, String> requestParams = parametersUtils.getReqMap();
		AjaxCallback<R> ajaxCallback = new VipAjaxCallback<R>(
				parametersUtils.getHeaderMap()) {
			@Override
			public void callback(String url, R result, AjaxStatus status) {
				postResult(result, status, callBack);
			}
		};
				aQuery.ajax(url, requestParams, clazz, ajaxCallback);
	}

	@SuppressWarnings("unchecked")
	private <T, R extends NewSessionBaseResult<T>> void postResult(R result,
			AjaxStatus status, VipAPICallback callBack) {

		T t = null;
		boolean isSuccess = false;
		try {
			// Success needs HTTP 200, a parsed body and result.code 1. A 200 without a body
			// becomes -103. A 200 with another code takes the server's code and message; for
			// example, code 0 with msg "x" reaches onFailed as 0 and "x". Non-200 statuses pass
			// through unchanged.
			if (status.getCode() == 200) {
				if (result == null) {
					status.code(-103);
				} else if (result.code == 1) {
					// Unchecked cast; the bound R extends NewSessionBaseResult<T> is what ties
					// data to T.
					t = (T) result.data;
					isSuccess = true;
				} else {
					status.code(result.code).message(result.msg);
				}
			}

			if (isSuccess) {
				callBack.onSuccess(t);
			} else {
				status.message(status.getMessage());
				callBack.onFailed(status);
			}
		} catch (Throwable e) {
			// Anything thrown by onSuccess or onFailed is rethrown as a RuntimeException with the
			// cause kept, so it propagates out of the AQuery callback.
			throw new RuntimeException(
					"VipAPICallback 's methods invoke error", e);
		}
	}
	/**
	 * 获取验证码（注册、找回密码）
	 * verificationType:VERIFY_WMLX_APP_REGISTER ,VERIFY_WMLX_APP_FIND
	 */
	public void getVeriCode(final String verificationType,final String phoneOrMail, 
			final TravelReqCallBack tCallBack) {
		// Success means a parsed response with code 1; the response, which may be null, is passed
		// to tCallBack with that flag after the base callback runs, and a null tCallBack skips
		// reporting.
		GetVeriCode veriCode = new GetVeriCode();
		veriCode.verificationType = verificationType;
		veriCode.phoneOrMail = phoneOrMail;
		NewParametersUtils parametersUtils = new NewParametersUtils(veriCode);
		Map<String, String> map = parametersUtils.getReqMap();
		VipAjaxCallback<VeriCodeResp> callback = new VipAjaxCallback<VeriCodeResp>(parametersUtils.getHeaderMap()) {
			public void callback(String url, VeriCodeResp object, AjaxStatus status) {
				super.callback(url, object, status);
				boolean isSuccess = object != null && object.code == 1;
				if (tCallBack != null) {
					tCallBack.callBack(object, isSuccess);
				}
			};
		};
		AQuery aQuery = new AQuery();
		aQuery.ajax(POST_SESSION_GET_VERICODE, map, VeriCodeResp.class, callback);
	}

	/**
	 * 更新密码（通过短信找回密码）
	 */
	public void updatePasswordByCode(UpdatePasswordReq req, final TravelReqCallBack tCallBack) {
		// Overwrites the caller's smsVerifyType with the find-password type before
		// NewParametersUtils reads the object, so any value the caller set is replaced.
		req.smsVerifyType = VERICODE_TYPE_FINDPASSWORD;
		NewParametersUtils parametersUtils = new NewParametersUtils(req);
		Map<String, String> map = parametersUtils.getReqMap();
		VipAjaxCallback<BaseResponse> callback = new VipAjaxCallback<BaseResponse>(parametersUtils.getHeaderMap()) {
			public void callback(String url, BaseResponse object, AjaxStatus status) {
				super.callback(url, object, status);

				boolean isSuccess = object != null && object.code == 1;
				if (tCallBack != null) {
					tCallBack.callBack(object, isSuccess);
				}
			};
		};
		AQuery aQuery = new AQuery();
		aQuery.ajax(UPDATE_PASSWORD_BY_VERICODE, map, BaseResponse.class, callback);
	}
}
