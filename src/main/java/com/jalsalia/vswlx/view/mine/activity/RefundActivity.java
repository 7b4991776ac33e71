/*
 * Shows the status and money breakdown of one order's refund, plus the product's booking notice in
 * a web view. onCreate binds the views, then starts two independent requests: the product detail
 * through TravelDetailManager, whose listener fills the notice, and the refund detail through
 * MineOrderManager, which is given the shared cache bean and the ServerController. When the
 * controller reports business success, initData reads that bean to choose which sections are
 * visible and to fill in the amounts. Both paths set the order notice container's visibility, so
 * whichever finishes last decides it.
 */
package com.jalsalia.vswlx.view.mine.activity;

import java.math.BigDecimal;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synerel.sdk.customui.titlebar.ISDKTitleBar;
import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.BaseActivity;
import com.jalsalia.vswlx.base.interfaces.DefaultServerInterface;
import com.jalsalia.vswlx.base.model.ServerController;
import com.jalsalia.vswlx.base.model.ServerErrorResult;
import com.jalsalia.vswlx.base.utils.DateUtil;
import com.jalsalia.vswlx.base.utils.StringUtil;
import com.jalsalia.vswlx.view.detail.entity.model.ProductDetail;
import com.jalsalia.vswlx.view.detail.manager.TravelDetailManager;
import com.jalsalia.vswlx.view.home.helper.HomePageHelpUtil;
import com.jalsalia.vswlx.view.mine.helper.OrderHelperUtil;
import com.jalsalia.vswlx.view.mine.manager.MineOrderManager;
import com.jalsalia.vswlx.view.mine.model.bean.RefundDetailCachebean;

public class RefundActivity extends BaseActivity implements ISDKTitleBar {
    LinearLayout container1;
    LinearLayout container2;
    TextView amont1;
    TextView amont2;
    TextView productName;
    TextView date;
    TextView mTip;
    TextView mTotal;
    TextView mReason;
    TextView amont3;
    LinearLayout amount_container;
    SDKTitleBar mTitleBar;
    WebView refund_notice;
    /**
     * Order id read from the ORDER_ID extra in requestRefundDetail; it is 0 when the extra is
     * absent.
     */
    public long mOrderId;
    LinearLayout information_container;
    LinearLayout orderNotice_continer;

