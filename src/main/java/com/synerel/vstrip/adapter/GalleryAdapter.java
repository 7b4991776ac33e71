/*
 * Pages through the photos of one country, building one PhotoView per page and filling it from the
 * image URL through the Universal Image Loader. updateData loads the list from DestinationScen.
 * Because getItemPosition returns POSITION_NONE, the pager rebuilds every page after each
 * notifyDataSetChanged, so a changed list is not shown on stale pages. The title and post id
 * getters give the host the text for any page.
 */
package com.synerel.vstrip.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.synerel.vstrip.base.ImageLoaderOption;
import com.synerel.vstrip.logic.DestinationScen;
import com.synerel.vstrip.model.entity.PhotoWallRespData;
import com.synerel.vstrip.widget.gallery.PhotoView;

import java.util.ArrayList;

public class GalleryAdapter extends PagerAdapter {

    private Context mContext;
    private String mCountryId;
    ArrayList<PhotoWallRespData.PhotoWallRespItem> allItems =new ArrayList<PhotoWallRespData.PhotoWallRespItem>();

    public GalleryAdapter(Context ctx) {
        mContext = ctx;
    }


    /**
     * When the lookup gives no data or no list, the previous items stay and no refresh is
     * triggered.
     */
    public void updateData(String id) {
        mCountryId = id;
        PhotoWallRespData data = DestinationScen.getInstance().getPhotoInCountry(mCountryId);
        if (data != null && data.list != null) {
            allItems.clear();
            allItems.addAll(data.list);
            notifyDataSetChanged();
        }
    }

    public String getImgTitle(int position) {
        // A position past the end falls back to the fixed default title instead of throwing.
        return allItems!=null&&allItems.size()>position?allItems.get(position).imageTitle:"唯美旅行";
    }

    public String getPostId(int position) {
        // A position past the end gives an empty id.
        return allItems!=null&&allItems.size()>position?allItems.get(position).postId:"";
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final PhotoWallRespData.PhotoWallRespItem item = allItems.get(position);
        PhotoView photoView =new PhotoView(container.getContext());
        if (item != null) {
            ImageLoader.getInstance().displayImage(item.imageUrl, photoView, ImageLoaderOption.getOption());
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // instantiateItem returns the view itself, so it is removed directly. isViewFromObject
        // depends on the same identity.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return allItems.size();
    }

}
