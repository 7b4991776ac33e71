/*
 * Fills rows of an order list from OrderListItemModel records and handles taps on each row's
 * container and buttons. setListData copies the records and refreshes the list, and getView binds
 * one recycled row per record. getView resets each row, then sets an icon by product type, a
 * styled price, the status text, a payment countdown and a send-code cooldown. Every clickable
 * view holds its row's model as a tag, so onClick can open the order detail or pay screen, reopen
 * the product, or resend the SMS code.
 */
package com.jalsalia.vswlx.view.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.synerel.sdk.api.ParametersUtils;
import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.interfaces.DefaultServerInterface;
import com.jalsalia.vswlx.base.model.ServerController;
import com.jalsalia.vswlx.base.model.ServerErrorResult;
import com.jalsalia.vswlx.base.utils.DateUtil;
import com.jalsalia.vswlx.base.utils.StringUtil;
import com.jalsalia.vswlx.base.widget.LockTimeTickerTextView;
import com.jalsalia.vswlx.base.widget.VSTextView;
import com.jalsalia.vswlx.view.detail.manager.TravelDetailController;
import com.jalsalia.vswlx.view.home.helper.HomePageHelpUtil;
import com.jalsalia.vswlx.view.list.model.Product;
import com.jalsalia.vswlx.view.mine.helper.OrderHelperUtil;
import com.jalsalia.vswlx.view.mine.manager.MineOrderManager;
import com.jalsalia.vswlx.view.mine.model.entity.OrderListItemModel;
import com.jalsalia.vswlx.view.mine.widget.ShutTimeView;
import com.jalsalia.vswlx.view.order.controller.OrderController;
import com.jalsalia.vswlx.view.order.model.cachebean.CreateOrderCachebean;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表数据适配器
 */
public class OrderListAdapter extends BaseAdapter implements View.OnClickListener {

    private Context mContext;
    /**
     * The adapter's private copy of the rows, which getCount, getItem and getView all read.
     */
    private List<OrderListItemModel> mListData = new ArrayList<OrderListItemModel>();
    private LayoutInflater mInflater;
    private CallBackListListener mCallBackListListener;
    private ServerController serverController;

    public void setCallBack(CallBackListListener action) {
        this.mCallBackListListener = action;
    }

