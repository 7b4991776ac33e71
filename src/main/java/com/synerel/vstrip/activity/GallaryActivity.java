/*
 * Shows a swipeable image gallery for the country id passed in the intent, starting at the
 * requested photo. It keeps the title bar text and a bottom-bar link in step with the selected
 * page, and tapping the bottom bar opens a detail page for that photo's post id.
 */
package com.synerel.vstrip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.synerel.vstrip.R;
import com.synerel.vstrip.adapter.GalleryAdapter;
import com.synerel.vstrip.base.BaseActivity;
import com.synerel.vstrip.model.entity.FullInfoEntity;
import com.synerel.vstrip.widget.TripTileBar;
import com.synerel.vstrip.widget.gallery.HackyViewPager;

public class GallaryActivity extends BaseActivity {
    private HackyViewPager mViewPage;
    /**
     * The adapter is built with this activity during field initialization, before onCreate runs.
     */
    private GalleryAdapter mAdapter = new GalleryAdapter(this);
    private TripTileBar mTitleBar;
    private View mBottomBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_page);
        mViewPage = (HackyViewPager) findViewById(R.id.mVP);
        mViewPage.setAdapter(mAdapter);
        mTitleBar = (TripTileBar) findViewById(R.id.title_bar);
        mBottomBar = findViewById(R.id.bottom_bar);
        Intent intent = getIntent();
        if (intent != null) {
            final String mCountryId = intent.getStringExtra("country_id");
            int mImgIndex = intent.getIntExtra("photo_index", 0);
            mAdapter.updateData(mCountryId);
            // An index past the last image stops setup: with three images and photo_index 3, 2 < 3
            // returns here. The pager then keeps its default page, and no title, bottom-bar
            // listener or page listener is set.
            if (mAdapter.getCount() - 1 < mImgIndex) {
                return;
            }
            mViewPage.setCurrentItem(mImgIndex);
            mTitleBar.setTitleText(mAdapter.getImgTitle(mImgIndex));
            // A new listener per page captures that page's post id, and onPageSelected replaces it
            // on every swipe.
            mBottomBar.setOnClickListener(new MyClickListener(mAdapter.getPostId(mImgIndex)));
            mViewPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    mTitleBar.setTitleText(mAdapter.getImgTitle(position));
                    mBottomBar.setOnClickListener(new MyClickListener(mAdapter.getPostId(position)));
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }

    }

    public class MyClickListener implements View.OnClickListener {

        private String postId;

        public MyClickListener(String postId) {
            this.postId = postId;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(GallaryActivity.this, WebDetailActivity.class);

            FullInfoEntity entity = new FullInfoEntity();
            // The detail screen receives the post id wrapped in an entity of type destination
            // under the transfer_data key.
            entity.type = "destination";
            entity.postId = postId;
            intent.putExtra("transfer_data", entity);
            startActivity(intent);
        }
    }
}
