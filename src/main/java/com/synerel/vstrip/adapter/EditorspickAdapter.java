/*
 * Turns one home-page section into a small grid of editor-picked cards. parseDataTo4 keeps only
 * items of seven known types, in order, and then trims the count: three items become two, and more
 * than four become the first four. getView shows each card's title, cover and, for videos, a play
 * icon. A click opens one of three activities depending on the item's type and logs an analytics
 * event. The grid is empty until setData runs.
 */
package com.synerel.vstrip.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.synerel.sdk.umeng.VSTUMeng;
import com.synerel.vstrip.R;
import com.synerel.vstrip.activity.TalentBoxListActivity;
import com.synerel.vstrip.activity.WebDetailActivity;
import com.synerel.vstrip.model.entity.FullInfoEntity;
import com.synerel.vstrip.model.entity.HomeListItem;
import com.synerel.vstrip.utils.Image.FrescoUtil;
import com.synerel.vstrip.utils.ImageUtils;
import com.synerel.vstrip.utils.LogUtils;
import com.jalsalia.vswlx.view.detail.activity.TravelDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑精选推荐模块的adapter
 */
public class EditorspickAdapter extends BaseAdapter {
    
    private static final String TAG = "EditorspickAdapter";
    
    private Context mContext;
    
    private LayoutInflater mLayoutInflater;
    
    private List<FullInfoEntity> mPhotoData = new ArrayList<FullInfoEntity>();
    
    public EditorspickAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }
    
    /**
     * 返回实际类型数据的长度,不是实际类型的数据忽略
     * @param list
     * @return
     */
    public int getRealCount(List<HomeListItem> list){
        // Uses the same seven-type test as parseData, so the result always equals
        // parseData(list).size(); the loop compiles only because HomeListItem is a FullInfoEntity.
        int i = 0;
        if(list!=null){
            for(FullInfoEntity obj:list){
                if(obj!=null && ("destination".equals(obj.type) || "talentnote".equals(obj.type)
                        || "talentbox".equals(obj.type) || "topicdetail".equals(obj.type) 
                        || "infodetail".equals(obj.type) || "goodsdetail".equals(obj.type) || "videodetail".equals(obj.type))){
                    i++;
                }
            }
        }
        return i;
    }
    
    /**
     * Returns a new list and leaves mPhotoData alone; null entries and unknown types are dropped,
     * and a null list gives an empty result.
     */
    public List<FullInfoEntity> parseData(List<HomeListItem> list){
        List<FullInfoEntity> result = new ArrayList<FullInfoEntity>();
        if(list!=null){
            for(FullInfoEntity obj:list){
                if(obj!=null && ("destination".equals(obj.type) || "talentnote".equals(obj.type)
                        || "talentbox".equals(obj.type) || "topicdetail".equals(obj.type) 
                        || "infodetail".equals(obj.type) || "goodsdetail".equals(obj.type) || "videodetail".equals(obj.type))){
                    result.add(obj);
                }
            }
        }
        return result;
    }
    
    public List<FullInfoEntity> parseDataTo4(List<HomeListItem> list){
        if(mPhotoData==null){
            mPhotoData = new ArrayList<FullInfoEntity>();
        }
        mPhotoData.clear();
        mPhotoData.addAll(parseData(list));
        int size = mPhotoData.size();
        // Worked example: five accepted items give the first 4 and three give the first 2; lists
        // of 0, 1, 2 or 4 items are kept unchanged.
        if (size == 3) {//3个时，显示2个
            mPhotoData = mPhotoData.subList(0, 2);
        } else if (size > 4) {// 取前4个
            mPhotoData = mPhotoData.subList(0, 4);
        }  
        return mPhotoData;
    }
    
    public void setData(HomeListItem homeListItem) {
        // A null list leaves the grid empty because parseData checks for null, but homeListItem
        // itself must not be null.
        parseDataTo4(homeListItem.list);
    }
    
    /**
     * Returns the same list the adapter reads, so a caller that changes it changes the grid too.
     */
    public List<FullInfoEntity> getData(){
        return mPhotoData;
    }

    @Override
    public int getCount() {
        return mPhotoData.size();
    }

    @Override
    public Object getItem(int position) {
        return mPhotoData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        if (convertView == null) {
            // Inflating against the parent without attaching it keeps the layout params from the
            // item XML.
            convertView = mLayoutInflater.inflate(R.layout.editorspick_item,parent, false);
            LogUtils.d(TAG, "mLayoutInflater.inflate");
        }
        // No holder is used, so the child views are looked up again on every bind.
        final FullInfoEntity info = (FullInfoEntity) getItem(position);
        
        TextView describ = (TextView) convertView.findViewById(R.id.describ);
        // The empty-text branch is needed because a recycled row would otherwise keep the previous
        // card's title.
        if(!TextUtils.isEmpty(info.title)){
            describ.setText(info.title);
        }else{
            describ.setText("");
        }
        
        final SimpleDraweeView imgView = (SimpleDraweeView) convertView.findViewById(R.id.img);
        // Width-to-height ratio, so a card 320 px wide is about 170 px tall.
        imgView.setAspectRatio(1.887538F);
        // The delay flag is always false here, so every card's image starts loading at once.
        FrescoUtil.loadImageProgressive(imgView, ImageUtils.createImgUrl(info.coverImage), false, null);
        
        final ImageView videoIconView = (ImageView) convertView.findViewById(R.id.video_icon);
        // GONE for every other type also clears the icon from a recycled row that last showed a
        // video.
        if("videodetail".equals(info.type)){
            videoIconView.setVisibility(View.VISIBLE);
        }else{
            videoIconView.setVisibility(View.GONE);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View clickedView) {
                // Every type parseData admits is handled by one branch. Goods open
                // TravelDetailActivity with only the product id under "GID". The five web-page
                // types and the talent box pass the whole entity under "transfer_data" to their
                // activity.
                if("goodsdetail".equals(info.type)){
                    Intent intent = new Intent(mContext, TravelDetailActivity.class);
                    intent.putExtra("GID", info.productId);
                    mContext.startActivity(intent);
                }else if ("destination".equals(info.type) || "talentnote".equals(info.type)
                        || "topicdetail".equals(info.type) || "infodetail".equals(info.type) || "videodetail".equals(info.type)) {
                    Intent intent = new Intent(mContext, WebDetailActivity.class);
                    intent.putExtra("transfer_data", info);
                    mContext.startActivity(intent);
                } else if ("talentbox".equals(info.type)) {
                    Intent intent = new Intent(mContext, TalentBoxListActivity.class);
                    intent.putExtra("transfer_data", info);
                    mContext.startActivity(intent);
                }
                // The event is logged on every click, whatever the type, after the activity has
                // been started.
                VSTUMeng.onEvent(mContext, R.string.Home_jinrituijian, null);
            }
        });
        return convertView;
    }

}
