/*
 * Android compound view showing want-go, been and collect toggle buttons with count labels for one
 * recommended item. setData stores the item, reads the collect-count data from RecommendScen,
 * hides or shows the whole bar and the button pairs by item type, and paints each button's icon
 * from the marked state UserInfo reports. Each click listener reads that state again, swaps the
 * icon at once and asks UserInfo to toggle the mark. Each listener guards against repeat taps with
 * its own lock until UserInfo calls back. The listeners do nothing until setData has supplied an
 * item.
 */
package com.synerel.vstrip.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synerel.vstrip.R;
import com.synerel.vstrip.constants.Constants;
import com.synerel.vstrip.logic.RecommendScen;
import com.synerel.vstrip.logic.UserInfo;
import com.synerel.vstrip.model.entity.RecmdScenRespData;
import com.synerel.vstrip.model.response.ScenCollectNumResp;

public class BottomOperateBar extends RelativeLayout {
    private final Context mContext;
    private AttributeSet mAttributeSet;
    private TypedArray mTypedArray;

    private TextView wantgoNum;
    private TextView beenNum;
    private TextView wantgoBtn;
    private TextView beenBtn;
    private TextView collectNum;
    private TextView collectBtn;

    private RecmdScenRespData.RecmdScenRespItem mData;
    private ScenCollectNumResp.ScenCollectNumData numData;

