/*
 * Coordinates account sessions: registration, password login, WeChat and Weibo login, logout, and
 * a gate that runs a callback once a user of the wanted type is signed in. Each request goes
 * through NewSessionManager. Success handlers store or stamp the user through NewUserEntityKeeper,
 * fire local session broadcasts and re-register push notifications around the caller's own
 * callback. The singleton holds one pending NewSessionCallback with its type: useSession stores it
 * and either answers at once or opens the matching screen, and sessionCallback(type) later
 * delivers the stored user and clears the slot. Type codes 100, 1000, 2000, 3000 and 4000 select
 * the temp, register, normal, WeChat and Weibo flows, and the social logins save 3000 or 4000 as
 * the user's type.
 */
package com.synerel.vstrip.controller;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.synerel.sdk.api.VipAPICallback;
import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.base.utils.BaseConfig;
import com.synerel.sdk.session.control.SessionActionConstants;
import com.synerel.sdk.session.otherplatform.control.OtherSessionController;
import com.synerel.sdk.session.otherplatform.manager.OtherSessionManager;
import com.synerel.sdk.session.otherplatform.model.entity.WXGetTokenEntity;
import com.synerel.sdk.session.otherplatform.weibo.Constants;
import com.synerel.vstrip.activity.NewLoginActivity;
import com.synerel.vstrip.activity.NewRegisterActivity;
import com.synerel.vstrip.activity.WeiBoActivity;
import com.synerel.vstrip.base.TravelReqCallBack;
import com.synerel.vstrip.base.VipTripApplication;
import com.synerel.vstrip.manager.NewSessionManager;
import com.synerel.vstrip.model.entity.NewUserEntity;
import com.synerel.vstrip.model.request.LogoutParam;
import com.synerel.vstrip.model.request.NewFDSParam;
import com.synerel.vstrip.model.request.NewLoginParam;
import com.synerel.vstrip.model.request.NewOtherLoginParam;
import com.synerel.vstrip.model.request.NewRegistParam;
import com.synerel.vstrip.push.NotificationManage;
import com.synerel.vstrip.utils.NewUserEntityKeeper;

public class NewSessionController {
	/**
	 * 保存回调方法
	 */
	NewSessionCallback mSessionCallback;
	/**
	 * 当前参与的类型
	 */
	protected int mType;

	/**
	 * The one shared instance; mSessionCallback and mType live on it, so every caller of
	 * useSession shares a single pending slot.
	 */
	public static NewSessionController instance;

	/**
	 * 获取实例
	 */
	public synchronized static NewSessionController getInstance() {
		// Created lazily on the first call; the method is synchronized so concurrent first calls
		// build only one instance.
		if (instance == null) {
			instance = new NewSessionController();
		}

		return instance;
	}

	private NewSessionController() {
		super();
		BaseConfig.WB_APP_KEY = "YOUR_WEIBO_APP_KEY";
		BaseConfig.WX_APP_ID = "YOUR_WEIXIN_APP_ID";
		BaseConfig.WX_APP_SCRIPT = "YOUR_WEIXIN_APP_SECRET";
		// Copies the values just put in BaseConfig into the SDK's Weibo and WeChat constant
		// classes, so BaseConfig must be assigned first as above.
		Constants.APP_KEY = BaseConfig.WB_APP_KEY;
		com.synerel.sdk.session.otherplatform.weixin.Constants.APP_ID = BaseConfig.WX_APP_ID;
		com.synerel.sdk.session.otherplatform.weixin.Constants.APP_SECRET = BaseConfig.WX_APP_SCRIPT;
	}

	/**
	 * 注册
	 * 
	 * @param param
	 *            注册参数
	 * @param callBack
	 *            回调方法
	 */
	public void register(NewRegistParam param, final VipAPICallback callBack) {

		// On success the register-success broadcast goes out before login-success, so listeners
		// for either one see the new account. The caller's onSuccess runs after both broadcasts,
		// and push registration runs last. Failures are passed on without any broadcast.
		NewSessionManager.getInstance().register(param, new VipAPICallback() {
			@Override
			public void onSuccess(Object o) {
				LocalBroadcasts
						.sendLocalBroadcast(SessionActionConstants.SESSION_REGISTER_SUCCESS);
				LocalBroadcasts
						.sendLocalBroadcast(SessionActionConstants.SESSION_LOGIN_SUCCESS);
				callBack.onSuccess(o);
				NotificationManage.register(VipTripApplication.getAppContext());
			}

			@Override
			public void onFailed(AjaxStatus status) {
				callBack.onFailed(status);
			}
		});

	}

