/*
 * Offers a pay-type list fixed to Alipay, with no loading step. onCreateView inflates the layout,
 * finds the loading and container views, then calls _getPayTypes. That method sets the shared
 * cache's selection to Alipay, reads the last saved type, hides the loading view and fills the
 * list with Alipay enabled.
 */
package com.jalsalia.vswlx.view.pay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.synerel.sdk.base.utils.PreferenceUtils;
import com.synerel.sdk.pay.common.PayConstants;
import com.synerel.sdk.pay.model.entity.PayTypeSelectCacheBean;
import com.synerel.sdk.pay.ui.fragment.PayTypeSelectFragment;
import com.jalsalia.vswlx.R;

public class TravelPayTypeSelectFragment extends PayTypeSelectFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootview = inflater.inflate(R.layout.paytype_container_layout, null);
		this.mLoadingLayout = (FrameLayout) rootview.findViewById(R.id.loading_layout);
		this.mPayTypeContainer = (LinearLayout) rootview.findViewById(R.id.pay_type_container);
		// Runs after the views are found, because _getPayTypes hides mLoadingLayout and fills the
		// list.
		this._getPayTypes();
		return this.rootview;
	}

	// 固定使用支付宝支付
	protected void _getPayTypes() {
		// The model is a shared singleton, and the selection set here is what the activity's pay
		// click reads.
		this.mSelectModel = PayTypeSelectCacheBean.getInstance().payTypeSelectModel;
		this.mSelectModel.selectPayType = PayConstants.PAY_TYPE_ALIPAY;
		// Reads -1 when no pay type has been saved.
		this.lastPayType = PreferenceUtils.getValue(getActivity(), PayConstants.PAY_SHARE_KEY, "pay_type", -1);
		this.hasLoadPayTypes = true;
		this.mLoadingLayout.setVisibility(View.GONE);
		PayTypeSelectCacheBean.getInstance().payTypeSupportModel.isAliPayEnable = true;
		this.fillPayTypeView(PayTypeSelectCacheBean.getInstance().payTypeSupportModel);
	}
}