    /**
     * The server controller shows a progress indicator and, on business success, calls the
     * listener set through setCallBack; that listener has to be set before a request succeeds.
     */
    public OrderListAdapter(Context context) {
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
     * Null input leaves the current rows in place. Non-null input is copied in and the list is
     * redrawn.
     */
    public void setListData(List<OrderListItemModel> listData) {
        if (listData != null) {
            mListData.clear();
            mListData.addAll(listData);
            notifyDataSetChanged();
        }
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
        // The id is just the position, so it changes whenever rows shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        OrderListItemModel model = mListData.get(position);
        OrderListViewHolder viewHolder;
        // A new row gets a holder stored in its tag, and a recycled row reuses that holder.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.order_list_item_layout, null);
            viewHolder = new OrderListViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (OrderListViewHolder) convertView.getTag();
        }
        if (model != null) {

            // Product type 2 gets the ticket icon and any other type gets the order icon. Both
            // branches set an icon, so a recycled row never keeps the wrong one.
            if (model.productType == 2) {
                viewHolder.orderNumText.setCompoundDrawable(
                        mContext.getResources().getDrawable(R.drawable.ticket), 0, 0, 0);
            }
            else {
                viewHolder.orderNumText.setCompoundDrawable(
                        mContext.getResources().getDrawable(R.drawable.icon_order), 0, 0, 0);
            }

            if (!StringUtil.emptyOrNull(model.amount)) {
                // The currency sign and the amount are built as one text with two styles, the sign
                // at 14 and the amount at 20, judging by the style names.
                viewHolder.priceTxt
                        .setText(HomePageHelpUtil.getSpannableStringBuilder(mContext,
                                R.style.text_14_f10180, mContext.getResources().getString(
                                        R.string.rmb), R.style.text_20_f10180, model.amount));
            }
            else {
                viewHolder.priceTxt.setText("");
            }

            viewHolder.itemContainer.setTag(model);
            viewHolder.itemContainer.setOnClickListener(this);
            viewHolder.productNameTxt.setText(model.productName);
            // orderTime is divided by 1000 first, so the formatter receives seconds, e.g.
            // 1700000000000 becomes 1700000000.
            viewHolder.checkinDate.setText(DateUtil.getTimeStringByFormat("yyyy-MM-dd",
                    model.orderTime / 1000l));
            // The ticker is cancelled and the buttons are hidden on every bind, so nothing from a
            // previous order survives recycling. The status branches then reveal what applies.
            viewHolder.leaveTimeTxt.setVisibility(View.GONE);
            viewHolder.leaveTimeTxt.cancel();
            viewHolder.goPayBtn.setVisibility(View.GONE);
            viewHolder.sendCodeBtn.setVisibility(View.GONE);
            // 是否退款状态orderStatus
            String refundStatus = model.refundStatus;
            // A refund status, when present, replaces the order status text and skips the
            // countdown.
            if (!TextUtils.isEmpty(refundStatus)) {
                String reValue = model.refundStatus;
                viewHolder.statusTxt.setText(OrderHelperUtil.getRefundStatus(reValue));
            }
            else {
                // 是否过期
                long timedelta = model.startTimeToPay;
                // If getTimeDelta for the pay start time is above 30, the status is built with the
                // expired flag true and no countdown runs.
                if (DateUtil.getTimeDelta(timedelta) > 30) {
                    viewHolder.statusTxt.setText(OrderHelperUtil.getOrderStatus(model.orderStatus,
                            viewHolder.goPayBtn, viewHolder.sendCodeBtn, true, model.saleMode));
                }
                else {
                    viewHolder.statusTxt.setText(OrderHelperUtil.getOrderStatus(model.orderStatus,
                            viewHolder.goPayBtn, viewHolder.sendCodeBtn, false, model.saleMode));
                    // An unexpired order with status 1 shows the remaining payment time: 1800000
                    // ms minus the time since startTimeToPay. For example, 25 minutes elapsed
                    // leaves 1800000 − 1500000 = 300000 ms.
                    if (model.orderStatus == 1) {
                        long nowTime = +ParametersUtils.getExactlyCurrentTime();
                        viewHolder.leaveTimeTxt.setVisibility(View.VISIBLE);
                        viewHolder.leaveTimeTxt.start(1800000L
                                - (nowTime - timedelta));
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
            // Restarts the cooldown from the last send time stored on the model, so it survives
            // the row being recycled.
            viewHolder.sendCodeBtn.startShutTime(model.sendCodeLastTime);
        }
        return convertView;
    }

    /**
     * Returns the first big image if it is non-empty, otherwise the first list image, otherwise
     * "".
     */
    private String getImageViewUrl(Product model) {
        String url = "";
        if (model.bigImg != null && model.bigImg.size() > 0
                && !StringUtil.emptyOrNull(model.bigImg.get(0))) {
            url = model.bigImg.get(0);
        }
        else if (model.listImg != null && model.listImg.size() > 0) {
            url = model.listImg.get(0);
        }

        return url;
    }

    /**
     * Called when the server controller reports a business success.
     */
    public static interface CallBackListListener {
        public void callBack();
    }

    @Override
    public void onClick(View v) {
        // All three clickable views carry the row's model as their tag; the view id decides the
        // action.
        int id = v.getId();
        OrderListItemModel model = (OrderListItemModel) v.getTag();

        if (id == R.id.item_container) {
            OrderController.gotoOrderDetailActivity(mContext, model.orderId);
        }
        else if (id == R.id.cancel_btn) {
            // 待付款状态--重新支付
            if (model.orderStatus == 1) {
                // Copies the people counts, name, trip date, amount and order id into a fresh
                // cache bean, so the pay screen can resume the unpaid order without going back to
                // home.
                CreateOrderCachebean mCreateOrderCachebean = new CreateOrderCachebean();
                OrderHelperUtil.getPeopleCount(mCreateOrderCachebean, model.amountItems);
                mCreateOrderCachebean.productName = model.productName;
                mCreateOrderCachebean.tripDate = model.tripDate;
                mCreateOrderCachebean.amount = String.valueOf(model.amount);
                mCreateOrderCachebean.orderid = String.valueOf(model.orderId);
                mCreateOrderCachebean.isBackToHome = false;
                OrderController.gotoPayActivity(mContext, mCreateOrderCachebean);
            }
            else if (model.orderStatus == 60) {
            }
            // 重新购买
            else if (model.orderStatus == 97) {
                // Status 97 leads back to the product detail page, opened by product id.
                TravelDetailController.goToProductDetail(mContext,
                        String.valueOf(model.productId));
            }
        }
        // 重新二维码
        else if (id == R.id.sendcode_btn) {
            MineOrderManager.getInstance().requestSendSms(mContext, model.orderId);
            // The send time is saved on the model right after the request, so getView can resume
            // this cooldown on rebind.
            model.sendCodeLastTime = System.currentTimeMillis();
            ((ShutTimeView) v).startShutTime();
        }

    }

    /**
     * Holds one row's looked-up views so recycled rows skip findViewById.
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
            itemContainer = view.findViewById(R.id.item_container);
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
