/*
 * Sends the signed-in user's order requests (list, detail, return, cancel, refund detail and a
 * vendor SMS) through one shared AQuery instance, and each reports its outcome later from a
 * callback. Every method copies the stored access token and secret into a request object when the
 * token is non-empty, then lets ParametersUtils turn that object into either a query URL or a form
 * map plus headers. Five of the six methods call businessStart on the supplied ServerController
 * first, then businessSuccess or businessFail from the callback. The list, detail and
 * refund-detail results are written into the caller's cache bean before success is reported. A
 * successful cancel or SMS call also sends the local REFRESH_ORDER_LIST broadcast.
 */
package com.jalsalia.vswlx.view.mine.manager;

import android.content.Context;
import android.content.Intent;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.synerel.sdk.api.ParametersUtils;
import com.synerel.sdk.api.VipAjaxCallback;
import com.synerel.sdk.base.BaseApplication;
import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.jalsalia.vswlx.base.constants.ApiConfig;
import com.jalsalia.vswlx.base.manager.ToastManager;
import com.jalsalia.vswlx.base.model.ServerController;
import com.jalsalia.vswlx.base.model.ServerErrorResult;
import com.jalsalia.vswlx.base.network.BaseResponse;
import com.jalsalia.vswlx.view.mine.model.Response.GetOrderDetailResponse;
import com.jalsalia.vswlx.view.mine.model.Response.GetOrderListResponse;
import com.jalsalia.vswlx.view.mine.model.Response.GetRefundDetailResponse;
import com.jalsalia.vswlx.view.mine.model.Resquest.GetOrderDetailResquest;
import com.jalsalia.vswlx.view.mine.model.Resquest.GetOrderListRequest;
import com.jalsalia.vswlx.view.mine.model.Resquest.GetRefundDetailResquest;
import com.jalsalia.vswlx.view.mine.model.Resquest.OrderCancelRequest;
import com.jalsalia.vswlx.view.mine.model.Resquest.OrderRefundRequest;
import com.jalsalia.vswlx.view.mine.model.Resquest.SendVendorSmsOrderResquest;
import com.jalsalia.vswlx.view.mine.model.bean.OrderDetailCachebean;
import com.jalsalia.vswlx.view.mine.model.bean.OrderListCachebean;
import com.jalsalia.vswlx.view.mine.model.bean.RefundDetailCachebean;
import com.jalsalia.vswlx.view.order.controller.OrderController;

public class MineOrderManager {
    /**
     * Holds the single manager; it stays null until the first getInstance call.
     */
    public static MineOrderManager instance;

    /**
     * Built from the application context, so this long-lived singleton keeps no Activity alive;
     * every request in the class is sent through it.
     */
    AQuery aq = new AQuery(BaseApplication.getAppContext());

    /**
     * Private, so instances come only from getInstance.
     */
    private MineOrderManager() {
    }

    /**
     * Checks once without a lock for the usual case, then again inside the class lock, so two
     * threads that both saw null create only one manager.
     */
    public static MineOrderManager getInstance() {
        if (instance == null) {
            synchronized (MineOrderManager.class) {
                if (instance == null) {
                    instance = new MineOrderManager();
                }
            }
        }
        return instance;
    }

