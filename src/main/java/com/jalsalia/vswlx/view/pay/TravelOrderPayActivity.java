/*
 * Shows the payment screen for one travel order and starts its payment. initView finds the views,
 * adds the pay-type fragment and registers the SDK pay callbacks. initData reads the order bean
 * from the intent and fills in the labels, so it needs the views that initView found. The pay
 * button checks the fragment's selected type before handing orderIds to Pay.excutePay. Success
 * opens PayOrderSuccessActivity with the same bean; failure or cancel switches to the fail
 * container. The back key and the title bar's left button both ask for confirmation before
 * leaving.
 */
package com.jalsalia.vswlx.view.pay;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synerel.sdk.base.utils.Utils;
import com.synerel.sdk.custom.CartSupport;
import com.synerel.sdk.custom.DefaultCartSupport;
import com.synerel.sdk.customui.activity.BaseActivity;
import com.synerel.sdk.customui.titlebar.ISDKTitleBar;
import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.synerel.sdk.order.Order;
import com.synerel.sdk.order.OrderCreator;
import com.synerel.sdk.order.control.OrderFlow;
import com.synerel.sdk.pay.Pay;
import com.synerel.sdk.pay.model.entity.PayTypeSelectModel;
import com.synerel.sdk.pay.ui.fragment.PayTypeSelectFragment;
import com.synerel.sdk.statistics.CpFrontBack;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.synerel.sdk.umeng.VSTUMeng;
import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.utils.DateUtil;
import com.jalsalia.vswlx.base.widget.CustomProgressDialog;
import com.jalsalia.vswlx.base.widget.dialog.DialogListener;
import com.jalsalia.vswlx.base.widget.dialog.DialogViewer;
import com.jalsalia.vswlx.view.home.helper.HomePageHelpUtil;
import com.jalsalia.vswlx.view.order.model.cachebean.CreateOrderCachebean;
import com.jalsalia.vswlx.view.pay.activity.PayOrderSuccessActivity;
import com.jalsalia.vswlx.view.pay.model.response.entity.alipay.AlipayCacheBean;

public class TravelOrderPayActivity extends BaseActivity implements ISDKTitleBar {

	/**
	 * Intent extra key, but its value is a serialized CreateOrderCachebean rather than an id
	 * string, read with getSerializable in initData.
	 */
	public static final String ORDER_ID = "ORDER_ID";

	SDKTitleBar mTitleBar;

	TextView productNameTxt;
	TextView checkinDate;
	TextView peopelCount;
	TextView mZfxz;
	TextView amountTxt;

	TextView payTxtView;

	protected RelativeLayout orderPayCommit_BTN;
	RelativeLayout mContainer;
	LinearLayout mContainerSuccess;
	LinearLayout mContainerPayFail;

	/**
	 * Filled from the bean's orderid in initData; it stays "" when no bean arrives, and that is
	 * the value excutePay then receives.
	 */
	protected String orderIds = ""; // 支付的订单

	/**
	 * Null when the intent has no extras under ORDER_ID; then the labels stay unset and the
	 * success screen is given null.
	 */
	private CreateOrderCachebean mCreateOrderCachebean;
	

	/**
	 * Holds a TravelPayTypeSelectFragment, created in initView; its select model drives every
	 * check in the pay click handler.
	 */
	protected PayTypeSelectFragment mPayTypeFragment;

	@Override
	protected int provideLayoutResId() {
		return R.layout.pay_activity_container;
	}

