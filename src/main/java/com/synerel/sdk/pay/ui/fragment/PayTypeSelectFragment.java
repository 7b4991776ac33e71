/*
 * onCreateView finds the loading view and the row container, then starts _getPayTypes, whose
 * success callback builds one checkable row per offered type through fillPayTypeView. A tap on a
 * row goes to selectPayType, which records the choice and rebuilds the rows from the support model
 * cached in PayTypeSelectCacheBean. A bank picker that returns OK triggers one more rebuild, so
 * the bank name shows in the label. The selection model and the support model are shared through
 * the PayTypeSelectCacheBean singleton, and the last choice is kept in preferences under
 * "pay_type".
 */
package com.synerel.sdk.pay.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.androidquery.callback.AjaxStatus;
import com.synerel.sdk.api.VipAPICallback;
import com.synerel.sdk.api.VipAPIStatus;
import com.synerel.sdk.base.utils.PreferenceUtils;
import com.synerel.sdk.custom.CartSupport;
import com.synerel.sdk.custom.PayCreator;
import com.synerel.sdk.pay.R;
import com.synerel.sdk.pay.common.PayConstants;
import com.synerel.sdk.pay.model.entity.PayTypeSelectCacheBean;
import com.synerel.sdk.pay.model.entity.PayTypeSelectModel;
import com.synerel.sdk.pay.model.entity.PayTypeSupportModel;

/**
 * Lists the pay types offered for the order and keeps the user's choice in the shared
 * PayTypeSelectModel. The offered types are loaded from the pay service (_getPayTypes); the last
 * type the user chose is picked again when offered. Choosing bank card opens the bank picker.
 */
public class PayTypeSelectFragment extends Fragment {

    /**
     * Request code that lets onActivityResult tell the bank picker's answer from other results.
     */
    private static final int REQUEST_CHANGE_BANK = 1;

    protected View rootview;

    protected FrameLayout mLoadingLayout;

    protected LinearLayout mPayTypeContainer;

    /**
     * The model is shared through the PayTypeSelectCacheBean singleton, and _getPayTypes reads it
     * again, so the fragment writes into the model that is current when the load starts.
     */
    protected PayTypeSelectModel mSelectModel = PayTypeSelectCacheBean.getInstance().payTypeSelectModel;

    /**
     * Pay type chosen for the last order, -1 for none
     */
    protected int lastPayType = -1;