    /**
     * Fetches one page of orders: currentIndex is passed through unchanged as pageNo, and pageSize
     * is fixed at 50. On success OrderController parses the response data into orderListCachebean
     * before businessSuccess, so the caller's bean is already filled when its success handling
     * runs.
     */
    public void requestOrderList(int currentIndex,
                                 final ServerController controller, final OrderListCachebean orderListCachebean) {
        controller.businessStart();
        GetOrderListRequest request = new GetOrderListRequest();
        // With an empty stored token the request goes out without user_token and userSecret; with
        // a token such as "abc" both fields are read again from the keeper and set.
        String token = UserEntityKeeper.readAccessToken().getUserToken();
        if (token.length() != 0) {
            request.user_token = UserEntityKeeper.readAccessToken().getUserToken();
            request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
        }
        request.pageNo = currentIndex;
        request.pageSize = 50;
        ParametersUtils mParams = new ParametersUtils(request);
        // GET-style call: ParametersUtils folds the request fields into the URL, and its header
        // map is handed to the callback below.
        String url = mParams.getReqURL(ApiConfig.API_GET_ORDER_LIST);
        VipAjaxCallback<GetOrderListResponse> callback = new VipAjaxCallback<GetOrderListResponse>(mParams.getHeaderMap()) {

            @Override
            public void callback(String url, GetOrderListResponse object, AjaxStatus status) {
                super.callback(url, object, status);
                // A null object (no parsed reply) and any code other than 100200 both take the
                // failure branch with a fixed message.
                if (object != null && object.code == 100200) {
                    OrderController.parseOrderListCachebean(orderListCachebean,object.data);
                    controller.businessSuccess();
                } else {
                    controller.businessFail(new ServerErrorResult("修改失败"));
                }
            }
        };
        // Returns at once; the callback above runs when the reply arrives.
        aq.ajax(url, GetOrderListResponse.class, callback);
    }
    /**
     * Same flow as requestOrderList but for a single orderId, with the parsed detail written into
     * orderDetailCachebean before businessSuccess.
     */
    public void requestOrderDetail(long orderid,
                                   final ServerController controller, final OrderDetailCachebean orderDetailCachebean) {
        controller.businessStart();
        GetOrderDetailResquest request = new GetOrderDetailResquest();
        String token = UserEntityKeeper.readAccessToken().getUserToken();
        if (token.length() != 0) {
            request.user_token = UserEntityKeeper.readAccessToken().getUserToken();
            request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
        }
        request.orderId = orderid;
        ParametersUtils mParams = new ParametersUtils(request);
        String url = mParams.getReqURL(ApiConfig.API_GET_ORDER_DETAIL);
        VipAjaxCallback<GetOrderDetailResponse> callback = new VipAjaxCallback<GetOrderDetailResponse>(mParams.getHeaderMap()) {

            @Override
            public void callback(String url, GetOrderDetailResponse object, AjaxStatus status) {
                super.callback(url, object, status);
                if (object != null && object.code == 100200) {
                    OrderController.parseOrderDetailCachebean(orderDetailCachebean,object.data);
                    controller.businessSuccess();
                } else {
                    controller.businessFail(new ServerErrorResult("修改失败"));
                }
            }
        };
        aq.ajax(url, GetOrderDetailResponse.class, callback);
    }

    /**
     * Submits a return for orderid with returnType fixed at 1 and the given reason. Unlike the GET
     * calls, it posts mParams.getReqMap() as form parameters to a fixed address instead of
     * building a query URL.
     */
    public void requestreFundOrder(long orderid,String reason,
                                 final ServerController controller) {
        controller.businessStart();
        OrderRefundRequest request = new OrderRefundRequest();
        String token = UserEntityKeeper.readAccessToken().getUserToken();
        if (token.length() != 0) {
            request.user_token = UserEntityKeeper.readAccessToken().getUserToken();
            request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
        }
        // The applicant name comes from the same stored access token and is set even when the
        // token is empty.
        request.applyUserName=UserEntityKeeper.readAccessToken().getUserName();
        request.orderId=orderid;
        request.returnType=1;
        request.returnReason=reason;
        ParametersUtils mParams = new ParametersUtils(request);
        VipAjaxCallback<BaseResponse> callback = new VipAjaxCallback<BaseResponse>(mParams.getHeaderMap()) {

            @Override
            public void callback(String url, BaseResponse object, AjaxStatus status) {
                super.callback(url, object, status);
                // Three outcomes: success; a parsed reply with another code passes the server's
                // msg to businessFail; no parsed reply at all falls back to a fixed message.
                if (object != null && object.code == 100200) {
                    controller.businessSuccess();
                } else if (object != null) {
                    controller.businessFail(new ServerErrorResult(object.msg));
                }else
                {
                    controller.businessFail(new ServerErrorResult("退款失败"));
                }
            }
        };
        aq.ajax("https://mip-api.shop.example/mobile-mip/vpms/order/back/v1", mParams.getReqMap(),BaseResponse.class, callback);
    }


