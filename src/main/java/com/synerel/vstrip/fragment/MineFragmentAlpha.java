/*
 * Builds the user's profile page: a zooming scroll view with a header image, login text, avatar,
 * settings button, and two MineIndicator tab bars, both of which route clicks to onClick. Two
 * child fragments fill the tab areas. MineCollectFragmentAlpha goes into tab1_content; it is
 * created once and given both indicators so it can update their counts. NewOrderListFragment goes
 * into tab4_content; it is created on the first resume and refreshed on later ones. Switching
 * between the collect tab (index 0) and the order tab (index 3) toggles the content views and
 * moves analytics page tracking through umengPage. Meanwhile onResume, onPause and onHiddenChanged
 * start or end tracking for whichever of those two is current.
 */
package com.synerel.vstrip.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.synerel.sdk.umeng.VSTUMeng;
import com.synerel.vstrip.R;
import com.synerel.vstrip.activity.SettingActivity;
import com.synerel.vstrip.base.BaseFragment;
import com.synerel.vstrip.controller.NewSessionCallback;
import com.synerel.vstrip.controller.NewSessionController;
import com.synerel.vstrip.model.entity.NewUserEntity;
import com.synerel.vstrip.utils.DeviceUtil;
import com.synerel.vstrip.utils.Image.CustomImageLoader;
import com.synerel.vstrip.utils.Image.FrescoUtil;
import com.synerel.vstrip.utils.NewUserEntityKeeper;
import com.synerel.vstrip.utils.Utils;
import com.synerel.vstrip.utils.ViewUtil;
import com.synerel.vstrip.widget.MineIndicator;
import com.synerel.vstrip.widget.pulltozoomview.MineScrollViewAlpha;
import com.jalsalia.vswlx.base.manager.FragmentExchangeController;

public class MineFragmentAlpha extends BaseFragment implements View.OnClickListener{

    private View mRootView;
    private MineScrollViewAlpha mScrollView;

    /**
     * The two indicators are kept in step, since every tab click updates each of them with the
     * same index.
     */
    private MineIndicator mineIndicator;
    private MineIndicator topIndicator;
    private View tab1Content,tab2Content,tab3Content,tab4Content;
    private MineCollectFragmentAlpha mineCollectFragmentAlpha;
    private ImageView imgZoom;

    private SimpleDraweeView userHead;

    private ImageView settingBtn;

    private TextView loginBtn;


    /**
     * zoomWidth is set when the object is created, before any view exists. zoomHeight is read in
     * onCreateView, which runs before onActivityCreated calls setZoomImg, so both sizes are ready
     * for scaling.
     */
    private int zoomWidth = DeviceUtil.getScreenWidth();
    private int zoomHeight;

    private NewOrderListFragment mOrderListFagment;