    /**
     * Becomes true after the first successful load and stays true.
     */
    protected boolean hasLoadPayTypes;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.paytype_container_layout, null);
        mLoadingLayout = (FrameLayout) rootview.findViewById(R.id.loading_layout);
        mPayTypeContainer = (LinearLayout) rootview.findViewById(R.id.pay_type_container);
        // The load starts only after both views are found, because its callbacks and
        // fillPayTypeView use them.
        _getPayTypes();
        return rootview;
    }

    public PayTypeSelectModel getPayTypeSelectModel() {
        return mSelectModel;
    }

    /**
     * Loads the offered pay types, showing the loading view meanwhile.
     */
    protected void _getPayTypes() {
        mSelectModel = PayTypeSelectCacheBean.getInstance().payTypeSelectModel;
        // Read from the key that selectPayType writes; -1 when nothing was saved.
        lastPayType = PreferenceUtils.getValue(getActivity(), PayConstants.PAY_SHARE_KEY, "pay_type", -1);
        mLoadingLayout.setVisibility(View.VISIBLE);
        PayCreator.getPayController().getPayTypes(new VipAPICallback() {
            @Override
            public void onSuccess(Object result) {
                hasLoadPayTypes = true;
                mLoadingLayout.setVisibility(View.GONE);
                fillPayTypeView((PayTypeSupportModel) result);
            }

            @Override
            public void onFailed(VipAPIStatus status) {
                mLoadingLayout.setVisibility(View.GONE);
                // On failure the rows stay as they were, and the service's message is shown as a
                // tip.
                CartSupport.showTip(getActivity(), status.getMessage());
            }

            @Override
            public void onFailed(AjaxStatus status) {
                // Ajax failures are turned into a VipAPIStatus, so both failure paths share one
                // handling.
                onFailed(new VipAPIStatus(status.getCode(), status.getMessage()));
            }
        });
    }

    /**
     * Shows one row per offered type. With no type chosen yet, the last used one is chosen when
     * offered.
     */
    protected void fillPayTypeView(PayTypeSupportModel supportModel) {
        // The container is emptied first because this runs again after each choice and after the
        // bank picker, and old rows would otherwise pile up.
        mPayTypeContainer.removeAllViews();
        // A choice already in the model is never overridden. For example, with nothing selected,
        // lastPayType PAY_TYPE_ALIPAY and isAliPayEnable true, Alipay becomes selected.
        if (!mSelectModel.hasSelectedPayType() && isOffered(supportModel, lastPayType)) {
            mSelectModel.selectPayType = lastPayType;
        }
        if (supportModel.isWeixinPayEnable) {
            addPayTypeRow(PayConstants.PAY_TYPE_WEIXIN, "微信支付");
        }
        if (supportModel.isAliPayEnable) {
            addPayTypeRow(PayConstants.PAY_TYPE_ALIPAY, "支付宝支付");
        }
        if (supportModel.isBankCardEnable) {
            String label = getString(R.string.pay_type_card);
            // The bank name is added only while the model reports bank card selected, giving a
            // label like "<card label> (<bankName>)".
            if (mSelectModel.isBankCardSelected()) {
                label = label + " (" + mSelectModel.bank.bankName + ")";
            }
            addPayTypeRow(PayConstants.PAY_TYPE_BANK_CARD, label);
        }
    }

    private boolean isOffered(PayTypeSupportModel supportModel, int payType) {
        // True only when payType equals one of the three constants and that same type is enabled.
        return (payType == PayConstants.PAY_TYPE_WEIXIN && supportModel.isWeixinPayEnable)
                || (payType == PayConstants.PAY_TYPE_ALIPAY && supportModel.isAliPayEnable)
                || (payType == PayConstants.PAY_TYPE_BANK_CARD && supportModel.isBankCardEnable);
    }

    private void addPayTypeRow(final int payType, String label) {
        CheckedTextView row = new CheckedTextView(getActivity());
        row.setText(label);
        // The check state comes from the model, so rebuilding the rows after a choice moves the
        // check mark.
        boolean checked = mSelectModel.selectPayType == payType;
        row.setChecked(checked);
        row.setCheckMarkDrawable(checked ? android.R.drawable.checkbox_on_background
                : android.R.drawable.checkbox_off_background);
        // 12 dp in pixels, for example 24 px at density 2.0.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPayType(payType);
            }
        });
        mPayTypeContainer.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Keeps the choice, also for the next order. Bank card first asks for the bank.
     */
    protected void selectPayType(int payType) {
        // The model is set before the rows are rebuilt, so the new row shows as checked, and the
        // choice is saved for the next order's _getPayTypes.
        mSelectModel.selectPayType = payType;
        PreferenceUtils.saveValue(getActivity(), PayConstants.PAY_SHARE_KEY, "pay_type", payType);
        if (payType == PayConstants.PAY_TYPE_BANK_CARD) {
            // startActivityForResult returns at once, so the rows rebuild now, and
            // onActivityResult rebuilds them again after a bank is picked.
            startActivityForResult(new Intent(getActivity(), PayCreator.getPayFlow().getChangeBankActivityClass()),
                    REQUEST_CHANGE_BANK);
        }
        fillPayTypeView(PayTypeSelectCacheBean.getInstance().payTypeSupportModel);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result refreshes the rows. A cancelled picker leaves bank card selected in
        // the model.
        if (requestCode == REQUEST_CHANGE_BANK && resultCode == Activity.RESULT_OK) {
            fillPayTypeView(PayTypeSelectCacheBean.getInstance().payTypeSupportModel);
        }
    }
}
