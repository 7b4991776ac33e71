/*
 * Shows the posts that match a list of labels passed in the launching intent, optionally narrowed
 * to one type picked from a popup. onCreate reads the intent, builds the views, the list and the
 * popup, then initData asks for the available types and the first page of posts. The types fill
 * the popup adapter and reveal the filter arrow. A refresh replaces the adapter data with
 * lableSearchResult.posts, and load-more appends to that same list, so hasMore and the next offset
 * both come from its size. Picking a type in the popup stores it in type and refreshes from the
 * top.
 */
package com.synerel.vstrip.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.vstrip.R;
import com.synerel.vstrip.adapter.NewDiscoverScenAdapter;
import com.synerel.vstrip.adapter.SearchResultTypeAdapter;
import com.synerel.vstrip.base.BaseActivity;
import com.synerel.vstrip.base.SelectCallBack;
import com.synerel.vstrip.base.TravelReqCallBack;
import com.synerel.vstrip.logic.Label;
import com.synerel.vstrip.model.entity.LableSearchResult;
import com.synerel.vstrip.model.entity.LableSearchTypeInfo;
import com.synerel.vstrip.utils.DeviceUtil;
import com.synerel.vstrip.utils.Image.CustomImageLoader;
import com.synerel.vstrip.widget.dialog.SimpleProgressDialog;
import com.synerel.vstrip.widget.listview.XListView;

import java.util.ArrayList;
import java.util.List;

public class LabelSearchResultActivity extends BaseActivity implements XListView.IXListViewListener, SelectCallBack {

    private XListView mList;

