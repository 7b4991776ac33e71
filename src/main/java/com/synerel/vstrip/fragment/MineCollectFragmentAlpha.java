/*
 * Shows the user's favourites in four sections, one MineGridViewHolder per type key
 * ("videodetail", "talentnote", "topicdetail", "destination"), each placed in its own frame. On
 * every resume, reqAllMyFavor issues one request per type through UserInfo. Each callback fills
 * its own section and passes the whole result map to the two indicators supplied through
 * setIndicator. It then recomputes the empty-state layout from the count that topIndicator
 * returns. Holders are built in onActivityCreated, after onCreateView has found the frames and
 * before onResume starts any request, so callbacks find the holders already in place.
 */
package com.synerel.vstrip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.synerel.vstrip.R;
import com.synerel.vstrip.activity.MainMenuActivity;
import com.synerel.vstrip.base.BaseFragment;
import com.synerel.vstrip.base.TravelReqCallBack;
import com.synerel.vstrip.logic.UserInfo;
import com.synerel.vstrip.model.entity.FullInfoEntity;
import com.synerel.vstrip.model.response.FavorListSingleTypeResp;
import com.synerel.vstrip.widget.MineGridViewHolder;
import com.synerel.vstrip.widget.MineIndicator;

import java.util.ArrayList;
import java.util.HashMap;

public class MineCollectFragmentAlpha extends BaseFragment {

    private View mRootView;
    /**
     * These frames host the four holder views, in the same order as the type keys.
     */
    private FrameLayout typ0Frame, typ1Frame, typ2Frame, typ3Frame;
    /**
     * These are divider views: line0, line1 and line2 follow whether the talentnote, topicdetail
     * and destination lists have items.
     */
    private View line0, line1, line2;
    private MineGridViewHolder type0Holder, type1Holder, type2Holder, type3Holder;

    /**
     * These are the empty-state views. The image and summary text are fixed in onCreateView, and
     * the go button opens the main screen.
     */
    private View emptyLayout;
    private ImageView emptyImg;
    private Button btnGo;
    private TextView txtSummery;