    private int currentItem = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.mine_layout_alpha, container, false);

        zoomHeight = this.getResources().getDimensionPixelSize(R.dimen.mine_zoom_img_height);

        mScrollView = (MineScrollViewAlpha)mRootView.findViewById(R.id.mineScrollView);
        mScrollView.setDescendantFocusability();

        tab1Content = mRootView.findViewById(R.id.tab1_content);
        tab2Content = mRootView.findViewById(R.id.tab2_content);
        tab3Content = mRootView.findViewById(R.id.tab3_content);
        tab4Content = mRootView.findViewById(R.id.tab4_content);

        mineIndicator = (MineIndicator)mRootView.findViewById(R.id.head_indicator);
        mineIndicator.setTabClickListener(this);

        topIndicator = (MineIndicator)mRootView.findViewById(R.id.top_indicator);
        topIndicator.setTabClickListener(this);

        // The scroll view is given both indicators, with the top one first.
        mScrollView.setExternalIndicator(topIndicator, mineIndicator);

        imgZoom = (ImageView)mRootView.findViewById(R.id.iv_zoom);

        userHead = (SimpleDraweeView)mRootView.findViewById(R.id.user_head);
        userHead.setOnClickListener(this);

        loginBtn = (TextView)mRootView.findViewById(R.id.login_btn);
        loginBtn.setOnClickListener(this);

        settingBtn = (ImageView)mRootView.findViewById(R.id.settings_btn);
        settingBtn.setOnClickListener(this);

        initUmengPageName("");
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setZoomImg();
    }


    private void initCollectFragment(){
        // The collect fragment is created once per fragment instance, and later resumes reuse it.
        // The indicators are passed before it is attached so that its first callbacks can update
        // them.
        if(mineCollectFragmentAlpha == null) {
            mineCollectFragmentAlpha = new MineCollectFragmentAlpha();
            mineCollectFragmentAlpha.setIndicator(mineIndicator,topIndicator);
            if(getChildFragmentManager() != null) {
                FragmentExchangeController.initFragment(getChildFragmentManager(), mineCollectFragmentAlpha, "MineCollectFragmentAlpha", R.id.tab1_content);
            }
        }
    }

    private void initOrderFragment(){
        // The order fragment gets an empty argument bundle and is attached under its own tag from
        // getTAG.
        Bundle pageBundle = new Bundle();
        mOrderListFagment = NewOrderListFragment.newInstance(pageBundle);
        if(getChildFragmentManager() != null) {
            FragmentExchangeController.initFragment(getChildFragmentManager(), mOrderListFagment, mOrderListFagment.getTAG(), R.id.tab4_content);
        }
    }


    @Override
    public void onResume(){
        super.onResume();
        //更新登陆信息
        updateLoginInfo();
        //初始化列表
        initCollectFragment();
        refreshOrderList();

        // Page tracking starts only while isShowing is set, matching the check in onPause.
        if(isShowing) {
            umengPageStart(mineIndicator.getCurrentIndex());
        }
    }

    @Override
    public void onPause(){
        super.onPause();

        if(isShowing) {
            umengPageEnd(mineIndicator.getCurrentIndex());
        }
    }

    /**
     * The first call creates and attaches the order fragment, and every later call asks the
     * existing one to refresh through doRefresh.
     */
    private void refreshOrderList(){
        if(mOrderListFagment == null){
            initOrderFragment();
        }else{
            mOrderListFagment.doRefresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {

        super.onHiddenChanged(hidden);

        // Hiding ends tracking and showing starts tracking for the current tab index. Indices
        // other than 0 and 3 log nothing.
        int currentIndex = mineIndicator.getCurrentIndex();
        if(hidden){
            umengPageEnd(currentIndex);
        }else {
            umengPageStart(currentIndex);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void updateLoginInfo(){
        if(NewSessionController.getInstance().isLogin()) {
            // When logged in with an empty user name, the button keeps whatever text it had. A
            // non-empty name is shown after passing through Utils.hidenPhone.
            if(!TextUtils.isEmpty(NewUserEntityKeeper.readAccessToken().userName)) {
                loginBtn.setText(Utils.hidenPhone(NewUserEntityKeeper.readAccessToken().userName));
            }
        }else {
            loginBtn.setText("登录");
        }
        // The avatar is loaded from the stored token's headimgurl whether or not the user is
        // logged in.
        FrescoUtil.loadImageProgressive(userHead, NewUserEntityKeeper.readAccessToken().headimgurl, false, null);

    }

    /**
     * Index 0 maps to the collect-list page name and index 3 to the order-list page name; any
     * other index is ignored. umengPageStart uses the same mapping.
     */
    private void umengPageEnd(int currentIndex){
        if(currentIndex == 0)
        {
            VSTUMeng.onPageEnd(getResources().getString(R.string.mine_collect_list));//统计页面"收藏坚决"
        }else if(currentIndex == 3)
        {
            VSTUMeng.onPageEnd(getResources().getString(R.string.new_order_list));
        }
    }

    private void umengPageStart(int currentIndex){
        if(currentIndex == 0)
        {
            VSTUMeng.onPageStart(getResources().getString(R.string.mine_collect_list));//统计页面"收藏坚决"
        }else if(currentIndex == 3)
        {
            VSTUMeng.onPageStart(getResources().getString(R.string.new_order_list));
        }
    }

    /**
     * This reads the index after updateTab has already changed it. After a click to index 0 it
     * ends the order page and starts the collect page, and index 3 does the opposite. onClick
     * calls it only when the index actually changed.
     */
    private void umengPage(){
        int v = mineIndicator.getCurrentIndex();
        if(v == 0){
            VSTUMeng.onPageEnd(getResources().getString(R.string.new_order_list));
            VSTUMeng.onPageStart(getResources().getString(R.string.mine_collect_list));
        }else if(v == 3){
            VSTUMeng.onPageEnd(getResources().getString(R.string.mine_collect_list));//统计页面"收藏坚决"
            VSTUMeng.onPageStart(getResources().getString(R.string.new_order_list));
        }
    }

    @Override
    public void onClick(View v) {
        // The index is captured before updateTab so the tab cases can tell whether the selection
        // changed.
        int prevIndex = mineIndicator.getCurrentIndex();
        switch (v.getId()) {
            case R.id.login_btn:
            case R.id.user_head:
                // A session is requested only when the user is not logged in, and the login click
                // event is logged only in that case. The callback ignores the returned entity.
                if(!NewSessionController.getInstance().isLogin()) {
                    NewSessionController.getInstance().useSession(getActivity(), 2000, new NewSessionCallback() {
                        @Override
                        public void callback(NewUserEntity entity) {
                        }
                    });
                    VSTUMeng.onEvent(getActivity().getApplicationContext(), R.string.Mine_dengluanniu, null);
                }
                break;
            case R.id.settings_btn:
                startActivity(new Intent(this.getActivity(), SettingActivity.class));
                VSTUMeng.onEvent(getActivity().getApplicationContext(), R.string.Mine_shezhianniu, null);
                break;

            // Tab clicks can arrive from either indicator, since both use this listener, and both
            // indicators are moved to the same index.
            case R.id.user_collect:
                mineIndicator.updateTab(0);
                topIndicator.updateTab(0);
                tab1Content.setVisibility(View.VISIBLE);
                tab2Content.setVisibility(View.GONE);
                tab3Content.setVisibility(View.GONE);
                tab4Content.setVisibility(View.GONE);
                VSTUMeng.onEvent(getActivity().getApplicationContext(), R.string.Mine_shoucangliebiao, null);
                if(prevIndex != 0) {
                    umengPage();
                }
                break;
            case R.id.user_order_list:
                mineIndicator.updateTab(3);
                topIndicator.updateTab(3);
                // mOrderListFagment is created by refreshOrderList in onResume, so this case
                // relies on the fragment having been resumed at least once.
                mOrderListFagment.clickRefresh();
                tab1Content.setVisibility(View.GONE);
                tab2Content.setVisibility(View.GONE);
                tab3Content.setVisibility(View.GONE);
                tab4Content.setVisibility(View.VISIBLE);
                VSTUMeng.onEvent(getActivity().getApplicationContext(), R.string.Mine_dingdanliebiao, null);
                if(prevIndex != 3) {
                    umengPage();
                }
                break;
            default:
                break;

        }
    }

    //解析出图片
    private void setZoomImg() {
        // Resources are fetched on the calling thread and then used inside the background task.
        final Resources res = getResources();
        new AsyncTask() {
            private static final String BG_NAME = "mine_head_bg";

            @Override
            protected Object doInBackground(Object... params) {
                Bitmap bitmap = null;
                try {
                    // The source drawable is loaded even when the disk cache already holds the
                    // scaled bitmap.
                    BitmapDrawable src = (BitmapDrawable)res.getDrawable(R.drawable.mine_bg);
                    // A bitmap cached under BG_NAME is used first. Only on a cache miss is mine_bg
                    // scaled to zoomWidth by zoomHeight and written back under the same name.
                    bitmap = CustomImageLoader.getInstance().getBmpFromDiskCache(BG_NAME);
                    if(bitmap == null){
                        bitmap = ViewUtil.scaleBitmap(src.getBitmap(), zoomWidth, zoomHeight);
                        CustomImageLoader.getInstance().addBmpToDiskCache(BG_NAME, bitmap );
                    }
                } catch (OutOfMemoryError e) {
                    // On OutOfMemoryError the result is null, so onPostExecute leaves imgZoom
                    // showing whatever it had.
                    bitmap = null;
                }
                return bitmap;
            }

            @Override
            protected void onPostExecute(Object result) {
                if (result != null && ((result instanceof Bitmap))) {
                    imgZoom.setImageBitmap((Bitmap)result);
                }
            }
        }.execute();
    }
}
