/*
 * Binds order records to rows of a VXListView and routes taps on each row to the order detail
 * screen, the pay screen, the product detail screen or an SMS resend. setListData copies the
 * records into mListData and refreshes; getView then fills a recycled row for each record. getView
 * first resets the row's countdown and buttons, then turns parts back on from the refund status,
 * the pay start time and the order status. Each row's model is also stored as the tag of its
 * clickable views, so onClick can read it back. setListview must be called before any data is set,
 * because the overridden notifyDataSetChanged uses the list view.
 */
package com.jalsalia.vswlx.view.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.synerel.sdk.api.ParametersUtils;
import com.synerel.sdk.umeng.VSTUMeng;
import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.interfaces.DefaultServerInterface;
import com.jalsalia.vswlx.base.model.ServerController;
import com.jalsalia.vswlx.base.model.ServerErrorResult;
import com.jalsalia.vswlx.base.utils.DateUtil;
import com.jalsalia.vswlx.base.utils.StringUtil;
import com.jalsalia.vswlx.base.widget.LockTimeTickerTextView;
import com.jalsalia.vswlx.base.widget.VSTextView;
import com.jalsalia.vswlx.base.widget.VXListView;
import com.jalsalia.vswlx.view.detail.manager.TravelDetailController;
import com.jalsalia.vswlx.view.list.model.Product;
import com.jalsalia.vswlx.view.mine.helper.OrderHelperUtil;
import com.jalsalia.vswlx.view.mine.manager.MineOrderManager;
import com.jalsalia.vswlx.view.mine.model.entity.OrderListItemModel;
import com.jalsalia.vswlx.view.mine.widget.ShutTimeView;
import com.jalsalia.vswlx.view.order.controller.OrderController;
import com.jalsalia.vswlx.view.order.model.cachebean.CreateOrderCachebean;

import java.util.ArrayList;
import java.util.List;

public class NewOrderListAdapter extends BaseAdapter implements View.OnClickListener {

    private Context mContext;
    /**
     * The adapter's own copy of the rows; setListData replaces its contents and every count, item
     * and view lookup reads from it.
     */
    private List<OrderListItemModel> mListData = new ArrayList<OrderListItemModel>();
    private LayoutInflater mInflater;
    /**
     * Used by notifyDataSetChanged on every refresh, so it has to be set through setListview
     * before the first setListData call.
     */
    private VXListView listview;
    private CallBackListListener mCallBackListListener;
    private ServerController serverController;

    public void setCallBack(CallBackListListener action) {
        this.mCallBackListListener = action;
    }