    /**
     * Both indicators are supplied by the parent through setIndicator. Either may be null, in
     * which case the callbacks skip it.
     */
    private MineIndicator mineIndicator;
    private MineIndicator topIndicator;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.mine_collect_all_layout, container, false);

        typ0Frame = (FrameLayout) mRootView.findViewById(R.id.type_0f);
        typ1Frame = (FrameLayout) mRootView.findViewById(R.id.type_1f);
        typ2Frame = (FrameLayout) mRootView.findViewById(R.id.type_2f);
        typ3Frame = (FrameLayout) mRootView.findViewById(R.id.type_3f);

        line0 = mRootView.findViewById(R.id.line_0);
        line1 = mRootView.findViewById(R.id.line_1);
        line2 = mRootView.findViewById(R.id.line_2);

        emptyLayout = mRootView.findViewById(R.id.empty_layout);
        // Stays hidden until a favourite callback decides its visibility from topIndicator's
        // count.
        emptyLayout.setVisibility(View.GONE);
        emptyImg = (ImageView)mRootView.findViewById(R.id.empty_img);
        emptyImg.setImageResource(R.drawable.img_collect_empty);
        txtSummery = (TextView)mRootView.findViewById(R.id.empty_summery);
        txtSummery.setText(R.string.mine_empty_collect_summery);
        btnGo = (Button)mRootView.findViewById(R.id.go_to);

        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts MainMenuActivity with "main_page_tab_select" set to 1, the value that
                // MainFragment.switchTab maps to TAB_1.
                Intent intent = new Intent(getActivity(), MainMenuActivity.class);
                intent.putExtra("main_page_tab_select", 1);
                getActivity().startActivity(intent);
            }
        });

        initUmengPageName("");
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Each holder is built with the same type key that its request in reqAllMyFavor uses, so
        // each type's list lands in the matching grid.
        type0Holder = new MineGridViewHolder(getActivity(), "videodetail");
        type1Holder = new MineGridViewHolder(getActivity(), "talentnote");
        type2Holder = new MineGridViewHolder(getActivity(), "topicdetail");
        type3Holder = new MineGridViewHolder(getActivity(), "destination");

        // Index 0 makes each holder view the first child of its frame, so it draws beneath any
        // views the layout already placed there.
        typ0Frame.addView(type0Holder.getRootView(), 0);
        typ1Frame.addView(type1Holder.getRootView(), 0);
        typ2Frame.addView(type2Holder.getRootView(), 0);
        typ3Frame.addView(type3Holder.getRootView(), 0);
    }

    @Override
    public void onResume(){
        super.onResume();
        // This runs on every resume, so all four sections reload whenever the fragment returns to
        // the foreground.
        reqAllMyFavor();
    }

    /**
     * This must be called before the requests complete for counts to reach the indicators. A null
     * for either argument is tolerated by the callbacks.
     */
    public void setIndicator(MineIndicator indicator, MineIndicator indicator_top){
        mineIndicator = indicator;
        topIndicator = indicator_top;
    }

    /**
     * Each callback receives a map from type key to response. Its list is null when the map is
     * null, lacks the key, or holds a null response or null data, and updateUi receives that null
     * as it is. All four callbacks overwrite emptyLayout's visibility, so whichever finishes last
     * decides it.
     */
    public void reqAllMyFavor(){

        UserInfo.getInstance().reqFavorList("videodetail", true, new TravelReqCallBack() {
            @Override
            public void callBack(Object obj, boolean isRefresh) {
                HashMap<String, FavorListSingleTypeResp> typeMap = (HashMap<String, FavorListSingleTypeResp>)obj;
                ArrayList<FullInfoEntity> list = null;
                FavorListSingleTypeResp favorListSingleTypeResp = null;
                if(typeMap != null && typeMap.containsKey("videodetail")){
                    favorListSingleTypeResp = typeMap.get("videodetail");
                    if(favorListSingleTypeResp != null && favorListSingleTypeResp.data != null){
                        list = favorListSingleTypeResp.data.list;
                    }
                }
                // Both indicators receive the whole map, not only this type's list.
                type0Holder.updateUi(list);
                //更新 indicator
                if(mineIndicator != null)
                    mineIndicator.updateNum(typeMap);

                // length stays 0 when topIndicator is null, which shows the empty layout. For
                // example, updateNum returning 0 makes it VISIBLE and returning 5 makes it GONE.
                int length = 0;
                if(topIndicator != null)
                    length = topIndicator.updateNum(typeMap);
                if(length < 1){
                    emptyLayout.setVisibility(View.VISIBLE);
                }else{
                    emptyLayout.setVisibility(View.GONE);
                }

            }
        });

        UserInfo.getInstance().reqFavorList("talentnote", true, new TravelReqCallBack() {
            @Override
            public void callBack(Object obj, boolean isRefresh) {
                HashMap<String, FavorListSingleTypeResp> typeMap = (HashMap<String, FavorListSingleTypeResp>)obj;
                ArrayList<FullInfoEntity> list = null;
                FavorListSingleTypeResp favorListSingleTypeResp = null;
                if(typeMap != null && typeMap.containsKey("talentnote")){
                    favorListSingleTypeResp = typeMap.get("talentnote");
                    if(favorListSingleTypeResp != null && favorListSingleTypeResp.data != null){
                        list = favorListSingleTypeResp.data.list;
                    }
                }
                type1Holder.updateUi(list);
                //更新 indicator
                if(mineIndicator != null)
                    mineIndicator.updateNum(typeMap);
                int length = 0;
                if(topIndicator != null)
                    length = topIndicator.updateNum(typeMap);
                // line0 is shown once the talentnote list has at least one item, and a null or
                // empty list hides it. The videodetail callback sets no divider.
                if(list != null && list.size() >= 1){
                    line0.setVisibility(View.VISIBLE);
                }else{
                    line0.setVisibility(View.GONE);
                }
                if(length < 1){
                    emptyLayout.setVisibility(View.VISIBLE);
                }else{
                    emptyLayout.setVisibility(View.GONE);
                }
            }
        });

        UserInfo.getInstance().reqFavorList("topicdetail", true, new TravelReqCallBack() {
            @Override
            public void callBack(Object obj, boolean isRefresh) {
                HashMap<String, FavorListSingleTypeResp> typeMap = (HashMap<String, FavorListSingleTypeResp>)obj;
                ArrayList<FullInfoEntity> list = null;
                FavorListSingleTypeResp favorListSingleTypeResp = null;
                if(typeMap != null && typeMap.containsKey("topicdetail")){
                    favorListSingleTypeResp = typeMap.get("topicdetail");
                    if(favorListSingleTypeResp != null && favorListSingleTypeResp.data != null){
                        list = favorListSingleTypeResp.data.list;
                    }
                }
                type2Holder.updateUi(list);
                //更新 indicator
                if(mineIndicator != null)
                    mineIndicator.updateNum(typeMap);
                int length = 0;
                if(topIndicator != null)
                    length = topIndicator.updateNum(typeMap);
                // The same rule applies here: line1 follows whether the topicdetail list has at
                // least one item.
                if(list != null && list.size() >= 1){
                    line1.setVisibility(View.VISIBLE);
                }else{
                    line1.setVisibility(View.GONE);
                }
                if(length < 1){
                    emptyLayout.setVisibility(View.VISIBLE);
                }else{
                    emptyLayout.setVisibility(View.GONE);
                }
            }
        });

        UserInfo.getInstance().reqFavorList("destination", true, new TravelReqCallBack() {
            @Override
            public void callBack(Object obj, boolean isRefresh) {
                HashMap<String, FavorListSingleTypeResp> typeMap = (HashMap<String, FavorListSingleTypeResp>)obj;
                ArrayList<FullInfoEntity> list = null;
                FavorListSingleTypeResp favorListSingleTypeResp = null;
                if(typeMap != null && typeMap.containsKey("destination")){
                    favorListSingleTypeResp = typeMap.get("destination");
                    if(favorListSingleTypeResp != null && favorListSingleTypeResp.data != null){
                        list = favorListSingleTypeResp.data.list;
                    }
                }
                type3Holder.updateUi(list);
                //更新 indicator
                if(mineIndicator != null)
                    mineIndicator.updateNum(typeMap);
                int length = 0;
                if(topIndicator != null)
                    length = topIndicator.updateNum(typeMap);
                // Likewise, line2 follows whether the destination list has at least one item.
                if(list != null && list.size() >= 1){
                    line2.setVisibility(View.VISIBLE);
                }else{
                    line2.setVisibility(View.GONE);
                }
                if(length < 1){
                    emptyLayout.setVisibility(View.VISIBLE);
                }else{
                    emptyLayout.setVisibility(View.GONE);
                }
            }
        });

    }
}