    public BottomOperateBar(Context context, AttributeSet as) {
        super(context, as);
        this.mContext = context;
        this.mAttributeSet = as;
        // Views must be found before listeners are attached, so initView has to run first;
        // otherwise the button fields would still be null in initListener.
        this.initView();
        this.initListener();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.bottom_operate_bar, this);
        wantgoNum = (TextView) findViewById(R.id.wantgo_num);
        beenNum = (TextView) findViewById(R.id.been_num);
        wantgoBtn = (TextView) findViewById(R.id.wantgo_btn);
        beenBtn = (TextView) findViewById(R.id.been_btn);
        collectNum = (TextView) findViewById(R.id.collect_num);
        collectBtn = (TextView) findViewById(R.id.collect_btn);
    }

    private void initListener() {
        wantgoBtn.setOnClickListener(new OnClickListener() {

            // Each button has its own lock. Once a click gets past the check below, the flag is
            // set, and later clicks on this button return early until the request calls back.
            private boolean mLock = false;

            @Override
            public void onClick(View v) {
                if (mData == null || mLock)
                    return;

                boolean marked;
                // The icon is switched before the request completes: a marked post goes back to
                // the normal icon and UserInfo is given 1, while an unmarked one gets the pressed
                // icon and 0.
                marked = UserInfo.getInstance().isWantgo(mData.postId);

                if (marked) {
					mLock = true;
                	Drawable img = getResources().getDrawable(R.drawable.img_mine_wantgo_normal);  
                    // setCompoundDrawables draws using the drawable's own bounds, so they are set
                    // to its minimum size first; without this the icon would have empty bounds and
                    // not show.
                    img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                    wantgoBtn.setCompoundDrawables(img, null, null, null);
                    UserInfo.getInstance().wantgo(mData.postId, 1, mData, new UserInfo.CallBack(){
						@Override
						public void callBack() {
							// The flag is cleared only here, so the button stays ignored until
							// UserInfo invokes this callback.
							mLock = false;
							
						}
                	});
                } else {
					mLock = true;
                	Drawable img = getResources().getDrawable(R.drawable.img_mine_wantgo_press); 
                    img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                    wantgoBtn.setCompoundDrawables(img, null, null, null); 
                    UserInfo.getInstance().wantgo(mData.postId, 0, mData, new UserInfo.CallBack(){
						@Override
						public void callBack() {
							mLock = false;
							
						}
                	});
                }
            }
        });

        beenBtn.setOnClickListener(new OnClickListener() {

            // Same per-button lock as the want-go listener, independent of the other two buttons.
            private boolean mLock = false;

            @Override
            public void onClick(View v) {
                if (mData == null || mLock)
                    return;

                boolean marked;
                // Same toggle rule for the been mark: a currently marked post sends 1 with the
                // normal icon, otherwise 0 is sent with the pressed icon.
                marked = UserInfo.getInstance().isBeen(mData.postId);

                if (marked) {
					mLock = true;
                	Drawable img = getResources().getDrawable(R.drawable.img_mine_been_normal); 
                    img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                    beenBtn.setCompoundDrawables(img, null, null, null);
                    UserInfo.getInstance().been(mData.postId, 1, mData, new UserInfo.CallBack(){
						@Override
						public void callBack() {
							mLock = false;
							
						}
                	});
                } else {
					mLock = true;
                	Drawable img = getResources().getDrawable(R.drawable.img_mine_been_press); 
                    img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                    beenBtn.setCompoundDrawables(img, null, null, null);
                    UserInfo.getInstance().been(mData.postId, 0, mData, new UserInfo.CallBack(){
						@Override
						public void callBack() {
							mLock = false;
							
						}
                	});
                }
            }
        });

        collectBtn.setOnClickListener(new OnClickListener() {

            private boolean mLock = false;

            @Override
            public void onClick(View v) {
                if (mData == null || mLock)
                    return;

                boolean marked;
                // Collect toggles the same way. Because every listener has its own lock, a pending
                // want-go request does not block a collect tap.
                marked = UserInfo.getInstance().isCollect(mData.postId);

                if (marked) {
					mLock = true;
                	Drawable img = getResources().getDrawable(R.drawable.img_mine_collect_normal); 
                    img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                    collectBtn.setCompoundDrawables(img, null, null, null);
                    UserInfo.getInstance().collect(mData.postId, 1, mData, new UserInfo.CallBack(){
						@Override
						public void callBack() {
							mLock = false;
							
						}
                	});
                } else {
					mLock = true;
                	Drawable img = getResources().getDrawable(R.drawable.img_mine_collect_press); 
                    img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                    collectBtn.setCompoundDrawables(img, null, null, null);
                    UserInfo.getInstance().collect(mData.postId, 0, mData, new UserInfo.CallBack(){
						@Override
						public void callBack() {
							mLock = false;
							
						}
                	});
                }
            }
        });
    }

    /**
     * A null item is ignored and leaves the previous item and views in place. Order matters here:
     * mData is set before the helpers run, because updateCollect dereferences it without a check.
     */
    public void setData(RecmdScenRespData.RecmdScenRespItem scenData) {
        if (scenData != null) {
            this.mData = scenData;
            // Read once per setData call, so a later change in RecommendScen is not seen until
            // setData runs again.
            this.numData = RecommendScen.getInstance().getCollectNumData();
            initViewByData(scenData);
            initNum();
            updateNum();
            updateCollect();
        }
    }

    /**
     * The whole bar is hidden when no collect-count data was available, even though the item
     * itself is set.
     */
    private void initNum() {
        if (mData != null) {
            if (numData != null) {
                setVisibility(VISIBLE);
            } else {
                setVisibility(GONE);
            }
        }
    }

    private void updateNum() {
        if (mData == null)
            return;
    }
    
    private void updateCollect() {
        // Repaints all three icons from the current UserInfo state, so a view reused for another
        // item drops the icons left by earlier clicks. For example, a post marked want-go but not
        // been shows the pressed want-go icon and the normal been icon.
        boolean marked = UserInfo.getInstance().isWantgo(mData.postId);
        if (!marked) {
        	Drawable img = getResources().getDrawable(R.drawable.img_mine_wantgo_normal); 
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            wantgoBtn.setCompoundDrawables(img, null, null, null);     
        }
        else {
        	Drawable img = getResources().getDrawable(R.drawable.img_mine_wantgo_press); 
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            wantgoBtn.setCompoundDrawables(img, null, null, null);     
        }
        marked = UserInfo.getInstance().isBeen(mData.postId);
        if (!marked) {
        	Drawable img = getResources().getDrawable(R.drawable.img_mine_been_normal); 
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            beenBtn.setCompoundDrawables(img, null, null, null);     
        }
        else {
        	Drawable img = getResources().getDrawable(R.drawable.img_mine_been_press); 
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            beenBtn.setCompoundDrawables(img, null, null, null);     
        }
        marked = UserInfo.getInstance().isCollect(mData.postId);
        if (!marked) {
        	Drawable img = getResources().getDrawable(R.drawable.img_mine_collect_normal); 
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            collectBtn.setCompoundDrawables(img, null, null, null);     
        }
        else {
        	Drawable img = getResources().getDrawable(R.drawable.img_mine_collect_press); 
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            collectBtn.setCompoundDrawables(img, null, null, null);     
        }
    }

    private void setWantgoNum(int num) {
        // Converts the count with String.valueOf, so 0 shows as "0" rather than being taken as a
        // resource id by setText(int).
        wantgoNum.setText(String.valueOf(num));
    }

    private void setBeenNum(int num) {
        beenNum.setText(String.valueOf(num));
    }

    private void setCollectNum(int num) {
        collectNum.setText(String.valueOf(num));
    }

    /**
     * 显示某元素或组
     *
     * @param scenData
     */
    public void initViewByData(RecmdScenRespData.RecmdScenRespItem scenData) {
        // scenData must not be null here. Only two types change anything: destination shows just
        // the want-go pair, and topicdetail shows just the collect pair. An empty or any other
        // type leaves the visibility from the previous call or the layout. The been pair is hidden
        // in both handled cases.
        if (!TextUtils.isEmpty(scenData.type)) {
            if (scenData.type.equals(Constants.MainItemType.destination.toString())) {
                wantgoNum.setVisibility(VISIBLE);
                beenNum.setVisibility(GONE);
                wantgoBtn.setVisibility(VISIBLE);
                beenBtn.setVisibility(GONE);
                collectNum.setVisibility(GONE);
                collectBtn.setVisibility(GONE);
            } else if (scenData.type.equals(Constants.MainItemType.topicdetail.toString())) {
                wantgoNum.setVisibility(GONE);
                beenNum.setVisibility(GONE);
                wantgoBtn.setVisibility(GONE);
                beenBtn.setVisibility(GONE);
                collectNum.setVisibility(VISIBLE);
                collectBtn.setVisibility(VISIBLE);
            }
        }
    }

}
