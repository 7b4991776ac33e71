/*
 * Receives results sent back from WeChat. Both a new launch and a newly delivered intent go
 * through IWXAPI.handleIntent, which passes the result to onResp on this handler. A successful
 * auth result sends its code to the session controller's wxLogin behind a progress dialog. Login
 * success sends three local broadcasts; both success and failure end in onResult, which closes the
 * dialog and finishes. A successful result of any other kind counts as a share, while error codes
 * show a mapped message and finish. Destruction always calls the controller's
 * sessionCallback(3000).
 */
package com.synerel.vstrip.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.androidquery.callback.AjaxStatus;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.synerel.sdk.api.VipAPICallback;
import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.session.control.SessionActionConstants;
import com.synerel.sdk.session.otherplatform.weixin.Constants;
import com.synerel.sdk.session.otherplatform.weixin.WXAccessToken;
import com.synerel.sdk.session.otherplatform.weixin.WXAccessTokenKeeper;
import com.synerel.vstrip.R;
import com.synerel.vstrip.controller.NewSessionController;
import com.synerel.vstrip.widget.dialog.SimpleProgressDialog;

/**
 * 用于处理微信登录与分享结果的接收
 *
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	protected NewSessionController mNewSessionController = NewSessionController.getInstance();
	private IWXAPI api;

	private WXAccessToken wxAccessToken;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The app id links this API object to the app's WeChat registration; handleIntent then
		// reads the result carried by the intent.
		api = WXAPIFactory.createWXAPI(this, Constants.APP_ID, false);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Replacing the stored intent makes later getIntent() calls return this newer one.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Holds a string resource id for the toast; it is shown only when errCode is nonzero.
		int result = 0;

		switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				result = R.string.errcode_success;
				if (resp instanceof SendAuth.Resp) {
					SendAuth.Resp authResp = ((SendAuth.Resp) resp);
					// The progress dialog stays up until onResult dismisses it from either
					// callback, so the activity stays open while login runs.
					SimpleProgressDialog.show(this);
		
					mNewSessionController.wxLogin(authResp.code, new VipAPICallback(){
	
						@Override
						public void onSuccess(Object data) {
							// Three broadcasts go out in order, WeChat-specific, then
							// other-platform, then general login success, so listeners at each
							// level hear of it.
							LocalBroadcasts.sendLocalBroadcast(SessionActionConstants.SESSION_WEIXIN_LOGIN_SUCCESS);
							LocalBroadcasts.sendLocalBroadcast(SessionActionConstants.SESSION_OTHER_LOGIN_SUCCESS);
							LocalBroadcasts.sendLocalBroadcast(SessionActionConstants.SESSION_LOGIN_SUCCESS);
							onResult();
						}

						@Override
						public void onFailed(AjaxStatus status) {
							// The activity finishes before the toast, so the failure message shows
							// over whatever screen is underneath.
							onResult();
							ToastUtils.showToast(status.getMessage());
						}

					});
				} else {
					// A successful response that is not SendAuth.Resp is taken to be a share.
					ToastUtils.showToast("分享成功");
					finish();
				}
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				// On cancel the stored WeChat access token is cleared before the cancel message is
				// shown.
				WXAccessTokenKeeper.clear();
				result = R.string.errcode_cancel;
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				result = R.string.errcode_deny;
				break;
			default:
				result = R.string.errcode_unknown;
				break;
		}
		
		// ERR_OK is 0, so the success path skips this block, and every other case shows its
		// message and finishes. For example, ERR_AUTH_DENIED shows errcode_deny as a long toast
		// and then closes.
		if(resp.errCode != 0){
			ToastUtils.showLongToast(result);
			finish();
		}
	}
	
	protected void onResult(){
		SimpleProgressDialog.dismiss();
		finish();	
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This runs on every destroy, whatever the outcome: success, failure, cancel or share.
		mNewSessionController.sessionCallback(3000);
	}
}
