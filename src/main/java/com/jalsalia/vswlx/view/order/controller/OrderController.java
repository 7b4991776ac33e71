/*
 * Gathers static helpers for the order flow. Each goto method packs its arguments into a Bundle
 * under fixed keys, attaches it to an Intent for the target activity and hands it to
 * ActivityExchangeController.goActivity. The two parse methods copy server models into cache
 * beans: the list one appends fresh copies, and the detail one overwrites a single existing
 * object. The keys written here must match those the target activities read.
 */
package com.jalsalia.vswlx.view.order.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jalsalia.vswlx.base.manager.ActivityExchangeController;
import com.jalsalia.vswlx.base.utils.DateUtil;
import com.jalsalia.vswlx.view.detail.entity.model.ProductOrderParam;
import com.jalsalia.vswlx.view.mine.activity.MyOrderDetailActivity;
import com.jalsalia.vswlx.view.mine.activity.OrderRefundActivity;
import com.jalsalia.vswlx.view.mine.model.bean.OrderDetailCachebean;
import com.jalsalia.vswlx.view.mine.model.bean.OrderListCachebean;
import com.jalsalia.vswlx.view.mine.model.entity.OrderDetailModel;
import com.jalsalia.vswlx.view.mine.model.entity.OrderListItemModel;
import com.jalsalia.vswlx.view.order.activity.OrderActivity;
import com.jalsalia.vswlx.view.order.activity.PrepareOrderActvity;
import com.jalsalia.vswlx.view.order.model.cachebean.CreateOrderCachebean;
import com.jalsalia.vswlx.view.pay.TravelOrderPayActivity;
import com.jalsalia.vswlx.view.pay.activity.CreateOrderSuccessActivity;

import java.util.List;

public class OrderController {
    /** 跳转产品日历界面 **/
    public static void gotoOrderCalendarActivity(Context mContext, ProductOrderParam detilData) {
        Intent it = new Intent(mContext, PrepareOrderActvity.class);
        Bundle bBundle = new Bundle();
        // PrepareOrderActvity passes these extras whole to PrepareOrderFragment.newInstance, which
        // is where this entry is read back.
        bBundle.putSerializable("DETAILCACHE", detilData);
        it.putExtras(bBundle);
        ActivityExchangeController.goActivity(mContext, it);
    }
    
    /**
     * 跳转下单页面
     */
    public static void gotoOrderActivity(Context mContext){
        // No extras are attached, so OrderActivity passes the null from getExtras() to
        // OrderFragment.newInstance.
        Intent it = new Intent(mContext, OrderActivity.class);
        ActivityExchangeController.goActivity(mContext, it);
    } 
    
    public static void gotoOrderActivity(Context mContext, Bundle bundle){
        Intent it = new Intent(mContext, OrderActivity.class);
        it.putExtras(bundle);
        ActivityExchangeController.goActivity(mContext, it);
    }

    public static void gotoOrderPayActivity(Context mContext, Bundle bundle){
        Intent it = new Intent(mContext, TravelOrderPayActivity.class);
        it.putExtras(bundle);
        ActivityExchangeController.goActivity(mContext, it);
    }
    
    
    public static void gotoOrderCreateSuccessActivity(Context mContext,  CreateOrderCachebean mCreateOrderCachebean){
        Intent it = new Intent(mContext, CreateOrderSuccessActivity.class);
        Bundle bundle = new Bundle();
        // The key is the constant from CreateOrderSuccessActivity, while gotoPayActivity writes
        // the literal "ORDER_ID"; changing one does not change the other.
        bundle.putSerializable(CreateOrderSuccessActivity.ORDER_ID, mCreateOrderCachebean);
        it.putExtras(bundle);
        ActivityExchangeController.goActivity(mContext, it);
    }
    
    public static void gotoOrderDetailActivity(Context mContext,  long orderid){
        Intent it = new Intent(mContext, MyOrderDetailActivity.class);
        Bundle bundle = new Bundle();
        // Stored as a primitive long under "orderid", and the detail screen must read the same
        // key.
        bundle.putLong("orderid", orderid);
        it.putExtras(bundle);
        ActivityExchangeController.goActivity(mContext, it);
    }
    
