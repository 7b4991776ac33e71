/*
 * Shows a product passed in the fragment arguments. onCreateView inflates the layout and wires
 * click listeners. onActivityCreated then reads the Serializable "product" argument and fills the
 * title, code, price and top image. Clicking a section container flips the selected state of that
 * section's image, and the call button passes a tip string and a phone number to VTripCallManager;
 * every click first goes through a fast-double-click check. The top image gets reStartAnima(true)
 * in onResume and reStartAnima(false) in onPause. Of the over-scroll callbacks, only headerScroll
 * shows anything (a toast).
 */
package com.jalsalia.vswlx.view.detail.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.BaseFragment;
import com.jalsalia.vswlx.base.manager.TravelImageLoadOption;
import com.jalsalia.vswlx.base.manager.VTripCallManager;
import com.jalsalia.vswlx.base.utils.CheckDoubleClickUtil;
import com.jalsalia.vswlx.base.utils.StringUtil;
import com.jalsalia.vswlx.base.widget.AutoAnmiationScaleImageView;
import com.jalsalia.vswlx.base.widget.LoadingLayout;
import com.jalsalia.vswlx.base.widget.scrollview.StickyScrollView;
import com.jalsalia.vswlx.base.widget.scrollview.overscrollview.OverScrollView;
import com.jalsalia.vswlx.view.home.helper.HomePageHelpUtil;
import com.jalsalia.vswlx.view.list.model.Product;

import java.io.Serializable;

public class TravelDeatilCloneFragment extends BaseFragment implements View.OnClickListener, OverScrollView.OverScrollListener,OverScrollView.OverScrollTinyListener {
    /**
     * Returned by getTAG so a host can use it as the fragment-manager tag.
     */
    private final String TAG = "TravelDeatilFragment";
    private View mRootView;
    private LoadingLayout mLoadingLayout;
    private LayoutInflater mInflater;

    //商品信息模块
    TextView mProductNameTxt;
    TextView mProductCodeTxt;
    TextView mSalePriceTxt;
    AutoAnmiationScaleImageView mTopImageView;
    /**
     * Holds the first listImg entry, which is the URL that refreshData loads.
     */
    String mTopImageUrl;

    //亮点特色
    View mLightContainer;
    LinearLayout mLightEntityView;
    ImageView mLightImage;

    //旅行线路
    View mRouteContainer;
    LinearLayout mRouteEntityView;
    ImageView mRouteImage;

    //费用说明
    View mCastContainer;
    LinearLayout mCastEntityView;
    ImageView mCastImage;

    //预订须知
    View mBookingContainer;
    LinearLayout mBookEntityView;
    ImageView mBookImage;

    //咨询VIP 预订
    Button mCallVipTravelService;
    Button mBookBtn;

    StickyScrollView mScrollView;

    @Override
    protected void onMessageReceive(String actionName, int responseCode, String exception, Serializable data) {
        super.onMessageReceive(actionName, responseCode, exception, data);
        // GET_PRODUCT_DETAIL_ACTION is the only action listReceiveActions registers, so it is the
        // only one matched here.
        if (actionName.equals("GET_PRODUCT_DETAIL_ACTION")) {
        }
    }