	/**
	 * 注册
	 * 
	 * @param callBack
	 *            回调方法
	 */
	public void register(String username, String userpwd, String nonce,
			String verify_code, final VipAPICallback callBack) {
		// Builds the same request as the other overload from loose fields and then follows the
		// identical success and failure path.
		NewRegistParam param = new NewRegistParam();
		param.username = username;
		param.userpwd = userpwd;
		param.nonce = nonce;
		param.verify_code = verify_code;
		NewSessionManager.getInstance().register(param, new VipAPICallback() {
			@Override
			public void onSuccess(Object o) {
				LocalBroadcasts
						.sendLocalBroadcast(SessionActionConstants.SESSION_REGISTER_SUCCESS);
				LocalBroadcasts
						.sendLocalBroadcast(SessionActionConstants.SESSION_LOGIN_SUCCESS);
				callBack.onSuccess(o);
				NotificationManage.register(VipTripApplication.getAppContext());
			}

			@Override
			public void onFailed(AjaxStatus status) {
				callBack.onFailed(status);
			}
		});

	}

	/**
	 * 登录
	 * 
	 * @param callBack
	 *            回调方法
	 */
	public void login(String username, String userpwd, String nonce,
			String verify_code, final VipAPICallback callBack) {
		NewLoginParam param = new NewLoginParam();
		param.username = username;
		param.userpwd = userpwd;
		param.nonce = nonce;
		param.verify_code = verify_code;
		NewSessionManager.getInstance().login(param, new VipAPICallback() {
			@Override
			public void onSuccess(Object o) {
				LocalBroadcasts
						.sendLocalBroadcast(SessionActionConstants.SESSION_LOGIN_SUCCESS);
				callBack.onSuccess(o);
				NotificationManage.register(VipTripApplication.getAppContext());
			}

			@Override
			public void onFailed(AjaxStatus status) {
				// Unlike register, a failed login also broadcasts SESSION_LOGIN_FAILURE before the
				// caller hears of it.
				LocalBroadcasts
						.sendLocalBroadcast(SessionActionConstants.SESSION_LOGIN_FAILURE);
				callBack.onFailed(status);
			}
		});

	}

	/**
	 * 登录验证
	 * 
	 * @param callback
	 *            回调方法
	 */
	public void secureCheck(String data, int type, VipAPICallback callback) {
		// Wraps data and type in one param and hands the caller's callback straight to the
		// manager, with no broadcast and no stored state.
		NewFDSParam param = new NewFDSParam(data, type);
		NewSessionManager.getInstance().secureCheck(param, callback);
	}