    /**
     * The server controller shows a progress indicator and forwards each business success to the
     * registered CallBackListListener, so setCallBack has to be called before a request through it
     * can succeed.
     */
    public NewOrderListAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        serverController = new ServerController(mContext);
        serverController.setbShowProcess(true).setCallBackInterface(new DefaultServerInterface() {
            public void businessSuccess() {
                super.businessSuccess();
                mCallBackListListener.callBack();
            }

            public void businessFail(ServerErrorResult data) {
                super.businessFail(data);
            }
        });
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise the records are copied, so later
     * changes to the caller's list only show after another call.
     */
    public void setListData(List<OrderListItemModel> listData) {
        if (listData != null) {
            mListData.clear();
            mListData.addAll(listData);
            notifyDataSetChanged();
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Resets the custom list view's measured state before the standard refresh runs.
        listview.setMeasured(false);
        super.notifyDataSetChanged();
    }

    public void setListview(VXListView listview) {
        this.listview = listview;
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow the row order rather than the order
        // record.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.i("getView", "getView------position##" + position);
        OrderListItemModel model = mListData.get(position);
        OrderListViewHolder viewHolder;
        // Rows are recycled: a new row caches its view lookups in a holder kept as the view tag,
        // and a reused row gets the holder back from that tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.order_list_item_layout_new, null);
            viewHolder = new OrderListViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (OrderListViewHolder) convertView.getTag();
        }
        if (model != null) {

            if (!StringUtil.emptyOrNull(model.amount)) {
                viewHolder.priceTxt.setText(mContext.getResources().getString(R.string.rmb) + model.amount);
            }
            else {
                // An empty amount clears the text, or a recycled row would keep the previous
                // order's price.
                viewHolder.priceTxt.setText("");
            }

            // The model rides on the container's tag so onClick can tell which order was tapped.
            viewHolder.itemContainer.setTag(model);
            viewHolder.itemContainer.setOnClickListener(this);
            viewHolder.productNameTxt.setText(model.productName);
            // orderTime is divided by 1000 before formatting, so it is passed in seconds; for
            // example 1500000000000 becomes 1500000000.
            viewHolder.checkinDate.setText(DateUtil.getTimeStringByFormat("yyyy-MM-dd", model.orderTime / 1000l));
            // On every bind the countdown is hidden and cancelled and both buttons are hidden,
            // because a reused row may still carry the last order's ticker or buttons. The
            // branches below show only what this order needs.
            viewHolder.leaveTimeTxt.setVisibility(View.GONE);
            viewHolder.leaveTimeTxt.cancel();
            viewHolder.goPayBtn.setVisibility(View.GONE);
            viewHolder.sendCodeBtn.setVisibility(View.GONE);
            // 是否退款状态orderStatus
            String refundStatus = model.refundStatus;
            // A non-empty refund status takes priority, and no order status or countdown is shown.
            if (!TextUtils.isEmpty(refundStatus)) {
                String reValue = model.refundStatus;
                viewHolder.statusTxt.setText(OrderHelperUtil.getRefundStatus(reValue, viewHolder.statusTxt));
            }
            else {
                // 是否过期
                long timedelta = model.startTimeToPay;
                // When getTimeDelta for the pay start time exceeds 30, the order status is built
                // with the expired flag set to true and no countdown starts.
                if (DateUtil.getTimeDelta(timedelta) > 30) {
                    viewHolder.statusTxt.setText(OrderHelperUtil.getOrderStatus(model.orderStatus,
                            viewHolder.statusTxt, viewHolder.goPayBtn, viewHolder.sendCodeBtn, true, model.saleMode));
                }
                else {
                    viewHolder.statusTxt.setText(OrderHelperUtil.getOrderStatus(model.orderStatus,
                            viewHolder.statusTxt, viewHolder.goPayBtn, viewHolder.sendCodeBtn, false, model.saleMode));
                    // Only status 1 (awaiting payment) inside the window gets a countdown. It
                    // starts at 1800000 ms (30 minutes) minus the time since startTimeToPay. For
                    // example, a payment started 10 minutes ago gives 1800000 − 600000 = 1200000
                    // ms left.
                    if (model.orderStatus == 1) {
                        long nowTime = +ParametersUtils.getExactlyCurrentTime();
                        viewHolder.leaveTimeTxt.setVisibility(View.VISIBLE);
                        viewHolder.leaveTimeTxt.start(1800000L - (nowTime - timedelta));
                    }
                    else {
                        viewHolder.leaveTimeTxt.setVisibility(View.GONE);
                    }
                }
            }

            viewHolder.peopelCount.setText(OrderHelperUtil.getOrderPeopleCount(model.amountItems));
            viewHolder.orderCodeTxt.setText(model.orderNo);
            viewHolder.goPayBtn.setTag(model);
            viewHolder.sendCodeBtn.setTag(model);
            viewHolder.goPayBtn.setOnClickListener(this);
            viewHolder.sendCodeBtn.setOnClickListener(this);
            // Resumes the send-code cooldown from the stored last send time, so a row rebound
            // after scrolling keeps the cooldown that onClick started.
            viewHolder.sendCodeBtn.startShutTime(model.sendCodeLastTime);
        }
        return convertView;
    }

    /**
     * Prefers the first big image when that entry is non-empty, then falls back to the first list
     * image, else returns "". For example, bigImg [""] with listImg ["a"] gives "a".
     */
    private String getImageViewUrl(Product model) {
        String url = "";
        if (model.bigImg != null && model.bigImg.size() > 0 && !StringUtil.emptyOrNull(model.bigImg.get(0))) {
            url = model.bigImg.get(0);
        }
        else if (model.listImg != null && model.listImg.size() > 0) {
            url = model.listImg.get(0);
        }

        return url;
    }

