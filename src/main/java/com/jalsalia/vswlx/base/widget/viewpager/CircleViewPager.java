package com.jalsalia.vswlx.base.widget.viewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalsalia.vswlx.base.manager.TravelImageLoadOption;
import com.jalsalia.vswlx.view.home.entity.AdDot;

import java.util.ArrayList;

/**
 * A banner pager that goes round: after the last ad comes the first again. Each page shows an
 * ad's image; a tap tells the listener the ad's url. The dots of a given row show which ad is on
 * screen.
 */
public class CircleViewPager extends ViewPager {

    /**
     * Told the url of a tapped ad.
     */
    public interface CircleItemClickListener {
        void onClick(String url);
    }

    /** Pages in each direction that a round of ads is repeated over. */
    private static final int LOOP_ROUNDS = 1000;

    private CircleItemClickListener mItemClickListener;

    public CircleViewPager(Context context) {
        super(context);
    }

    public CircleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCircleItemClickListener(CircleItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * Shows the ads and builds one dot per ad in the row, with the focused image on the current
     * ad's dot and the normal image on the others.
     */
    public void showView(final ArrayList<AdDot> ads, final LinearLayout indicator,
                         final int focusedResId, final int normalResId) {
        final int size = ads == null ? 0 : ads.size();
        indicator.removeAllViews();
        int margin = (int) (3 * getResources().getDisplayMetrics().density + 0.5f);
        for (int i = 0; i < size; i++) {
            ImageView dot = new ImageView(getContext());
            dot.setImageResource(i == 0 ? focusedResId : normalResId);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = margin;
            params.rightMargin = margin;
            indicator.addView(dot, params);
        }
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return size <= 1 ? size : size * LOOP_ROUNDS * 2;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                final AdDot ad = ads.get(position % size);
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.getInstance().displayImage(ad.imgFullPath, image, TravelImageLoadOption.options);
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemClickListener != null) {
                            mItemClickListener.onClick(ad.url);
                        }
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        setOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int current = position % size;
                for (int i = 0; i < indicator.getChildCount(); i++) {
                    ((ImageView) indicator.getChildAt(i)).setImageResource(i == current ? focusedResId : normalResId);
                }
            }
        });
        if (size > 1) {
            setCurrentItem(size * LOOP_ROUNDS, false);
        }
    }
}