    /**
     * Filled once from the SELECTLABELS extra and sent unchanged with the type, refresh and
     * load-more requests.
     */
    private List<String> labels =  new ArrayList<String>();
    /**
     * Only tested for emptiness, to choose the analytics page name.
     */
    private String fromType="";
    /**
     * Filter sent with refresh and load-more; starts as "all" and is replaced by the type of the
     * entry chosen in the popup.
     */
    private String type="all";
    private View titleBg;
    private View mFilterResultBg;
    private TextView mTitle;
    private ImageView mFilterFlag;
    private ImageView mBack;
    private PopupWindow popup;
    private View popupView;
    private ListView popupList;
    private SearchResultTypeAdapter popAdapter;
    /**
     * Latest refresh result; load-more appends into its posts list, so later offsets and hasMore
     * read the grown list.
     */
    private LableSearchResult lableSearchResult;
    private NewDiscoverScenAdapter mAdapter;
    public static final String SELECTLABELS = "selectLabels";
    public static final String TYPE = "type";
    private CustomImageLoader customImageLoader = CustomImageLoader.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_label_search_result);
        initIntent();
        initView();
        initList();
        // The retry handler shows the progress dialog and reruns both the type and the post
        // requests.
        initLoadingLayout(R.id.loading_layout,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleProgressDialog.show(LabelSearchResultActivity.this);
                initData();
            }
        });
        // Must run before initData, because the getLableTypes callback writes into popAdapter,
        // which is created here.
        initPopupWindow();
        initData();
        hideLoadingLayout();

        // A non-empty TYPE extra selects the hot-label page name; otherwise the search-label name
        // is used.
        if(!TextUtils.isEmpty(fromType)){
            initUmengPageName(R.string.hot_label_list);
        }else{
            initUmengPageName(R.string.search_label_list);
        }
    }

    private void initView(){
        titleBg= findViewById(R.id.label_search_result_bg);
        mFilterResultBg = findViewById(R.id.label_search_result_filter);
        mTitle = (TextView) findViewById(R.id.label_search_result_title);
        mFilterFlag=(ImageView) findViewById(R.id.label_search_result_more);
        mBack=(ImageView) findViewById(R.id.label_search_result_back);
        mList=(XListView) findViewById(R.id.label_search_result_mListview);

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setMFilterListener();
    }
    private void setMFilterListener(){
        mFilterResultBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while the arrow is hidden, that is, until getLableTypes has
                // returned at least one type.
                if(mFilterFlag.getVisibility()==View.VISIBLE){
                    showResultFilter();
                }
            }
        });
    }
    private void initList(){
        mList.setXListViewListener(this);
        mList.setPullRefreshEnable(true);
        // Pull-to-load stays off until a result shows that more posts exist than are loaded.
        mList.setPullLoadEnable(false);
        mAdapter=new NewDiscoverScenAdapter(this);
        mList.setAdapter(mAdapter, false);
        // ImageLoader pauses only while flinging, not during a normal scroll; the inner listener
        // applies the same rule to CustomImageLoader, resuming it on any other scroll state.
        mList.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(),false, true, new AbsListView.OnScrollListener(){

            @Override
            public void onScrollStateChanged(AbsListView listView, int i) {
                if(i == SCROLL_STATE_FLING) {
                    customImageLoader.setPauseWork(true);
                }else {
                    customImageLoader.setPauseWork(false);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        }));
    }
    private void initIntent(){
        Intent intent = getIntent();
        if(intent!=null){
            // The caller is expected to pass the SELECTLABELS list; ArrayList.addAll rejects null
            // with a NullPointerException.
            labels.addAll(intent.getStringArrayListExtra(SELECTLABELS));
            fromType=intent.getStringExtra(TYPE);
        }
    }
    private void initData(){

        getLableTypes();
        refreshData();
    }

    /**
     * Loads the first page for the current labels and type. Whatever the outcome, the callback
     * dismisses the dialog, scrolls to the top, ends the refresh animation and re-evaluates
     * pull-to-load.
     */
    private void refreshData(){
        Label.getInstance().refreshByType(labels, type, new TravelReqCallBack() {
            @Override
            public void callBack(Object obj, boolean isSuccess) {
                if(isSuccess){
                    hideError();
                    lableSearchResult=(LableSearchResult)obj;
                    if(lableSearchResult!=null){
                        // The adapter is updated even for an empty list, so posts from an earlier
                        // type disappear.
                        mAdapter.updateData(lableSearchResult.posts);
                        if((lableSearchResult.posts).size()==0){
                            showNoDataError(0,"");
                        }
                    }
                }else{
                    // On failure lableSearchResult keeps the previous result, so the hasMore check
                    // below reads the older data.
                    showError();
                }
                SimpleProgressDialog.dismiss();
                mList.setSelection(0);
                mList.stopRefresh();
                if(hasMore()){
                    mList.setPullLoadEnable(true);
                }else{
                    mList.setPullLoadEnable(false);
                }



            }
        });
    }
    /**
     * True only when fewer posts are held than totalCount. For example, 20 posts with totalCount
     * 45 gives true, and 45 of 45 gives false; a null result or null posts also give false.
     */
    public boolean hasMore(){
        if(lableSearchResult!=null
                &&(lableSearchResult.posts)!= null
                &&(lableSearchResult.posts).size()<(lableSearchResult.totalCount) ){
            return true;
        }else{
            return false;
        }
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void onLoadMore() {
        if(hasMore()){
            // The offset is the number of posts already held. For example, with 20 posts loaded
            // the next page is requested from index 20.
            int index=0;
            if(lableSearchResult!=null&&(lableSearchResult.posts)!=null){
                index=(lableSearchResult.posts).size();
            }
            Label.getInstance().loadMore(labels, type, index, new TravelReqCallBack() {
                @Override
                public void callBack(Object obj, boolean isSuccess) {
                    if(isSuccess){
                        LableSearchResult tmpLableSearchResult=(LableSearchResult)obj;
                        if(tmpLableSearchResult!=null){
                            // Appending to the existing list keeps hasMore and the next offset in
                            // step with what is shown.
                            lableSearchResult.posts.addAll(tmpLableSearchResult.posts);
                            mAdapter.updateData(lableSearchResult.posts);
                        }
                    }else{
                        // The toast reports a failed load; the list and the loaded posts stay as
                        // they were.
                        ToastUtils.showToast("加载失败");
                    }
                    mList.stopLoadMore();
                    if(hasMore()){
                        mList.setPullLoadEnable(true);
                    }else{
                        mList.setPullLoadEnable(false);
                    }

                }
            });
        }
    }

    /**
     * Shows the progress dialog, which the refreshData callback dismisses. A non-empty type list
     * shows the arrow and fills the popup; an empty list hides the arrow; a failed request leaves
     * the arrow as it was.
     */
    private void getLableTypes(){
        SimpleProgressDialog.show(this);
        Label.getInstance().getLabelTypes(labels, new TravelReqCallBack() {
            @Override
            public void callBack(Object obj, boolean isSuccess) {
                if(isSuccess){
                    List<LableSearchTypeInfo> types = (List<LableSearchTypeInfo> )obj;
                    if(types!=null&&types.size()>0){
                        mFilterFlag.setVisibility(View.VISIBLE);
                        popAdapter.setPhotoData(types);
                    }else{
                        mFilterFlag.setVisibility(View.GONE);
                    }
                }
            }
        });
    }


    @Override
    public void finish() {
        // RESULT_OK is returned on every close, including the back button.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Image work resumes while the screen is visible; onPause pauses it again.
        customImageLoader.setPauseWork(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        customImageLoader.setPauseWork(true);
    }

    private void showResultFilter(){
        if(!popup.isShowing()){
            showPopup();
        }else{
            hidePopup();
        }

    }

    public void showPopup(){

        showAnimation(mFilterFlag);
        if(popup!=null){
            int[] location = new int[2];
            mFilterResultBg.getLocationOnScreen(location);
            // The popup drops below the title bar, shifted so it sits under the filter area. For
            // example, if the filter area starts at x=300 px, is 200 px wide and dip2px(70)
            // returns 210, the x offset is 300 + 100 - 210 = 190.
            popup.showAsDropDown(titleBg, location[0] + mFilterResultBg.getMeasuredWidth()/2 - DeviceUtil.dip2px(70), 0);
        }
    }

    public void hidePopup(){
        showReverseAnimation(mFilterFlag);
        if(popup!=null){
            popup.dismiss();
        }
    }
    private void initPopupWindow(){
        popupView = View.inflate(getApplicationContext(), R.layout.popview_label_search_filter, null);
        popup = new PopupWindow(getApplicationContext());
        popupView.setFocusable(true);
        popupView.setFocusableInTouchMode(true);
        popup.setFocusable(true);
        popup.setContentView(popupView);
        popup.setOutsideTouchable(true);

        // Opaque black, then alpha 204 of 255 makes the background about 80% opaque.
        ColorDrawable dw = new ColorDrawable(0xFF000000);
        dw.setAlpha(204);
        popup.setBackgroundDrawable(dw);
        popup.setWindowLayoutMode(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        popupList= (ListView) popupView.findViewById(R.id.popview_label_search_list);
        popAdapter = new SearchResultTypeAdapter(this);
        popAdapter.setSelectCallBack(this);
        popupList.setAdapter(popAdapter);
        // Any dismissal, including a touch outside the popup, rotates the arrow back.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                showReverseAnimation(mFilterFlag);

            }
        });

    }

    /**
     * Rotates the view half a turn counterclockwise about its centre over 500 ms; fillAfter keeps
     * the final angle. showReverseAnimation undoes this.
     */
    public void showAnimation(View view){
        RotateAnimation rta = new RotateAnimation(0, -180,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rta.setDuration(500);
        rta.setFillAfter(true);
        view.startAnimation(rta);
    }
    public void showReverseAnimation(View view){

        RotateAnimation rta = new RotateAnimation(-180, 0,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rta.setDuration(500);
        rta.setFillAfter(true);
        view.startAnimation(rta);
    }

    @Override
    public void onSelectCallBack(Object obj) {
        // Only LableSearchTypeInfo selections act. The title then shows the chosen entry, and the
        // posts reload from the first page for its type.
        if(obj!=null&&obj instanceof LableSearchTypeInfo){
            LableSearchTypeInfo temp =(LableSearchTypeInfo)obj;
            hidePopup();
            mTitle.setText(temp.title);
            type = temp.type;
            SimpleProgressDialog.show(LabelSearchResultActivity.this);
            refreshData();
        }
    }
}