	@Override
	protected void initListener() {

		orderPayCommit_BTN.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Shown before any check. The pay callbacks registered in initPaySupport dismiss it,
				// and so do the tips that stop the payment before it starts.
				progressDialog.show();
				// 选择了支付宝但未安装支付宝客户端
				if ((4 == mPayTypeFragment.getPayTypeSelectModel().selectPayType)
						&& !Utils.isExistClient(TravelOrderPayActivity.this) && !Utils.isExistMsp(TravelOrderPayActivity.this)) {
					Pay.processNoAliClientInstalled(TravelOrderPayActivity.this);
				} else {

					PayTypeSelectModel model = mPayTypeFragment == null ? null : mPayTypeFragment.getPayTypeSelectModel();
					// -1 means no type is selected; each tip branch dismisses the dialog itself,
					// because no pay callback follows a tip.
					if (-1 == model.selectPayType) {
						CartSupport.showTip(TravelOrderPayActivity.this, getResources().getString(R.string.order_choose_pay_toast));
						progressDialog.dismiss();
					} else if (model.isBankCard() && !model.isBankCardSelected()) {
						CartSupport.showTip(TravelOrderPayActivity.this, getResources().getString(R.string.order_choose_pay_no_bankcard));
						progressDialog.dismiss();
					} else {

						// Reached only once the checks pass; the outcome comes back through the
						// CartSupport and OrderFlow callbacks registered in initPaySupport.
						Pay.excutePay(TravelOrderPayActivity.this, orderIds);
						VSTUMeng.onEvent(getApplicationContext(), R.string.Goods_qianwangzhifu, null);
					}
				}
			}
		});
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// Clears the SDK's order state before this screen's order is loaded from the intent.
		Order.resetOrder();
		if (getIntent() != null) {

			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				mCreateOrderCachebean = (CreateOrderCachebean) extras.getSerializable(ORDER_ID);
			}

			if (mCreateOrderCachebean != null) {
				mIsBackToHome = mCreateOrderCachebean.isBackToHome;
				orderIds = mCreateOrderCachebean.orderid;
				// The ids are also put on the shared AlipayCacheBean singleton, not only on this
				// activity's field.
				AlipayCacheBean.getInstance().orders = orderIds;
				productNameTxt.setText(mCreateOrderCachebean.productName);
				checkinDate.setText(DateUtil.getDateByInt(mCreateOrderCachebean.tripDate));
				// Example: adultNum 2 and childNum 1 give "2 <adult>   1 <children>", with three
				// spaces after the adult part; a zero count drops its part, and both zero leave
				// the label empty.
				StringBuffer buffer = new StringBuffer();
				if (mCreateOrderCachebean.adultNum > 0) {
					buffer.append(mCreateOrderCachebean.adultNum + " " + getString(R.string.adult) + "   ");
				}
				if (mCreateOrderCachebean.childNum > 0) {
					buffer.append(mCreateOrderCachebean.childNum + " " + getString(R.string.children));
				}
				peopelCount.setText(buffer.toString());
				if (mZfxz != null) {
				}
				// Shown as the fixed prefix, the rmb string, then the amount formatted by
				// HomePageHelpUtil.getMoney.
				amountTxt.setText("待支付 " + getString(R.string.rmb) + HomePageHelpUtil.getMoney(mCreateOrderCachebean.amount));
			}
		}
	}

	/**
	 * Created in initView; it is shown on each pay click and dismissed by a tip branch or a pay
	 * callback.
	 */
	private CustomProgressDialog progressDialog;
	/**
	 * Copied from the bean's isBackToHome; it stays false when no bean arrives.
	 */
	private boolean mIsBackToHome;

	/**
	 * 初始化进度对话框
	 */
	private void initProgressDialog() {
		progressDialog = CustomProgressDialog.getInstance(this);

	}

	void gotoPayXz() {

	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		initProgressDialog();
		mTitleBar = (SDKTitleBar) findViewById(R.id.title);
		productNameTxt = (TextView) findViewById(R.id.product_name);
		checkinDate = (TextView) findViewById(R.id.checkin_date);
		peopelCount = (TextView) findViewById(R.id.peopel_count);
		mZfxz = (TextView) findViewById(R.id.zfxz);
		mContainer = (RelativeLayout) findViewById(R.id.information_container);
		mContainerSuccess = (LinearLayout) findViewById(R.id.container_1);
		mContainerPayFail = (LinearLayout) findViewById(R.id.container_2);

		amountTxt = (TextView) findViewById(R.id.amount_title);
		payTxtView = (TextView) findViewById(R.id.order_pay_commit_btn);
		orderPayCommit_BTN = (RelativeLayout) findViewById(R.id.start_pay);
		FragmentManager fm = getSupportFragmentManager();
		// The subclass fixes the selection to Alipay; the fragment is added under the tag
		// "content".
		this.mPayTypeFragment = new TravelPayTypeSelectFragment();
		fm.beginTransaction().add(R.id.pay_container_rl, mPayTypeFragment, "content").commit();
		mTitleBar.setSDKTitlebarListener(this);
		// Registers the pay callbacks through static SDK setters; they capture this activity and
		// its views.
		initPaySupport();
	}

	@Override
	public void onLeftClicked() {
		super.onLeftClicked();
		exitPage();
	}

	@Override
	public void onRightClicked() {
		super.onRightClicked();
	}

	@Override
	public void onTitleClicked() {
		super.onTitleClicked();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here, so the page closes only through the give-up button of the confirm
		// dialog.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			exitPage();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	void exitPage() {
		// The left button ("go pay") just closes the dialog; the right button ("give up") leaves
		// the page.
		DialogViewer dv = new DialogViewer(this, getString(R.string.exit_pay_tip), 0, null, getString(R.string.go_pay), getString(R.string.giveup),
				new DialogListener() {
					@Override
					public void onDialogClick(Dialog dialog, boolean isLeftButonClick, boolean isRightButtonClick) {

						if (isRightButtonClick) {

							Intent intent = new Intent();
							// Starts the main menu by explicit package and class name, then finish
							// removes this page.
							intent.setClassName("com.synerel.vstrip", "com.synerel.vstrip.activity.MainMenuActivity");
							startActivity(intent);

							finish();
						}
						if (isLeftButonClick) {
							dialog.dismiss();
						}
					}
				});
		dv.show();
	}

	void initPaySupport() {
		// Replaces whichever CartSupport was set before, so pay results reach this activity's
		// handlers.
		CartSupport.setCartSupport(new DefaultCartSupport() {
			@Override
			public void onPaySuccess(Context activity) {
				super.onPaySuccess(activity);
				progressDialog.dismiss();
				// Forwards the same bean received in initData, under PayOrderSuccessActivity's own
				// ORDER_ID key.
				Intent it = new Intent(TravelOrderPayActivity.this.getBaseContext(), PayOrderSuccessActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable(PayOrderSuccessActivity.ORDER_ID, mCreateOrderCachebean);
				it.putExtras(bundle);
				startActivity(it);
				finish();
				Log.d("testpay", "weixinpay");
			}

			@Override
			public void onPayFailed(Context activity) {
				super.onPayFailed(activity);
				progressDialog.dismiss();
				Log.d("testpay", "fail");
			}
		});

		OrderCreator.setOrderFlow(new OrderFlow() {
			@Override
			public void enterPayFailedResult(Context context) {
				progressDialog.dismiss();
				mContainerSuccess.setVisibility(View.GONE);
				mContainerPayFail.setVisibility(View.VISIBLE);
				payTxtView.setText("重新支付");

			}
			
			@Override
			public void enterPayCancelResult(Context context){
				progressDialog.dismiss();
				mContainerSuccess.setVisibility(View.GONE);
				mContainerPayFail.setVisibility(View.VISIBLE);
				payTxtView.setText("重新支付");
			}
		});
	}

	@Override
	protected void onResume() {

		super.onResume();
		VSTUMeng.onPageStart("支付方式");
		VSTUMeng.onResume(this);
		// The page statistic is entered on each resume except when CpFrontBack.num equals 1.
		if (CpFrontBack.num != 1) {
			bbPage();
		}
	}

	@Override
	protected void onPause() {

		super.onPause();
		VSTUMeng.onPageEnd("支付方式");
		VSTUMeng.onPause(this);
	}

	private void bbPage() {
		// The page name is CpConfig.page_prefix followed by "pay_type".
		CpPage page = new CpPage(CpConfig.page_prefix + "pay_type");
		CpPage.enter(page);
	}
}