    /**
     * Posts a cancel for orderid, with the stored user name as operatorName and a fixed remark.
     */
    public void requestCancelOrder(long orderid,
                                   final ServerController controller) {
        controller.businessStart();
        OrderCancelRequest request = new OrderCancelRequest();
        String token = UserEntityKeeper.readAccessToken().getUserToken();
        if (token.length() != 0) {
            request.user_token = UserEntityKeeper.readAccessToken().getUserToken();
            request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
        }
        request.orderId=orderid;
        request.operatorName=UserEntityKeeper.readAccessToken().getUserName();
        request.remark="取消订单";
        ParametersUtils mParams = new ParametersUtils(request);
        VipAjaxCallback<BaseResponse> callback = new VipAjaxCallback<BaseResponse>(mParams.getHeaderMap()) {

            @Override
            public void callback(String url, BaseResponse object, AjaxStatus status) {
                super.callback(url, object, status);
                if (object != null && object.code == 100200) {
                    controller.businessSuccess();
                    // Only a successful cancel sends the refresh broadcast, after the controller
                    // has been told; a failure leaves the list alone.
                    refreshOrderList();
                }
                else
                {
                    controller.businessFail(new ServerErrorResult("取消失败"));
                }
            }
        };
        aq.ajax("https://mip-api.shop.example/mobile-mip/vpms/order/cancel/v1", mParams.getReqMap(),BaseResponse.class, callback);
    }

    /**
     * Asks the server to send an SMS for orderid. No ServerController is involved: success shows a
     * toast on mContext and broadcasts a list refresh, and any failure produces no feedback at
     * all.
     */
    public void requestSendSms(final Context mContext, long orderid) {
        SendVendorSmsOrderResquest request = new SendVendorSmsOrderResquest();

        // orderId is a String field on this request, so the long is converted; for example 12345L
        // becomes "12345".
        request.orderId=String.valueOf(orderid);
        String token = UserEntityKeeper.readAccessToken().getUserToken();
        if (token.length() != 0) {
            request.user_token = UserEntityKeeper.readAccessToken().getUserToken();
            request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
        }
       ParametersUtils mParams = new ParametersUtils(request);
        String url = mParams.getReqURL("https://mip-api.shop.example/mobile-mip/vpms/vendor/sms/v1");
        VipAjaxCallback<BaseResponse> callback = new VipAjaxCallback<BaseResponse>(mParams.getHeaderMap()) {

            @Override
            public void callback(String url, BaseResponse object, AjaxStatus status) {
                super.callback(url, object, status);
                if (object != null && object.code == 100200) {
                    ToastManager.show(mContext,"验证码已发送");
                    refreshOrderList();
                }
            }
        };
        aq.ajax(url, BaseResponse.class, callback);
    }

    /**
     * Sends a local broadcast with action REFRESH_ORDER_LIST and a message_content extra of "0".
     * The cancel and SMS success paths both use it.
     */
    private void refreshOrderList() {
        Intent it = new Intent("REFRESH_ORDER_LIST");
        it.putExtra("message_content", "0");
        LocalBroadcasts.sendLocalBroadcast(it);
    }
    /**
     * Fetches refund details for orderid; the cache bean comes first in this method's parameters.
     * On success the whole response object, not only its data, is stored in
     * refundDetailCachebean.detail before businessSuccess.
     */
    public void requestRefundDetail(final RefundDetailCachebean refundDetailCachebean, long orderid,
                                     final ServerController controller) {
        controller.businessStart();
        GetRefundDetailResquest request = new GetRefundDetailResquest();
        request.orderId=orderid;
        String token = UserEntityKeeper.readAccessToken().getUserToken();
        if (token.length() != 0) {
            request.user_token = UserEntityKeeper.readAccessToken().getUserToken();
            request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
        }
        ParametersUtils mParams = new ParametersUtils(request);
        String url = mParams.getReqURL("https://mip-api.shop.example/mobile-mip/vpms/refund_order/detail/v1");
        VipAjaxCallback<GetRefundDetailResponse> callback = new VipAjaxCallback<GetRefundDetailResponse>(mParams.getHeaderMap()) {

            @Override
            public void callback(String url, GetRefundDetailResponse object, AjaxStatus status) {
                super.callback(url, object, status);
                if (object != null && object.code == 100200) {
                    refundDetailCachebean.detail=object;
                    controller.businessSuccess();
                }
                else
                {
                    controller.businessFail(new ServerErrorResult("请求数据失败"));
                }
            }
        };
        aq.ajax(url, GetRefundDetailResponse.class, callback);
    }

}
