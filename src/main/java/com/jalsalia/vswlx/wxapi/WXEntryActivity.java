/*
 * Receives the callbacks that the WeChat SDK delivers to this app. Each incoming intent, at
 * creation or on reuse, is passed to IWXAPI.handleIntent, which calls onResp with the result. A
 * successful authorization sends its code to the WeChat login call, shows progress, and closes
 * through onResult when that call returns. Other outcomes show a toast and close right away. On
 * destroy, the shared session controller is told that a WeChat login flow ended.
 */
package com.jalsalia.vswlx.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.synerel.sdk.api.VipAPICallback;
import com.synerel.sdk.api.VipAPIStatus;
import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.base.utils.BaseToastUtils;
import com.synerel.sdk.custom.SessionCreator;
import com.synerel.sdk.custom.SessionSupport;
import com.synerel.sdk.session.control.SessionActionConstants;
import com.synerel.sdk.session.control.SessionController;
import com.synerel.sdk.session.otherplatform.control.OtherSessionController;
import com.synerel.sdk.session.otherplatform.weixin.Constants;
import com.synerel.sdk.session.otherplatform.weixin.WXAccessToken;
import com.synerel.sdk.session.otherplatform.weixin.WXAccessTokenKeeper;
import com.jalsalia.vswlx.R;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private IWXAPI api;
	private WXAccessToken wxAccessToken;
    /**
     * Taken from SessionCreator when the activity is constructed and used only in onDestroy.
     */
    protected SessionController mSessionController = SessionCreator.getSessionController();
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		api = WXAPIFactory.createWXAPI(this, Constants.APP_ID, false);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// Replacing the stored intent makes later getIntent calls return this newer one.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Holds the string resource id chosen by the error code, later shown as a toast and
		// logged.
		int result = 0;
		
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK: {
			result = R.string.errcode_success;
			// 登陆事件获取CODE
			if (resp instanceof SendAuth.Resp) {
				final SendAuth.Resp authResp = (SendAuth.Resp) resp;
				SessionSupport.showProgress(this);
				OtherSessionController.getInstance().wxLogin(authResp.code,
						new VipAPICallback() {

							@Override
							public void onSuccess(Object data) {

								Log.d("logintest",
										"WXEntryActivityonResp--onSuccess");

								// Both the WeChat-specific and the general other-platform success
								// broadcasts are sent, so listeners on either action are notified.
								LocalBroadcasts
										.sendLocalBroadcast(SessionActionConstants.SESSION_WEIXIN_LOGIN_SUCCESS);
								LocalBroadcasts
										.sendLocalBroadcast(SessionActionConstants.SESSION_OTHER_LOGIN_SUCCESS);

								onResult();
							}

							@Override
							public void onFailed(VipAPIStatus status) {
								Log.d("logintest",
										"WXEntryActivityonResp--onFailed");
								// On failure, the server message is shown as a toast before the
								// screen closes.
								BaseToastUtils.showToast(status.getMessage());
								onResult();
							}
						});
			}
			break;
		}
		case BaseResp.ErrCode.ERR_USER_CANCEL: {
			// A cancelled request clears the stored WeChat access token.
			WXAccessTokenKeeper.clear();
			result = R.string.errcode_cancel;
			break;
		}
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = R.string.errcode_deny;
			break;
		default:
			result = R.string.errcode_unknown;
			break;
		}
		
		Log.d("logintest", getString(result) + "," + String.valueOf(resp.errCode));
		Toast.makeText(this, result, Toast.LENGTH_LONG).show();
		// A successful authorization response does not finish here; the activity waits for the
		// login callback to call onResult. Any error code finishes at once, and so does a
		// successful share response.
		if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
			finish();

		} else if (resp instanceof SendMessageToWX.Resp) {
			finish();
		}
	}
	
	/**
	 * Hides the progress shown before the login call and closes the activity; both login callbacks
	 * end here.
	 */
	protected void onResult() {
		SessionSupport.hideProgress(this);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Runs on every destroy, whichever path finished the activity.
		mSessionController.sessionCallback(SessionController.TYPE_WEIXIN_LOGIN);
	}

}
