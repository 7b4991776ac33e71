/*
 * Runs an Alipay payment and reports the outcome as an ACTION_PAY_RESULT local broadcast before
 * finishing. onCreate checks that an Alipay client is installed, then hands control to
 * PayController, whose callback calls startAlipay. startAlipay runs PayTask on a worker thread,
 * which classifies the raw result and posts it to mHandler. mHandler then shows a toast,
 * broadcasts the result code and message, and closes the activity.
 */
package com.synerel.sdk.pay.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.synerel.sdk.base.BaseApplication;
import com.synerel.sdk.base.utils.Utils;
import com.synerel.sdk.custom.PayCreator;
import com.synerel.sdk.customui.activity.BaseActivity;
import com.synerel.sdk.pay.Pay;
import com.synerel.sdk.pay.R;
import com.synerel.sdk.pay.common.PayConstants;
import com.synerel.sdk.pay.common.alipay.Result;
import com.synerel.sdk.pay.control.PayController;

public class AliPayActivity extends BaseActivity {
	protected static final int RQF_FAIL = 1;
	protected static final int RQF_SUCCESS = 2;
	protected static final int RQF_CANCEL = 3;
	
	/**
	 * The only caller of startAlipay in this class; it is handed to PayController.aliPay in
	 * onCreate.
	 */
	protected PayController.redirectToPaymentCallBack redirectToPaymentCallBack = new PayController.redirectToPaymentCallBack() {
		
		@Override
		public void callback() {
			startAlipay();
		}
	};
	protected boolean mIsSend = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The activity fails at once only when neither an Alipay client nor the MSP component is
		// found; otherwise the controller takes over.
		if (!Utils.isExistClient(this) && !Utils.isExistMsp(this)) {
			Pay.processNoAliClientInstalled(this);
			Toast.makeText(this, BaseApplication.getAppContext().getString(R.string.pay_ali_pay_fail_toast), Toast.LENGTH_SHORT).show();
			Intent it = new Intent(PayConstants.ACTION_PAY_RESULT);
			it.putExtra(PayConstants.EXTRA_PAY_RESULT_CODE, PayConstants.PAY_RESULT_FAIL);
			it.putExtra(PayConstants.EXTRA_PAY_RESULT_MSG, BaseApplication.getAppContext().getString(R.string.pay_ali_pay_no_find_zhifubao));
			LocalBroadcastManager.getInstance(this).sendBroadcast(it);
			finish();
		}else{
			
			PayCreator.getPayController().aliPay(this, redirectToPaymentCallBack);
		}
	}

	@Override
	protected int provideLayoutResId() {
		// 0 means the activity shows no layout of its own.
		return 0;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
	}

	@Override
	protected void initListener() {
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
	}

	@Override
	protected boolean isCpEnabled() {
		return false;
	}

	@Override
	public void finish() {
		super.finish();
	}

	private void startAlipay() {
		// If the cached Alipay parameters are flagged as erroneous, no payment starts and a
		// sign-error failure is broadcast instead.
		if (PayCreator.getPayController().AlipayParamsCacheError()) {
			Toast.makeText(this, BaseApplication.getAppContext().getString(R.string.pay_ali_pay_fail_toast), Toast.LENGTH_SHORT).show();
			Intent it = new Intent(PayConstants.ACTION_PAY_RESULT);
			it.putExtra(PayConstants.EXTRA_PAY_RESULT_CODE, PayConstants.PAY_RESULT_FAIL);
			it.putExtra(PayConstants.EXTRA_PAY_RESULT_MSG, BaseApplication.getAppContext().getString(R.string.pay_ali_pay_sign_error));
			LocalBroadcastManager.getInstance(this).sendBroadcast(it);
			finish();
		} else {
			final String orderInfo = PayCreator.getPayController().getNewOrderInfo();
			Log.i("ExternalPartner", "start pay");
			// start the pay.
			mIsSend = true;
			// PayTask.pay blocks until the Alipay flow returns, so it runs on its own thread and
			// passes its result back through mHandler.
			Runnable payRunnable = new Runnable() {
				@Override
				public void run() {
					// 构造PayTask 对象
					PayTask alipay = new PayTask(AliPayActivity.this);
					// 调用支付接口
					String rawResult = alipay.pay(orderInfo);
					Message msg = new Message();
					msg.obj = rawResult;
					if (rawResult != null) {
						// Characters 14 to 17 of the raw result hold the status code: 9000 counts
						// as success, 6001 as cancel, anything else as failure. The string must be
						// at least 18 characters long. When rawResult is null no message is sent,
						// so mHandler does nothing for that attempt.
						String ret = rawResult.substring(14, 18);
						if (ret.equals("9000")) {
							msg.what = RQF_SUCCESS;
						} else if (ret.equals("6001")) {
							msg.what = RQF_CANCEL;
						} else {
							msg.what = RQF_FAIL;
						}
						mHandler.sendMessage(msg);
					}
				}
			};
			Thread payThread = new Thread(payRunnable);
			payThread.start();
		}
	}

	/**
	 * Built on the main thread with the default constructor, so handleMessage runs there and can
	 * show toasts and finish the activity. Each known code sends exactly one ACTION_PAY_RESULT
	 * broadcast.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Result resultObj = new Result((String) msg.obj);

			Intent jumpback = null;
			switch (msg.what) {
			case RQF_FAIL: {
				// The toast appears only for a non-empty result text, but the broadcast carries
				// the text even when it is empty.
				if (resultObj.getResult() != null && !resultObj.getResult().equals("")) {
					Toast.makeText(AliPayActivity.this, resultObj.getResult(), Toast.LENGTH_SHORT).show();
				}

				jumpback = new Intent(PayConstants.ACTION_PAY_RESULT);
				jumpback.putExtra(PayConstants.EXTRA_PAY_RESULT_CODE, PayConstants.PAY_RESULT_FAIL);
				jumpback.putExtra(PayConstants.EXTRA_PAY_RESULT_MSG, resultObj.getResult());
				LocalBroadcastManager.getInstance(AliPayActivity.this).sendBroadcast(jumpback);
				finish();
				break;

			}
			case RQF_SUCCESS: {
				Toast.makeText(AliPayActivity.this, BaseApplication.getAppContext().getString(R.string.pay_ali_pay_success_toast), Toast.LENGTH_SHORT).show();
				jumpback = new Intent(PayConstants.ACTION_PAY_RESULT);
				jumpback.putExtra(PayConstants.EXTRA_PAY_RESULT_CODE, PayConstants.PAY_RESULT_SUCCESS);
				jumpback.putExtra(PayConstants.EXTRA_PAY_RESULT_MSG, 
						BaseApplication.getAppContext().getString(R.string.pay_ali_pay_success_toast));
				LocalBroadcastManager.getInstance(AliPayActivity.this).sendBroadcast(jumpback);
				finish();
				break;
			}
			case RQF_CANCEL: {
				Toast.makeText(AliPayActivity.this, BaseApplication.getAppContext().getString(R.string.pay_ali_pay_cancel_toast), Toast.LENGTH_SHORT).show();
				jumpback = new Intent(PayConstants.ACTION_PAY_RESULT);
				jumpback.putExtra(PayConstants.EXTRA_PAY_RESULT_CODE, PayConstants.PAY_RESULT_CANCEL);
				jumpback.putExtra(PayConstants.EXTRA_PAY_RESULT_MSG, 
						BaseApplication.getAppContext().getString(R.string.pay_ali_pay_cancel_toast));
				LocalBroadcastManager.getInstance(AliPayActivity.this).sendBroadcast(jumpback);
				finish();
				break;
			}
			// Unknown codes close the activity without any broadcast.
			default:
				finish();
				break;
			}
		}
	};
}