    private ServerController serverController;
    /**
     * Starts as an empty object so requestDetailInfo can store the product id before any response
     * arrives; the success callback then replaces it with the loaded detail.
     */
    private ProductDetail productDetail = new ProductDetail();
    /**
     * Intent extra key under which callers pass the order id as a long.
     */
    public static String ORDER_ID = "ORDER_ID";
    /**
     * Handed to MineOrderManager in requestRefundDetail and read by initData after the server call
     * succeeds, so both must see this same instance.
     */
    RefundDetailCachebean mRefundDetailCachebean = new RefundDetailCachebean();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refund_order_fail_layout);
        // Views and the ServerController must exist before the requests below, since their
        // callbacks write into these views.
        initView();
        mTitleBar.setSDKTitlebarListener(this);
        requestDetailInfo();
        requestRefundDetail();
    }
    void initView() {
        mTitleBar = (SDKTitleBar) findViewById(R.id.title);
        container1 = (LinearLayout) findViewById(R.id.container1);
        container2 = (LinearLayout) findViewById(R.id.container2);
        mTip = (TextView) findViewById(R.id.refund_tip);
        amount_container = (LinearLayout) findViewById(R.id.amount_container);
        information_container = (LinearLayout) findViewById(R.id.information_container);
        orderNotice_continer = (LinearLayout) findViewById(R.id.order_notice_container);
        refund_notice = (WebView) findViewById(R.id.refund_notice_web);
        amont1 = (TextView) findViewById(R.id.amont1);
        amont2 = (TextView) findViewById(R.id.amont2);
        amont3 = (TextView) findViewById(R.id.amont3);
        productName = (TextView) findViewById(R.id.productname);
        date = (TextView) findViewById(R.id.date);
        mTotal = (TextView) findViewById(R.id.total);
        mReason = (TextView) findViewById(R.id.reason);
        serverController = new ServerController(this);
        // Shows a progress indicator during the call; only a business success leads to initData,
        // while a failure gets just the default handling.
        serverController.setbShowProcess(true).setCallBackInterface(new DefaultServerInterface() {

            @Override
            public void businessSuccess() {
                super.businessSuccess();
                initData();
            }

            @Override
            public void businessFail(ServerErrorResult data) {
                super.businessFail(data);
            }
        });

    }

    @Override
    public void onLeftClicked() {
        finish();
    }

    @Override
    public void onRightClicked() {

    }

    @Override
    public void onTitleClicked() {

    }
    void initData(){
        // Returns before any view is touched if the refund detail has not been filled in.
        if (mRefundDetailCachebean == null || mRefundDetailCachebean.detail == null) {
            return;
        }
        // Statuses 0 to 2 show an in-progress tip and the order notice, 8 shows the first
        // container without amounts, 9 shows a cancelled tip, and 10 shows the second container
        // with amounts; any other value leaves the layout's default visibility.
        switch(mRefundDetailCachebean.detail.data.refundStatus) {
            case 0:
            case 1:
            case 2:
                mTip.setVisibility(View.VISIBLE);
                mTip.setText("正在处理,请耐心等待");
                Drawable drawable = this.getResources().getDrawable(R.drawable.icon_warm);
                // setCompoundDrawables draws a drawable with its own bounds, so the bounds are set
                // to its minimum size first or the icon would not appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTip.setCompoundDrawables(drawable, null, null, null);
                orderNotice_continer.setVisibility(View.VISIBLE);
                break;
            case 8:
                container1.setVisibility(View.VISIBLE);
                container2.setVisibility(View.GONE);
                amount_container.setVisibility(View.GONE);

                break;
            case 9:
                mTip.setVisibility(View.VISIBLE);
                mTip.setText("已取消");
                break;
            case 10:
                mTip.setVisibility(View.VISIBLE);
                container2.setVisibility(View.VISIBLE);
                amount_container.setVisibility(View.VISIBLE);
                container1.setVisibility(View.GONE);
                 orderNotice_continer.setVisibility(View.GONE);
                break;
        }

         // The amount lines below are filled for every status, even where their container is
         // hidden.
         amont1.setText(HomePageHelpUtil.getTitleAndValueSpannableStringBuilder(this, R.style.text_15_000000, "订单总金额:     ", getString(R.string.rmb),
                R.style.text_18_f10180, mRefundDetailCachebean.detail.data.orderMoney));
         amont2.setText(HomePageHelpUtil.getTitleAndValueSpannableStringBuilder(this, R.style.text_15_000000, "退款金额:      ", getString(R.string.rmb),
                 R.style.text_18_f10180, mRefundDetailCachebean.detail.data.returnMoney));
        // The deducted amount is the order total minus the refund, e.g. "100.00" minus "80.50"
        // gives "19.50"; BigDecimal keeps the decimals exact, and toPlainString avoids exponent
        // notation. It is skipped when StringUtil.emptyOrNull reports either value, which leaves
        // amont3 unchanged. A non-numeric string would make the BigDecimal constructor throw
        // NumberFormatException.
        if (!StringUtil.emptyOrNull(mRefundDetailCachebean.detail.data.returnMoney) && !StringUtil.emptyOrNull(mRefundDetailCachebean.detail.data.orderMoney)) {
             BigDecimal o = new BigDecimal(mRefundDetailCachebean.detail.data.orderMoney.trim());
             BigDecimal p  = new BigDecimal(mRefundDetailCachebean.detail.data.returnMoney.trim());
             BigDecimal kouchu = o.subtract(p);
             amont3.setText(HomePageHelpUtil.getTitleAndValueSpannableStringBuilder(this, R.style.text_15_000000, "扣除金额:      ", getString(R.string.rmb),
                     R.style.text_18_f10180, kouchu.toPlainString()));
         }

         productName.setText(mRefundDetailCachebean.detail.data.productName);
         date.setText(DateUtil.getDateByInt(mRefundDetailCachebean.detail.data.tripDate));
         // The total line repeats the order amount, not the refund.
         mTotal.setText(HomePageHelpUtil.getTitleAndValueSpannableStringBuilder(this, R.style.text_15_000000, "合计:   ", getString(R.string.rmb),
                 R.style.text_18_f10180, mRefundDetailCachebean.detail.data.orderMoney));
         mReason.setText(mRefundDetailCachebean.detail.data.refundReason);
    }
    void requestRefundDetail() {
        // The id is read when the request is made; a missing extra sends 0 to the manager.
        mOrderId = getIntent().getLongExtra(ORDER_ID, 0);
        MineOrderManager.getInstance().requestRefundDetail(mRefundDetailCachebean, mOrderId, serverController);
    }
    void requestDetailInfo(){
        // Falls back to product id 1 when the "productId" extra is missing.
        productDetail.productId = getIntent().getLongExtra("productId", 1);
        TravelDetailManager.getInstance().requestDetailInfo(Long.toString(productDetail.productId));
        // On success, product type 2 takes its notice from ticketDetail.bookNotice and every other
        // type takes it from bookDesc. A non-empty notice is loaded into the web view and the
        // container is shown, while an empty one hides the container. Failure does nothing, so the
        // container keeps whatever the layout or initData set.
        TravelDetailManager.CallBackDetailListener mcallBackDetailListener = new TravelDetailManager.CallBackDetailListener() {
            @Override
            public void successCallBack(ProductDetail loadDeatailEntity) {
                productDetail = loadDeatailEntity;
                if (productDetail.productType == 2) {
                    if (!TextUtils.isEmpty(productDetail.ticketDetail.bookNotice)) {
                        OrderHelperUtil.loadUrl(refund_notice, productDetail.ticketDetail.bookNotice, null, null);
                        findViewById(R.id.order_notice_container).setVisibility(View.VISIBLE);
                    }
                    else {
                        findViewById(R.id.order_notice_container).setVisibility(View.GONE);
                    }
                }
                else {
                   if (!TextUtils.isEmpty(productDetail.bookDesc)) {
                       OrderHelperUtil.loadUrl(refund_notice, productDetail.bookDesc, null, null);
                       findViewById(R.id.order_notice_container).setVisibility(View.VISIBLE);
                   }
                   else {
                       findViewById(R.id.order_notice_container).setVisibility(View.GONE);
                   }
                }
            }

            @Override
            public void failCallBack(String errorMessage) {

            }

        };
        TravelDetailManager.getInstance().setCallBackDetailListener(mcallBackDetailListener);
    }
}
