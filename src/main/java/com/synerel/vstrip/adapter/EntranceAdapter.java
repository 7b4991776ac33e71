/*
 * Shows category entry banners, each of which opens a list screen. setData keeps only items of
 * four entry types and sets a shared row height measured in units where 320 equals the screen
 * width. getView scales that height to the real screen width and loads the item's cover. It stores
 * the item on the row's tag so that one shared click listener can choose the target screen from
 * that item's type.
 */
package com.synerel.vstrip.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.synerel.vstrip.R;
import com.synerel.vstrip.activity.DarenNoteListActivity;
import com.synerel.vstrip.activity.NewsListActivity;
import com.synerel.vstrip.activity.SpecialTopicListActivity;
import com.synerel.vstrip.activity.VideoListActivity;
import com.synerel.vstrip.model.entity.FullInfoEntity;
import com.synerel.vstrip.model.entity.HomeListItem;
import com.synerel.vstrip.utils.DeviceUtil;
import com.synerel.vstrip.utils.Image.FrescoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类列表的adapter
 */
public class EntranceAdapter extends BaseAdapter {
    private Context mContext;

    private LayoutInflater mLayoutInflater;

    private ArrayList<FullInfoEntity> mPhotoData = new ArrayList<FullInfoEntity>();

    /**
     * Row height in design units (320 = full screen width); 160 is used until setData sets a
     * value.
     */
    private float height = 160f;

    public EntranceAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * 返回实际类型数据的长度,不是实际类型的数据忽略
     * 
     * @param list
     * @return
     */
    public int getRealCount(List<FullInfoEntity> list) {
        // Applies the same four-type filter as parseData, so the result equals the number of rows
        // that setData keeps.
        int i = 0;
        if (list != null) {
            for (FullInfoEntity obj : list) {
                if (obj != null
                        && ("talent".equals(obj.type)
                                || "topic".equals(obj.type)
                                || "videolist".equals(obj.type) || "info"
                                    .equals(obj.type))) {
                    i++;
                }
            }
        }
        return i;
    }

    /**
     * Clears and refills mPhotoData in place, so getCount and getItem see the new items as soon as
     * this returns.
     */
    private List<FullInfoEntity> parseData(List<HomeListItem> list) {
        if (mPhotoData == null) {
            mPhotoData = new ArrayList<FullInfoEntity>();
        }
        mPhotoData.clear();
        if (list != null) {
            for (FullInfoEntity obj : list) {
                if (obj != null
                        && ("talent".equals(obj.type)
                                || "topic".equals(obj.type)
                                || "videolist".equals(obj.type) || "info"
                                    .equals(obj.type))) {
                    mPhotoData.add(obj);
                }
            }
        }
        return mPhotoData;
    }

    public void setData(HomeListItem homeListItem) {
        // The default shares 320 units evenly across the raw list, counting items the filter later
        // drops: 4 items give 80 each. Unlike parseData, this line needs homeListItem.list to be
        // non-null.
        height = 320f / homeListItem.list.size();
        // A height given by the server replaces the computed one; a non-numeric string makes
        // Float.parseFloat throw NumberFormatException.
        if (!TextUtils.isEmpty(homeListItem.height)) {
            height = Float.parseFloat(homeListItem.height);
        }
        parseData(homeListItem.list);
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
            convertView = mLayoutInflater.inflate(R.layout.common_cover_fresco_img, parent, false);
        }
        // The params are non-null because the row was inflated against the parent, and they are
        // set again on every bind because the height may have changed since the row was last used.
        ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
        // Worked example: on a screen 1080 px wide, a height of 80 gives 1080 / 320 × 80 = 270 px.
        layoutParams.height = (int) (DeviceUtil.getScreenWidth() * 1.0f / 320 * height);
        convertView.setLayoutParams(layoutParams);
        FullInfoEntity info = (FullInfoEntity) getItem(position);

        SimpleDraweeView imgView = (SimpleDraweeView) convertView.findViewById(R.id.img);
        // The cover string is passed to the loader as given, with no URL building.
        FrescoUtil.loadImageProgressive(imgView, info.coverImage, false, null);
        convertView.setTag(info);
        convertView.setOnClickListener(listener);
        return convertView;
    }

    /**
     * One listener serves every row; the tapped item comes from the view's tag, and each target
     * screen opens with no extras.
     */
    View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            FullInfoEntity info = (FullInfoEntity) v.getTag();
            if ("talent".equals(info.type)) {
                Intent intent = new Intent(mContext, DarenNoteListActivity.class);
                mContext.startActivity(intent);
            } else if ("topic".equals(info.type)) {
                Intent intent = new Intent(mContext, SpecialTopicListActivity.class);
                mContext.startActivity(intent);
            } else if ("info".equals(info.type)) {
                Intent intent = new Intent(mContext, NewsListActivity.class);
                mContext.startActivity(intent);
            } else if ("videolist".equals(info.type)) {
                Intent intent = new Intent(mContext, VideoListActivity.class);
                mContext.startActivity(intent);
            }
        }
    };

}