    @Override
    public String[] listReceiveActions() {
        return new String[]{"GET_PRODUCT_DETAIL_ACTION"};
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.travel_detail_fragment_layout, container, false);
        mInflater = inflater;
        // Runs after inflation and before the view is returned, so listeners are wired before
        // onActivityCreated fills in data.
        initView();
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arguments must carry a Product under "product"; if the key is missing, good is null
        // and refreshData throws NullPointerException on good.title.
        Product  good = (Product) getArguments().getSerializable("product");
        refreshData(good);
    }


    /**
     * The code line is the product_detail_code string followed by productId. The price is built by
     * HomePageHelpUtil from the rmb symbol in style text_12_f10180 followed by salePrice in style
     * text_18_f10180.
     */
    private void refreshData(Product good) {
        //商品标题
        mProductNameTxt.setText(good.title);
        //商品编码
        mProductCodeTxt.setText(getString(R.string.product_detail_code) + good.productId);
        //商品价格
        mSalePriceTxt.setText(HomePageHelpUtil.getSpannableStringBuilder(getActivity(), R.style.text_12_f10180, getActivity().getResources().getString(R.string.rmb), R.style.text_18_f10180, good.salePrice));
        //商品顶部Image
        mTopImageUrl = good.listImg.get(0);
        // listImg.get(0) above needs at least one image or it throws IndexOutOfBoundsException; a
        // null or empty URL leaves the top image untouched.
        if (!StringUtil.emptyOrNull(mTopImageUrl)) {
            mTopImageView.setHaveBackGround(true);
            ImageLoader.getInstance().displayImage(mTopImageUrl, mTopImageView, TravelImageLoadOption.options);
        }
    }


    private void initView()
    {
        addListener();
        scrollLoosen();
    }

    //添加监听
    void addListener(){
        // The four section containers and both buttons all route to this fragment's onClick, which
        // dispatches on the view id.
        mLightContainer.setOnClickListener(this);
        mRouteContainer.setOnClickListener(this);
        mCastContainer.setOnClickListener(this);
        mBookingContainer.setOnClickListener(this);

        mCallVipTravelService.setOnClickListener(this);
        mBookBtn.setOnClickListener(this);
    }

    /**
     * AutoAnmiationScaleImageView的PaddingerHeader
     */
    private static final int PADDING = -10;

    @Override
    public void scrollDistance(int lastDistance, int totalDistance) {
        // Acts only while pulled past the top (totalDistance <= 0) and on a real move
        // (lastDistance != 0); a top image with zero bottom padding ends the call early.
        if (totalDistance <= 0 && lastDistance != 0) {

            if (mTopImageView.getPaddingBottom() == 0) {
                return;
            }
            // Java integer division truncates toward zero: totalDistance -41 gives -41 / 2 = -20,
            // so -10 - (-20) = 10.
            int newPadding = (PADDING - totalDistance / 2);
        }
    }

    @Override
    public void scrollLoosen() {
    }


    @Override
    public void headerScroll() {
        Toast.makeText(getActivity(), "开始刷新", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void footerScroll() {
    }

    @Override
    public void onResume() {
        super.onResume();
        mTopImageView.reStartAnima(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        mTopImageView.reStartAnima(false);
    }

    public String getTAG() {
        return TAG;
    }
    //*************************************************************TravelDeatilCloneFragment************************************************************************

    public static TravelDeatilCloneFragment newInstance(Bundle bundle) {
        // Arguments set through setArguments are kept when the system re-creates the fragment, so
        // onActivityCreated can read "product" again.
        TravelDeatilCloneFragment newFragment = new TravelDeatilCloneFragment();
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public void onClick(View v) {
        // Taps that isFastDoubleClick flags are dropped entirely.
        if (!CheckDoubleClickUtil.isFastDoubleClick()) {
            int viewId = v.getId();
            if (viewId == R.id.light) {
                // Flips the selected state: false becomes true on the first tap and false again on
                // the second. The other three sections do the same with their own images.
                mLightImage.setSelected(mLightImage.isSelected()?false:true);
            } else if (viewId == R.id.route_contianer) {
                mRouteImage.setSelected(mRouteImage.isSelected()?false:true);
            } else if (viewId == R.id.cast_contianer)  {
                mCastImage.setSelected(mCastImage.isSelected()?false:true);
            } else if (viewId == R.id.bookinginfor_contianer) {
                mBookImage.setSelected(mBookImage.isSelected()?false:true);
            } else if (viewId == R.id.call_vip) {
                // The tip text comes from the vip_service_toast resource, and the phone number is
                // the literal on the next line.
                String tips = getActivity().getResources().getString(R.string.vip_service_toast);
                String phone = "000-00000000";
                VTripCallManager.getInstance().callVIPService(getActivity(), tips, phone);
            } else if (viewId == R.id.bookbtn) {

            }
        }
    }

}
