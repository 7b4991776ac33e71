/*
 * Lets the user pick a credit or debit card from two lists on a two-page ViewPager and passes the
 * choice to PayController. onCreate builds both pages and requests the bank list. The answer
 * arrives as an action_get_banklist_result broadcast, after which either loadBankList fills both
 * adapters from BankListCacheBean or a retry dialog appears. Tab taps and swipes both go through
 * onClick, which keeps the tab highlight, the pager page and the statistics page in step. Picking
 * a row hands the choice to the controller, sets RESULT_OK and closes the screen.
 */
package com.synerel.sdk.pay.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.synerel.sdk.base.BaseApplication;
import com.synerel.sdk.base.activity.NotificationActivity;
import com.synerel.sdk.base.utils.VSLog;
import com.synerel.sdk.custom.ISDKAdapterCreator;
import com.synerel.sdk.custom.PayCreator;
import com.synerel.sdk.customui.dialog.CustomDialogBuilder;
import com.synerel.sdk.customui.titlebar.SimpleTitleBar;
import com.synerel.sdk.pay.R;
import com.synerel.sdk.pay.model.entity.BankListCacheBean;
import com.synerel.sdk.pay.ui.adapter.BankListAdapter;
import com.synerel.sdk.pay.ui.adapter.PayAdapterCreator;
import com.synerel.sdk.statistics.CpFrontBack;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;

public class ChangeBankCardActivity extends NotificationActivity implements View.OnClickListener {

	protected FrameLayout mLoadingLayout;

	protected View mLeftSelectorView, mRightSelectorView;
	protected SimpleTitleBar titleBar;
	protected TextView creditButton, debitButton;
	protected ViewPager mViewPager;
	protected View creditLayout, debitLayout;
	protected ProgressDialog dialog;
	
	protected BankListAdapter creditListAdapter;
	protected BankListAdapter debitListAdapter;
	@Override
	protected String[] listReceiveActions() {
		// Only this action reaches onBroadCastReceiver; its result code decides between filling
		// the lists and offering a retry.
		return new String[] { "action_get_banklist_result" };
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_bankcard_layout);

