package com.synerel.sdk.order;

import com.synerel.sdk.pay.model.entity.AlipayParamsCacheBean;
import com.synerel.sdk.pay.model.entity.PayTypeSelectCacheBean;
import com.synerel.sdk.pay.model.entity.PayTypeSelectModel;
import com.synerel.sdk.pay.model.entity.PayTypeSupportModel;
import com.synerel.sdk.pay.model.entity.WeixinPayParamsCacheBean;

/**
 * Entry point of the order module.
 */
public class Order {

    /**
     * Forgets what the previous order left behind: the chosen pay type and bank, the offered pay
     * types, and the orders and parameters of the last payment.
     */
    public static void resetOrder() {
        PayTypeSelectCacheBean.getInstance().payTypeSelectModel = new PayTypeSelectModel();
        PayTypeSelectCacheBean.getInstance().payTypeSupportModel = new PayTypeSupportModel();
        AlipayParamsCacheBean alipayParams = AlipayParamsCacheBean.getInstance();
        alipayParams.orders = null;
        alipayParams.orderInfo = null;
        alipayParams.status = null;
        WeixinPayParamsCacheBean.getInstance().orders = null;
    }
}