	/**
	 * 微信登录
	 * 
	 * @param code
	 *            微信返回的code
	 * @param vipAPICallback
	 */
	public void wxLogin(String code, final VipAPICallback vipAPICallback) {
		// Three chained requests: exchange the WeChat code for a token, fetch user info with that
		// token and openid, then send the raw user JSON to the server login. A stage that fails
		// reports its own AjaxStatus to vipAPICallback and ends the chain.
		OtherSessionManager.getInstance().getWXToken(code,
				new AjaxCallback<WXGetTokenEntity>() {

					@Override
					public void callback(String url, WXGetTokenEntity object,
							AjaxStatus status) {
						super.callback(url, object, status);
						// Only HTTP 200 with a non-empty access_token moves on; any other code, or
						// a blank token, fails with this stage's status.
						if (status.getCode() == 200) {
							if (!TextUtils.isEmpty(object.access_token)) {
								NewSessionManager.getInstance()
										.getWeiXinUserInfo(object.access_token,
												object.openid,
												new AjaxCallback<String>() {
													@Override
													public void callback(
															String url,
															final String object,
															AjaxStatus status) {
														super.callback(url,
																object, status);
														if (!TextUtils
																.isEmpty(object)) {
															NewOtherLoginParam param = new NewOtherLoginParam();
															// The unparsed WeChat user JSON is sent to the
															// server as data, tagged WEIXIN_WIRELESS.
															param.data = object;
															param.login_type = "WEIXIN_WIRELESS";
															NewSessionManager.getInstance()
																	.otherLogin(
																			param,
																			new VipAPICallback() {

																				@Override
																				public void onSuccess(
																						Object o) {
																					super.onSuccess(o);
																					NewUserEntity userEntity = (NewUserEntity) o;
																					userEntity.saveTime = System
																							.currentTimeMillis();
																					// 3000 marks a WeChat user; useSession later
																					// compares this stored type with the type it is
																					// asked for.
																					userEntity.type = 3000;
																					if (!TextUtils
																							.isEmpty(object)) {
																						// Gson fills only nickname and headimgurl from the
																						// WeChat JSON, and these replace the name and avatar
																						// returned by the server before the entity is
																						// written.
																						WXUserEntity wxUser = new Gson()
																								.fromJson(
																										object,
																										WXUserEntity.class);
																						if (wxUser != null) {
																							userEntity.userName = wxUser.nickname;
																							userEntity.headimgurl = wxUser.headimgurl;
																						}
																					}
																					// The entity is written before
																					// vipAPICallback.onSuccess runs and before push
																					// registration.
																					NewUserEntityKeeper
																							.writeAccessToken(userEntity);
																					vipAPICallback
																							.onSuccess(o);
																					NotificationManage
																							.register(VipTripApplication
																									.getAppContext());
																				}

																				@Override
																				public void onFailed(
																						AjaxStatus status) {
																					super.onFailed(status);
																					vipAPICallback
																							.onFailed(status);
																				}
																			});
														} else {
															// Empty user info fails with the status of the
															// user-info request, not the token request.
															vipAPICallback
																	.onFailed(status);
														}
													}
												});
							} else {
								vipAPICallback.onFailed(status);
							}
						} else {
							vipAPICallback.onFailed(status);
						}
					}
				});
	}

	/**
	 * 微信用户实体
	 * 
	 */
	public static class WXUserEntity {
		/**
		 * Gson fills these by matching JSON keys of the same name; any other keys are ignored.
		 */
		public String nickname;
		public String headimgurl;
	}

	/**
	 * 微博用户实体
	 * 
	 */
	public static class WBUserEntity {
		/**
		 * Filled by Gson from the Weibo data given to wbLogin, with keys matched to field names.
		 */
		public String screen_name;
		public String profile_image_url;
	}

	/**
	 * 微博登录
	 * 
	 * @param wbData
	 *            微博用户数据
	 * @param vipAPICallback
	 */
	public void wbLogin(final String wbData, final VipAPICallback vipAPICallback) {
		// No token exchange happens here: the caller's Weibo JSON is sent as it is with login type
		// WEIBO_APP, then parsed again on success for screen_name and profile_image_url.
		NewOtherLoginParam param = new NewOtherLoginParam();
		param.data = wbData;
		param.login_type = "WEIBO_APP";
		NewSessionManager.getInstance().otherLogin(param,
				new VipAPICallback() {

					@Override
					public void onSuccess(Object o) {
						super.onSuccess(o);
						NewUserEntity entity = (NewUserEntity) o;
						entity.saveTime = System.currentTimeMillis();
						// 4000 marks a Weibo user, matching the Weibo case in useSession.
						entity.type = 4000;
						if (!TextUtils.isEmpty(wbData)) {
							WBUserEntity wbUser = new Gson().fromJson(wbData,
									WBUserEntity.class);
							if (wbUser != null) {
								entity.userName = wbUser.screen_name;
								entity.headimgurl = wbUser.profile_image_url;
							}
						}
						NewUserEntityKeeper.writeAccessToken(entity);
						vipAPICallback.onSuccess(o);
						NotificationManage.register(VipTripApplication
								.getAppContext());
					}

					@Override
					public void onFailed(AjaxStatus status) {
						super.onFailed(status);
						vipAPICallback.onFailed(status);
					}
				});

	}