		titleBar = SimpleTitleBar.from(this).title(R.string.pay_type_card).leftSide().icon(R.drawable.titlebar_back).click(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		}).build();
		
		creditButton = (TextView) findViewById(R.id.credit_card);
		creditButton.setOnClickListener(this);
		// The credit tab starts selected to match page 0, so the right-hand indicator starts
		// hidden.
		creditButton.setSelected(true);
		mLeftSelectorView = findViewById(R.id.left_selector_view);
		mRightSelectorView = findViewById(R.id.right_selector_view);
		mRightSelectorView.setVisibility(View.INVISIBLE);
		debitButton = (TextView) findViewById(R.id.debit_card);
		debitButton.setOnClickListener(this);

		mViewPager = (ViewPager) findViewById(R.id.viewpage);

		// Both pages inflate the same list layout but get separate adapters, so credit and debit
		// rows are kept apart.
		creditLayout = getLayoutInflater().inflate(R.layout.bankcard_list_layout, null);
		ListView creditListView = (ListView) creditLayout.findViewById(R.id.listview);
		creditListAdapter = (BankListAdapter) PayAdapterCreator.getInstance().createAdapter(this, ISDKAdapterCreator.SDKAdapterType.SDK_ADAPTER_TYPE_BANK_LIST);
		creditListView.setAdapter(creditListAdapter);
		creditListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// true marks the row as coming from the credit list; position is its row index.
				changeCard(ChangeBankCardActivity.this, true, position);
			}
		});

		debitLayout = getLayoutInflater().inflate(R.layout.bankcard_list_layout, null);
		ListView debitListView = (ListView) debitLayout.findViewById(R.id.listview);
		debitListAdapter = (BankListAdapter) PayAdapterCreator.getInstance().createAdapter(this, ISDKAdapterCreator.SDKAdapterType.SDK_ADAPTER_TYPE_BANK_LIST);
		debitListView.setAdapter(debitListAdapter);
		debitListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				changeCard(ChangeBankCardActivity.this, false, position);
			}
		});
		BankPageAdapter pageAdapter = new BankPageAdapter();
		mViewPager.setAdapter(pageAdapter);

		// Hidden at first; in this class it is shown again only when the user retries a failed
		// bank-list request.
		mLoadingLayout = (FrameLayout) findViewById(R.id.loading_layout);
		mLoadingLayout.setVisibility(View.GONE);

		PayCreator.getPayController().getBankList(this);

		// Swiping pages is routed through onClick so tabs and statistics stay in sync
		final View view = new View(this);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

			@Override
			public void onPageSelected(int position) {
				// A detached view carries the tab id so that a swipe can reuse onClick. onClick
				// then calls setCurrentItem on the page that is already current, which ViewPager
				// does not report again, so the two calls do not loop.
				if (position == 0) {
					view.setId(R.id.credit_card);
				}else{
					view.setId(R.id.debit_card);
				}
				onClick(view);
			}

			@Override
			public void onPageScrollStateChanged(int state) {}
		});
	}

	@Override
	protected void onBroadCastReceiver(Intent intent) {
		intent.getAction();
		VSLog.debug("onBroadCastReceiver");
		// The result code defaults to -1 when the extra is missing, which falls into the failure
		// branch; only 200 loads the lists.
		int code = intent.getIntExtra("pay_result_code", -1);
		if (code == 200) {
			mLoadingLayout.setVisibility(View.GONE);
			loadBankList();
		} else {
			CustomDialogBuilder builder = new CustomDialogBuilder(this);
			builder.text(BaseApplication.getAppContext().getString(R.string.pay_ali_pay_choose_fail)).leftBtn(BaseApplication.getAppContext().getString(R.string.cancel), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					mLoadingLayout.setVisibility(View.GONE);
				}
			}).rightBtn(BaseApplication.getAppContext().getString(R.string.retry), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Retry shows the loading layer and requests the list again; the reply comes
					// back through this same method.
					mLoadingLayout.setVisibility(View.VISIBLE);
					PayCreator.getPayController().getBankList(ChangeBankCardActivity.this);
				}
			});
			builder.build().show();
		}
	}

	public void setDebitListAdapter(BankListAdapter debitListAdapter) {
		this.debitListAdapter = debitListAdapter;
	}

	public void setCreditListAdapter(BankListAdapter creditListAdapter) {
		this.creditListAdapter = creditListAdapter;
	}
	
	/**
	 * The controller records the chosen card before the activity closes; setResult(-1) is
	 * RESULT_OK, and the Intent carries only the action action_pay_change_card.
	 */
	public void changeCard(Context context, boolean isCreditCard, int selectIndex){
		PayCreator.getPayController().changeCard(context,isCreditCard,selectIndex);
		Intent it = new Intent("action_pay_change_card");
		this.setResult(-1, it);
		finish();
	}
	
	/**
	 * Both adapters take their rows from the BankListCacheBean singleton; the credit statistics
	 * page is recorded because the credit tab is the starting tab.
	 */
	protected void loadBankList(){
		creditListAdapter.setData(BankListCacheBean.getInstance().creditList);
		debitListAdapter.setData(BankListCacheBean.getInstance().debitList);
		
		CpPage page = new CpPage(CpConfig.page_prefix + "pay_credit_card_select");
		CpPage.enter(page);
	}

	/**
	 * Two fixed pages: position 0 is the credit layout and 1 the debit layout. Each layout view
	 * also serves as its page key, which is why isViewFromObject compares by identity.
	 */
	private class BankPageAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return 2;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View v;
			if (position == 0) {
				container.addView(creditLayout);
				v = creditLayout;
			} else {
				container.addView(debitLayout);
				v = debitLayout;
			}
			return v;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the same view that instantiateItem added for that position.
			if (position == 0) {
				container.removeView(creditLayout);
			} else {
				container.removeView(debitLayout);
			}
		}

	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.credit_card) {
			// Moves the pager, shifts the indicator under the tab and records the statistics page
			// for the chosen card type.
			mViewPager.setCurrentItem(0);
			mLeftSelectorView.setVisibility(View.VISIBLE);
			mRightSelectorView.setVisibility(View.INVISIBLE);
			creditButton.setSelected(true);
			debitButton.setSelected(false);
			
			CpPage page = new CpPage(CpConfig.page_prefix + "pay_credit_card_select");
			CpPage.enter(page);
		} else if (id == R.id.debit_card) {
			mViewPager.setCurrentItem(1);
			mLeftSelectorView.setVisibility(View.INVISIBLE);
			mRightSelectorView.setVisibility(View.VISIBLE);
			creditButton.setSelected(false);
			debitButton.setSelected(true);
			
			CpPage page = new CpPage(CpConfig.page_prefix + "pay_debit_card_select");
			CpPage.enter(page);
		}
	}
	@Override
	protected void onStart() {
		super.onStart();
		// wake and back, paired in onStart and onStop, bracket the time this screen is visible.
		CpFrontBack.wake(getParent(), this);
	}
	@Override
	protected void onStop() {
		super.onStop();
		CpFrontBack.back(getParent(), this);
	}

}