    public static void gotoPayActivity(Context mContext, CreateOrderCachebean mCreateOrderCachebean){
        Bundle bundle = new Bundle();
        // Goes through gotoOrderPayActivity, so the bean reaches TravelOrderPayActivity in its
        // extras.
        bundle.putSerializable("ORDER_ID", mCreateOrderCachebean);
        gotoOrderPayActivity(mContext, bundle);
    }
    
    /**
     * 填充订单列表实例对象**/
    public static void parseOrderListCachebean(OrderListCachebean orderListCachebean, List<OrderListItemModel> orderlist){
        // A null list throws NullPointerException here and an empty one adds nothing. Items are
        // appended after whatever orderBean already holds, so calling twice with the same page
        // doubles it.
        for(OrderListItemModel item : orderlist ){
            // Each item gets a new object, but the fields are plain assignments, so any
            // object-valued field such as amountItems still refers to the source's object.
            OrderListItemModel data = new OrderListItemModel();
            data.orderId = item.orderId;
            data.orderNo = item.orderNo;
            data.orderStatus = item.orderStatus;
            data.orderSrc = item.orderSrc;
            data.vendorId = item.vendorId;
            data.vendorNam = item.vendorNam;
            data.amount = item.amount;
            data.orderTime = item.orderTime;
            data.productId = item.productId;
            data.productName = item.productName;
            data.tripDate = item.tripDate;
            data.payType = item.payType;
            data.openInvoice = item.openInvoice;
            data.amountItems = item.amountItems;
            data.refundStatus = item.refundStatus;
            data.productType = item.productType;
            data.startTimeToPay = item.startTimeToPay;
            data.saleMode = item.saleMode;
            orderListCachebean.orderBean.add(data) ;
        }
    }
    
    /**
     * 填充订单详情实例对象**/
    public static void parseOrderDetailCachebean(OrderDetailCachebean cachebean, OrderDetailModel response){
        // Writes into the existing detailCachebean in place, so it must be non-null, and other
        // holders of that object see the new values. Its fields not listed here keep their old
        // values.
        cachebean.detailCachebean.orderId = response.orderId;
        cachebean.detailCachebean.orderNo = response.orderNo;
        cachebean.detailCachebean.orderStatus = response.orderStatus;
        cachebean.detailCachebean.orderSrc = response.orderSrc;
        cachebean.detailCachebean.vendorId = response.vendorId;
        cachebean.detailCachebean.vendorName = response.vendorName;
        cachebean.detailCachebean.amount = response.amount;
        cachebean.detailCachebean.orderTime = response.orderTime;
        cachebean.detailCachebean.productId = response.productId;
        cachebean.detailCachebean.productSn = response.productSn;
        cachebean.detailCachebean.productName = response.productName;
        cachebean.detailCachebean.sizeId = response.sizeId;
        cachebean.detailCachebean.tripDate = response.tripDate;
        cachebean.detailCachebean.payInfo = response.payInfo;
        cachebean.detailCachebean.singleRoomPrice = response.singleRoomPrice;
        cachebean.detailCachebean.openInvoice = response.openInvoice;
        cachebean.detailCachebean.passengers = response.passengers;
        cachebean.detailCachebean.contacts = response.contacts;
        cachebean.detailCachebean.amountItems = response.amountItems;
        cachebean.detailCachebean.invoiceInfo = response.invoiceInfo;
        cachebean.detailCachebean.refundStatus = response.refundStatus;
        cachebean.detailCachebean.saleMode = response.saleMode;
    }

    /**
     * date is turned into a string by DateUtil.getDateByInt before storing. productId is a Long
     * unboxed by putLong, so passing null throws NullPointerException.
     */
    public static void refundOrderActivity(Context mContext, String name, int date,String amout,long orderid,Long productId) {
        Intent it = new Intent(mContext, OrderRefundActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("date", DateUtil.getDateByInt(date));
        bundle.putString("money", amout);
        bundle.putLong("productId", productId);
        // The order id goes under the key "OrderRefundActivity", not "orderid" as in
        // gotoOrderDetailActivity.
        bundle.putLong("OrderRefundActivity", orderid);
        it.putExtras(bundle);
        ActivityExchangeController.goActivity(mContext, it);
    }
}
