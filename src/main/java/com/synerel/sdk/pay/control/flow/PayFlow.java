/*
 * Starts the activity for each payment method and hands it the order id, either through a
 * singleton parameter cache (WeChat, Alipay) or inside a signed request URL (bank card). The
 * bank-card path reads the selected bank from the shared PayTypeSelectCacheBean, so that selection
 * must be made before enterBankCardPay is called. getChangeBankActivityClass lets callers open the
 * card-switching screen without naming its class.
 */
package com.synerel.sdk.pay.control.flow;

import android.content.Context;
import android.content.Intent;

import com.synerel.sdk.api.ParametersUtils;
import com.synerel.sdk.pay.common.PayConstants;
import com.synerel.sdk.pay.common.PayUtils;
import com.synerel.sdk.pay.manager.api.PayApi;
import com.synerel.sdk.pay.model.entity.AlipayParamsCacheBean;
import com.synerel.sdk.pay.model.entity.PayTypeSelectCacheBean;
import com.synerel.sdk.pay.model.entity.PayTypeSelectModel;
import com.synerel.sdk.pay.model.entity.WeixinPayParamsCacheBean;
import com.synerel.sdk.pay.model.request.PayRequest;
import com.synerel.sdk.pay.ui.activity.AliPayActivity;
import com.synerel.sdk.pay.ui.activity.ChangeBankCardActivity;
import com.synerel.sdk.pay.ui.activity.PayWebViewActivity;
import com.synerel.sdk.pay.ui.activity.WeixinPayActivity;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;

import java.util.HashMap;

public class PayFlow implements IPayFlow{
	public void enterWeiXinPay(Context context, String orderId){
		Intent it = new Intent(context, WeixinPayActivity.class);
		// The order id travels through the cache singleton, not the Intent, and is set before
		// startActivity so the activity can read it from there when it starts.
		WeixinPayParamsCacheBean.getInstance().orders = orderId;
		context.startActivity(it);
	}
	
	public void enterAliPay(Context context, String orderId){
        Intent it = new Intent(context, AliPayActivity.class);
        AlipayParamsCacheBean.getInstance().orders = orderId;
        context.startActivity(it);
    }
	
	public void enterBankCardPay(Context context, String orderId){
		// model and model.bank must be non-null here; bank holds the card chosen earlier on the
		// selection screen.
		final PayTypeSelectModel model = PayTypeSelectCacheBean.getInstance().payTypeSelectModel;
		Intent it = new Intent(context, PayWebViewActivity.class);
		
		// 构造请求对象
		PayRequest request = new PayRequest();
		
		request.operate = "wap";
		request.orders = orderId;
		request.payType = model.bank.payType;
		request.bankId = model.bank.bankId;
		request.user_token = UserEntityKeeper.readAccessToken().getUserToken();
		request.clientType = PayConstants.CLIENTTYPE;
		request.appName = PayConstants.APPNAME;
		request.appVersion = PayConstants.APP_VERSION;
		request.marsCid = PayUtils.getMid(context);
		
		// The user secret goes into a header rather than the query string; ParametersUtils
		// combines request and header into both the URL query and the header map handed to the web
		// view.
		HashMap<String, String> header = new HashMap<String, String>();
		header.put("usersecret", UserEntityKeeper.readAccessToken().getUserSecret());
		ParametersUtils mParams = new ParametersUtils(request, header);
		
		it.putExtra("data", PayApi.getPayUrl() + mParams.getReqURL());
		it.putExtra("header", mParams.getHeaderMap());
		context.startActivity(it);
	}

	public Class getChangeBankActivityClass(){
		return ChangeBankCardActivity.class;
	}
}
