/*
 * Sends three order calls (the price calendar, order creation and price calculation) through one
 * shared AQuery and reports each outcome to a ServerController. Each request method calls
 * businessStart first, then issues an asynchronous ajax call whose callback ends with exactly one
 * of businessSuccess or businessFail. A response counts as success only when it is non-null and
 * its code is 100200. Only then is its data written into the caller's cache bean, so callers
 * should read that bean after businessSuccess.
 */
package com.jalsalia.vswlx.view.order.manager;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.synerel.sdk.api.ParametersUtils;
import com.synerel.sdk.api.VipAjaxCallback;
import com.synerel.sdk.base.BaseApplication;
import com.jalsalia.vswlx.base.constants.ApiConfig;
import com.jalsalia.vswlx.base.model.ServerController;
import com.jalsalia.vswlx.base.model.ServerErrorResult;
import com.jalsalia.vswlx.view.order.model.cachebean.CalendarPriceCachebean;
import com.jalsalia.vswlx.view.order.model.cachebean.CreateOrderCachebean;
import com.jalsalia.vswlx.view.order.model.cachebean.OrderInforCachebean;
import com.jalsalia.vswlx.view.order.model.request.CalendarPriceRequest;
import com.jalsalia.vswlx.view.order.model.request.CreateOrderRequest;
import com.jalsalia.vswlx.view.order.model.request.GetPriceRequest;
import com.jalsalia.vswlx.view.order.model.response.CalendarPriceResponse;
import com.jalsalia.vswlx.view.order.model.response.CreateOrderResponse;
import com.jalsalia.vswlx.view.order.model.response.GetPriceResponse;

public class OrderManager{

    /**
     * Created lazily by getInstance; the constructor is private, so getInstance is the way to
     * obtain it.
     */
    public static OrderManager instance;
    /**
     * One AQuery bound to the application context, shared by all three requests.
     */
    AQuery aq = new AQuery(BaseApplication.getAppContext());

    private OrderManager() {
        // AjaxCallback.setTimeout is static in AQuery, so this 50000 ms default also reaches
        // AQuery calls made elsewhere in the app.
        AjaxCallback.setTimeout(50000);
    }

    public static OrderManager getInstance() {
        // Checked again inside the lock so that two threads passing the first check create only
        // one instance.
        if (instance == null) {
            synchronized (OrderManager.class) {
                if (instance == null) {
                    instance = new OrderManager();
                }
            }
        }
        return instance;
    }

    public void requestCalendarPriceOrderList(final CalendarPriceCachebean cachebean,CalendarPriceRequest request, final ServerController controller) {
        controller.businessStart();
        ParametersUtils mParams = new ParametersUtils(request);
        String url = mParams.getReqURL("https://api.shop.example/mobile-api/goods/get_price_calendar/v1");
        VipAjaxCallback<CalendarPriceResponse> callback = new VipAjaxCallback<CalendarPriceResponse>(mParams.getHeaderMap()) {
            @Override
            public void callback(String url, CalendarPriceResponse object, AjaxStatus status) {
                super.callback(url, object, status);
                // On failure the cached data keeps its previous value, and every failure,
                // including a null response, gets the same fixed message.
                if (object != null && object.code == 100200) {
                    cachebean.data = object.data;
                    controller.businessSuccess();
                } else {
                    controller.businessFail(new ServerErrorResult("修改失败"));
                }
            }
        };
        // Called with no params map, so the request carries only what getReqURL put into the URL.
        aq.ajax(url, CalendarPriceResponse.class, callback);
    }

    public void requestCreateOrder(CreateOrderRequest request, final ServerController abstractController,final CreateOrderCachebean orderResponseCachbean){
        abstractController.businessStart();
        final ParametersUtils mParams = new ParametersUtils(request);
        VipAjaxCallback<CreateOrderResponse> createOrderResponse = new VipAjaxCallback<CreateOrderResponse>(mParams.getHeaderMap()){
            @Override
            public void callback(String url, CreateOrderResponse object, AjaxStatus status) {
                super.callback(url, object, status);
                if ((object != null) && (object.code == 100200)) {
                    // The order id arrives as the string in data and replaces the default empty
                    // orderid only on success.
                    orderResponseCachbean.orderid = object.data;
                    abstractController.businessSuccess();
                } else {
                    // A null object means nothing was parsed, so there is no server message;
                    // otherwise the server's msg is passed through.
                    if (object == null) {
                        abstractController.businessFail(new ServerErrorResult("请求失败"));
                    } else {
                        abstractController.businessFail(new ServerErrorResult(object.msg));
                    }
                }
            }
        };
        // AQuery posts the request map when a params map is given; the header map went into the
        // callback constructor above.
        aq.ajax(ApiConfig.API_CREATE_ORDER, mParams.getReqMap(), CreateOrderResponse.class, createOrderResponse);
    }

    public void requestOrderPrice(final OrderInforCachebean cachebean,GetPriceRequest getPriceRequest, final ServerController controller){
        controller.businessStart();
        final ParametersUtils mParams = new ParametersUtils(getPriceRequest);
        VipAjaxCallback<GetPriceResponse> getPriceCallBack = new VipAjaxCallback<GetPriceResponse>(mParams.getHeaderMap()) {
            @Override
            public void callback(String url, GetPriceResponse object, AjaxStatus status) {
                super.callback(url, object, status);
                if (object != null && object.code == 100200) {
                    // Replaces any earlier breakdown; a failure leaves the earlier one in place.
                    cachebean.orderPriceDetail = object.data;
                    controller.businessSuccess();
                } else {
                    controller.businessFail(new ServerErrorResult("获取金额失败"));
                }
            }
        };
        aq.ajax("https://api.shop.example/mobile-api/order/calc/v1", mParams.getReqMap(), GetPriceResponse.class, getPriceCallBack);
    }
}
