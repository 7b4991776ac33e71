/*
 * Wraps the three network calls of phone sign-up: checking whether a user name exists, requesting
 * a registration verification, and checking a verification code against a session id. Each call
 * fills a parameter object and lets ParametersUtils build a URL or form map plus headers. It then
 * sends the request through the one shared AQuery. The reply reaches an anonymous VipAjaxCallback,
 * which passes any parsed body to requestSuccess and a null body to requestFailed with the
 * AjaxStatus.
 */
package com.jalsalia.vswlx.view.mine.manager;

import android.util.Log;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.synerel.sdk.api.ParametersUtils;
import com.synerel.sdk.api.VipAjaxCallback;
import com.jalsalia.vswlx.base.constants.ApiConfig;
import com.jalsalia.vswlx.base.network.BaseResponse;
import com.jalsalia.vswlx.view.mine.model.Response.RegisterResult;
import com.jalsalia.vswlx.view.mine.model.Resquest.CheckRegisterParam;
import com.jalsalia.vswlx.view.mine.model.Resquest.CheckUsernameParam;
import com.jalsalia.vswlx.view.mine.model.Resquest.RegisterParam;

public class RegisterManager {

	/**
	 * Created on the first getInstance call and reused afterward, so every caller shares one
	 * AQuery.
	 */
	static RegisterManager mManager = null;
	private AQuery aq = null;

	private RegisterManager() {
		aq = new AQuery();
	}

	public static RegisterManager getInstance() {
		if (mManager == null) {
			mManager = new RegisterManager();
		}
		return mManager;
	}

	public void requestCheckUsername(String mobile,
			ApiRequestResultCallBack callBack) {
		// The public overloads supply a fixed zone id of "1" and delegate to the full versions.
		requestCheckUsername(mobile, "1", callBack);

	}

	public void requestRegister(String mobile,
			ApiRequestResultCallBack callBack) {
		requestRegister(mobile, "1", callBack);
	}

	public void requestCheckRegister(String ssid, String code,
			ApiRequestResultCallBack callBack) {

		requestCheckRegister(ssid, code, "1", callBack);

	}

	private void requestCheckUsername(String mobile, String zoneId,
			final ApiRequestResultCallBack callBack) {

		CheckUsernameParam param = new CheckUsernameParam();
		param.userName = mobile;
		ParametersUtils parametersUtils = new ParametersUtils(param);
		String url = parametersUtils
				.getReqURL(ApiConfig.API_GET_CHECK_USERNAME_EXIST);

		parametersUtils.getReqMap();

		// Success here means only that a body was parsed; the body's own code field is not
		// checked, so callers must inspect it.
		VipAjaxCallback<BaseResponse> callback = new VipAjaxCallback<BaseResponse>(
				parametersUtils.getHeaderMap()) {

			@Override
			public void callback(String url, BaseResponse object,
					AjaxStatus status) {
				if (object != null) {
					Log.d("msg", String.valueOf(object.msg));
					callBack.requestSuccess(object);
				} else {
					callBack.requestFailed(status);
				}
			}

		};

		// Parameters ride in the query string built by getReqURL, and no form map is passed, so
		// this goes out as a GET.
		aq.ajax(url, BaseResponse.class, callback);
	}

	public void requestRegister(String moible, String zoneId,
			final ApiRequestResultCallBack callBack) {

		RegisterParam param = new RegisterParam();
		param.mobile = moible;
		ParametersUtils parametersUtils = new ParametersUtils(param);

		String url = parametersUtils
				.getReqURL("https://api.travel.example/mobile-api/vpms/get_register_verification/v1");
		VipAjaxCallback<RegisterResult> callback = new VipAjaxCallback<RegisterResult>(
				parametersUtils.getHeaderMap()) {

			@Override
			public void callback(String url, RegisterResult object,
					AjaxStatus status) {
				if (object != null) {
					Log.d("msg", String.valueOf(object.msg));
					callBack.requestSuccess(object);
				} else {
					callBack.requestFailed(status);
				}
			}
		};

		aq.ajax(url, RegisterResult.class, callback);
	}

	public void requestCheckRegister(String ssid, String code, String zoneId,
			final ApiRequestResultCallBack callBack) {
		CheckRegisterParam param = new CheckRegisterParam();
		param.ssid = ssid;
		param.verifyCode = code;
		ParametersUtils parametersUtils = new ParametersUtils(param);

		VipAjaxCallback<RegisterResult> callback = new VipAjaxCallback<RegisterResult>(
				parametersUtils.getHeaderMap()) {

			@Override
			public void callback(String url, RegisterResult object,
					AjaxStatus status) {
				if (object != null) {
					Log.d("msg", String.valueOf(object.msg));
					callBack.requestSuccess(object);
				} else {
					callBack.requestFailed(status);
				}
			}

		};

		// Unlike the two calls above, this one posts the request map as a form body to a fixed
		// endpoint instead of building a query URL.
		aq.ajax(ApiConfig.API_POST_CHECK_VERIFICATION,
				parametersUtils.getReqMap(), RegisterResult.class, callback);
	}

	/**
	 * requestSuccess receives a BaseResponse or a RegisterResult typed as Object, so the caller
	 * must know which request it made before casting.
	 */
	public interface ApiRequestResultCallBack {

		void requestSuccess(Object result);

		void requestFailed(AjaxStatus status);
	}

}
