/*
 * Pages through a list of photo URLs, one zoomable PhotoView per page, for a ViewPager. updateData
 * replaces the list. Because getItemPosition always returns POSITION_NONE, each notify rebuilds
 * every page.
 */
package com.synerel.vstrip.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.synerel.vstrip.base.ImageLoaderOption;
import com.synerel.vstrip.widget.gallery.PhotoView;

import java.util.ArrayList;

public class ExpertPhotoGalleryAdapter extends PagerAdapter {

    private Context mContext;
    ArrayList<String> allItems = new ArrayList<String>();

   
    public ExpertPhotoGalleryAdapter(Context context) {
        mContext = context;
    }

    /**
     * A null list is ignored and leaves the current photos in place; otherwise the list is copied
     * into allItems.
     */
    public void updateData(ArrayList<String> items){
        if (items!=null) {
        	allItems.clear();
        	allItems.addAll(items);
            notifyDataSetChanged();
        }
    }

	@Override
    public Object instantiateItem(ViewGroup container, int position) {
		String item =  allItems.get(position);
        PhotoView img = new PhotoView(container.getContext());
        // Loading and adding happen only for a non-null URL; the PhotoView is returned either way
        // as the page key.
        if(item!=null){
        	ImageLoader.getInstance().displayImage(item, img, ImageLoaderOption.getOption());
            container.addView(img,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return img;
    }

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		  // The page key is the view itself, matching what instantiateItem returns.
		  return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		// Marks every page as changed, so notifyDataSetChanged destroys and recreates them against
		// the new list.
		return PagerAdapter.POSITION_NONE;
	}
	
	@Override
	public int getCount() {
		return allItems.size();
	}

}