    /**
     * Implemented by the screen that owns the list; it is invoked from the server controller's
     * success callback.
     */
    public static interface CallBackListListener {
        public void callBack();
    }

    @Override
    public void onClick(View v) {
        // The row container and both buttons carry the row's model as their tag, so one handler
        // serves all three and picks the action by view id.
        int id = v.getId();
        OrderListItemModel model = (OrderListItemModel) v.getTag();

        if (id == R.id.left_container) {
            // 进入订单详情
            OrderController.gotoOrderDetailActivity(mContext, model.orderId);
            VSTUMeng.onEvent(mContext, R.string.Mine_jinrudingdanxiangqing, null);
        }
        // 重新支付或重新购买
        else if (id == R.id.cancel_btn) {
            // 待付款状态--重新支付
            if (model.orderStatus == 1) {
                // Rebuilds the order data the pay screen needs from the list record, including
                // people counts taken from amountItems. isBackToHome is set to false before the
                // pay screen opens.
                CreateOrderCachebean mCreateOrderCachebean = new CreateOrderCachebean();
                OrderHelperUtil.getPeopleCount(mCreateOrderCachebean, model.amountItems);
                mCreateOrderCachebean.productName = model.productName;
                mCreateOrderCachebean.tripDate = model.tripDate;
                mCreateOrderCachebean.amount = String.valueOf(model.amount);
                mCreateOrderCachebean.orderid = String.valueOf(model.orderId);
                mCreateOrderCachebean.isBackToHome = false;
                OrderController.gotoPayActivity(mContext, mCreateOrderCachebean);
                VSTUMeng.onEvent(mContext, R.string.Mine_chongxinzhifu, null);
            }
            else if (model.orderStatus == 60) {
            }
            // 重新购买
            else if (model.orderStatus == 97) {
                // For status 97 the product is opened again by its id as a string, so the user can
                // buy it again.
                TravelDetailController.goToProductDetail(mContext, String.valueOf(model.productId));
                VSTUMeng.onEvent(mContext, R.string.Mine_chongxingoumai, null);
            }
        }
        else if (id == R.id.sendcode_btn) {
            // Stamps the send time on the model right after the request, so getView can restore
            // the cooldown when this row is rebound.
            MineOrderManager.getInstance().requestSendSms(mContext, model.orderId);
            model.sendCodeLastTime = System.currentTimeMillis();
            ((ShutTimeView) v).startShutTime();
        }

    }

    /**
     * Caches the view lookups for one row layout so a recycled row does not repeat findViewById.
     */
    final class OrderListViewHolder {
        View itemContainer;
        VSTextView orderNumText;
        TextView orderCodeTxt;
        TextView statusTxt;
        TextView productNameTxt;
        TextView checkinDate;
        TextView peopelCount;
        TextView priceTxt;
        LockTimeTickerTextView leaveTimeTxt;
        TextView goPayBtn;
        ShutTimeView sendCodeBtn;

        public OrderListViewHolder(View view) {
            itemContainer = view.findViewById(R.id.left_container);
            orderNumText = (VSTextView) view.findViewById(R.id.order_num_text);
            orderCodeTxt = (TextView) view.findViewById(R.id.order_code);
            statusTxt = (TextView) view.findViewById(R.id.status);
            productNameTxt = (TextView) view.findViewById(R.id.product_name);
            checkinDate = (TextView) view.findViewById(R.id.checkin_date);
            peopelCount = (TextView) view.findViewById(R.id.peopel_count);
            priceTxt = (TextView) view.findViewById(R.id.amount);
            leaveTimeTxt = (LockTimeTickerTextView) view.findViewById(R.id.leave_time);
            goPayBtn = (TextView) view.findViewById(R.id.cancel_btn);
            sendCodeBtn = (ShutTimeView) view.findViewById(R.id.sendcode_btn);
        }
    }
}
