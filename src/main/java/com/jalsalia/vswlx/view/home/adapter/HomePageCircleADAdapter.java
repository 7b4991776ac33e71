package com.jalsalia.vswlx.view.home.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalsalia.vswlx.base.manager.AdDispatchManager;
import com.jalsalia.vswlx.base.manager.TravelImageLoadOption;
import com.jalsalia.vswlx.view.home.entity.AdDot;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the home page banner, one image per advertisement. The image is as wide as the screen
 * and as high as the width times the scale ratio; a tap dispatches the advertisement's target.
 */
public class HomePageCircleADAdapter extends PagerAdapter {
    private Context mContext;
    private List<AdDot> mAdDataItems = new ArrayList<AdDot>();
    private float mScaleRatio;

    public HomePageCircleADAdapter(Context context) {
        mContext = context;
    }

    /**
     * Height of a banner image relative to its width.
     */
    public void setAdIVScaleRatio(float scaleRatio) {
        mScaleRatio = scaleRatio;
    }

    public void setAdDataItems(List<AdDot> adDataItems) {
        mAdDataItems = adDataItems == null ? new ArrayList<AdDot>() : adDataItems;
    }

    @Override
    public int getCount() {
        return mAdDataItems.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final AdDot ad = mAdDataItems.get(position);
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        int height = mScaleRatio > 0 ? (int) (width * mScaleRatio) : ViewGroup.LayoutParams.WRAP_CONTENT;
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        ImageLoader.getInstance().displayImage(ad.imgFullPath, imageView, TravelImageLoadOption.options);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdDispatchManager.dispatchAd(mContext, ad.gomethod, ad.url);
            }
        });
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Pages are rebuilt on every data change, so the pager never shows a stale image.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