	/**
	 * 登出
	 */
	public void logout(final TravelReqCallBack travelReqCallBack) {
		// If the stored token is empty, nothing is sent and travelReqCallBack is never called.
		if (isLogin()) {// 是登录状态才需要请求登出接口
			LogoutParam param = new LogoutParam();
			param.tokenId = NewUserEntityKeeper.readAccessToken().tokenId;
			NewSessionManager.getInstance().logout(param, new VipAPICallback() {

				@Override
				public void onSuccess(Object o) {
					super.onSuccess(o);
					// Success and failure run the same cleanup: clear the local user, broadcast
					// logout, re-register push and report true. A failed server logout therefore
					// still signs the device out.
					NewUserEntityKeeper.clear();
					LocalBroadcasts
							.sendLocalBroadcast(SessionActionConstants.SESSION_LOGOUT);
					NotificationManage.register(VipTripApplication
							.getAppContext());
					if (travelReqCallBack != null) {
						travelReqCallBack.callBack(null, true);
					}
				}

				@Override
				public void onFailed(AjaxStatus status) {
					super.onFailed(status);
					NewUserEntityKeeper.clear();
					LocalBroadcasts
							.sendLocalBroadcast(SessionActionConstants.SESSION_LOGOUT);
					NotificationManage.register(VipTripApplication
							.getAppContext());
					if (travelReqCallBack != null) {
						travelReqCallBack.callBack(null, true);
					}
				}
			});
		}
	}

	/**
	 * 是否登录
	 * 
	 * @return
	 */
	public boolean isLogin() {
		// Login state depends only on a non-empty tokenId, not on the entity's type.
		return !TextUtils.isEmpty(NewUserEntityKeeper.readAccessToken().tokenId);
	}

	/**
	 * 开始临时登陆
	 */
	public void startTempLogin() {

	}

	/**
	 * 开启正常登录页
	 */
	public void startNormalLogin(Context context) {
		Intent intent = new Intent(context, NewLoginActivity.class);
		context.startActivity(intent);
	}

	/**
	 * 开启微信登录
	 */
	public void startWeiXinLogin(Context context) {
		// Hands off to the SDK's OtherSessionController instead of opening an activity here.
		OtherSessionController.getInstance().startWeiXinLogin(context);
	}

	/**
	 * 开启微博登录
	 */
	public void startWeiBoLogin(Context context) {
		Intent intent = new Intent(context, WeiBoActivity.class);
		context.startActivity(intent);
	}

	/**
	 * 开启注册页
	 */
	public void startRegister(Context context) {
		Intent intent = new Intent(context, NewRegisterActivity.class);
		context.startActivity(intent);
	}

	/**
	 * 开启找密码页
	 */
	public void startFindPassword(Context context) {

	}

	/**
	 * 使用登录功能
	 * 
	 */
	public synchronized void useSession(Context context, int type,
			NewSessionCallback callback) {
		// If a callback is already pending, or none is given, nothing is queued. A given callback
		// gets the currently stored user at once, and any pending one is left untouched.
		if (mSessionCallback != null || callback == null) {
			if (callback != null) {
				callback.callback(NewUserEntityKeeper.readAccessToken());
			}
			return;
		}

		// Stored so that sessionCallback with the same type can complete the request later.
		mSessionCallback = callback;
		mType = type;
		int curType = NewUserEntityKeeper.readAccessToken().type;

		// Answers at once when a user is stored (type not 0), unless that user is a temp user
		// (100) and a different type is wanted. Example: stored 3000, requested 2000 gives the
		// callback now with the WeChat user. Stored 100, requested 2000 opens the login page and
		// the callback waits.
		if (curType != 0 && (curType != 100 || type == curType)) {// 允许登陆或已登录或者本来就要请求临时账号
			sessionCallback(type);
		} else {
			switch (type) {
			case 100:
				startTempLogin();
				break;
			case 1000:
				startRegister(context);
				break;
			case 2000:
				startNormalLogin(context);
				break;
			case 3000:
				startWeiXinLogin(context);
				break;
			case 4000:
				startWeiBoLogin(context);
				break;
			// An unknown type opens nothing, so the callback stays pending until sessionCallback
			// is called with that type.
			default:
				break;
			}
		}
	}

	/**
	 * 回调
	 * 
	 * @param type
	 *            回调类型
	 */
	public void sessionCallback(int type) {
		// Fires only for the type that useSession stored; any other type leaves the pending
		// callback in place. Resetting the callback and type afterwards frees the slot for the
		// next useSession.
		if (mSessionCallback != null && mType == type) {
			mSessionCallback.callback(NewUserEntityKeeper.readAccessToken());
			mSessionCallback = null;
			mType = 0;
		}
		return;
	}

}
