/*
 * Tab strip with four tabs and an underline indicator for the user's "mine" page. A click on any
 * tab is only passed on to an outside listener. The selected tab, the underline position and
 * currentIndex change only when updateTab is called, so the listener is expected to call it. The
 * two updateNum overloads write counts into the tab labels: one from a map of favorite lists, the
 * other from the UserInfo singleton.
 */
package com.synerel.vstrip.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synerel.vstrip.R;
import com.synerel.vstrip.logic.UserInfo;
import com.synerel.vstrip.model.response.FavorListSingleTypeResp;
import com.synerel.vstrip.widget.indicator.MineUnderlinePageIndicator;

import java.util.HashMap;
import java.util.Map;

public class MineIndicator extends RelativeLayout implements View.OnClickListener {

    private final Context  mContext;

    private View           tab0;
    private View           tab1;
    private View           tab2;
    private View           tab3;

    private TextView       txtCollect;
    private TextView       txtBeen;
    private TextView       txtWant;

    private OnClickListener mTabClickListener;

    /**
     * Starts at 0 to match tab0 being selected in initView; updateTab relies on this value to skip
     * a repeat selection.
     */
    private int            currentIndex = 0;

    private MineUnderlinePageIndicator mUnderlinePageIndicator;

    public MineIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        initView();
        initListener();
    }

    /**
     * 获取当前页面位置
     */
    public int getCurrentIndex() {
        return currentIndex;
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.mine_indicator, this);

        mUnderlinePageIndicator = (MineUnderlinePageIndicator) findViewById(R.id.indicator);
        mUnderlinePageIndicator.setFades(false);
        mUnderlinePageIndicator.setCount(2);

        tab0 = findViewById(R.id.user_collect);
        tab1 = findViewById(R.id.user_been);
        tab2 = findViewById(R.id.user_wantgo);
        tab3 = findViewById(R.id.user_order_list);

        // This initial selected state must agree with currentIndex = 0.
        tab0.setSelected(true);
        tab1.setSelected(false);
        tab2.setSelected(false);
        tab3.setSelected(false);

        txtWant = (TextView) findViewById(R.id.txt_want);
        txtBeen = (TextView) findViewById(R.id.txt_been);
        txtCollect = (TextView) findViewById(R.id.txt_collect);
    }

    private void initListener() {
        tab0.setOnClickListener(this);
        tab1.setOnClickListener(this);
        tab2.setOnClickListener(this);
        tab3.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener set a tap does nothing, and the tab highlight does not move on its own.
        if (mTabClickListener != null) {
            mTabClickListener.onClick(v);
        }

    }

    public void setTabClickListener(OnClickListener listener) {
        this.mTabClickListener = listener;
    }

    public void updateTab(int index) {

        // A repeat selection does nothing, so calling updateTab(0) right after construction
        // changes nothing.
        if (currentIndex == index) {
            return;
        }

        switch (index) {
            case 0:
                currentIndex = 0;
                mUnderlinePageIndicator.onPageSelected(0);
                tab0.setSelected(true);
                tab1.setSelected(false);
                tab2.setSelected(false);
                tab3.setSelected(false);

                break;
            case 1:
                currentIndex = 1;
                mUnderlinePageIndicator.onPageSelected(1);
                tab0.setSelected(false);
                tab1.setSelected(true);
                tab2.setSelected(false);
                tab3.setSelected(false);
                break;
            case 2:
                currentIndex = 2;
                mUnderlinePageIndicator.onPageSelected(2);
                tab0.setSelected(false);
                tab1.setSelected(false);
                tab2.setSelected(true);
                tab3.setSelected(false);
                break;
            case 3:
                currentIndex = 3;
                // Tab 3 sends the underline to position 2, the same position as tab 2, while only
                // tab3 is marked selected.
                mUnderlinePageIndicator.onPageSelected(2);
                tab0.setSelected(false);
                tab1.setSelected(false);
                tab2.setSelected(false);
                tab3.setSelected(true);
                break;
            // Values outside 0 to 3 leave currentIndex and all tabs unchanged.
            default:
                break;
        }
    }

    /**
     * Sums the list sizes of every type in the map and shows the total on the collect label. Null
     * values, null data and null lists add nothing, and a null or empty map gives 0. Example: two
     * entries with 3 and 2 items show "收藏(5)" and return 5.
     */
    public int updateNum(HashMap<String, FavorListSingleTypeResp> map) {

        int collect = 0;
        if (map != null) {
            for (Map.Entry<String, FavorListSingleTypeResp> entry : map.entrySet()) {
                FavorListSingleTypeResp entity = entry.getValue();
                if (entity != null && entity.data != null && entity.data.list != null) {
                    collect = collect + entity.data.list.size();
                }
            }
        }

        txtCollect.setText("收藏(" + String.valueOf(collect) + ")");

        return collect;
    }

    /**
     * Shows the sizes of the user's want-go, been and collect lists, e.g. "想去(2)".
     */
    public void updateNum() {
        // Reads the three lists from UserInfo on every call, so the labels show the sizes at the
        // moment of the call.
        txtWant.setText("想去(" + UserInfo.getInstance().getmWantgo().article_list.size() + ")");
        txtBeen.setText("去过(" + UserInfo.getInstance().getmBeen().article_list.size() + ")");
        txtCollect.setText("收藏(" + UserInfo.getInstance().getmCollect().article_list.size() + ")");
    }

}
