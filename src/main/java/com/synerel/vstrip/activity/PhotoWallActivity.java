/*
 * Shows a country's photo wall. onCreate reads a CountryEntity from the intent extras, gives its
 * postId to the adapter and asks DestinationScen for the wall, with a progress dialog up in the
 * meantime. The reply comes back as a "photo_wall_get" message through the base class's receive
 * hook. updateUi then reloads the adapter and shows either the list or the error view. Tapping the
 * error view repeats the request, and onResume reports a statistics page view.
 */
package com.synerel.vstrip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.synerel.sdk.statistics.CpFrontBack;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.synerel.vstrip.R;
import com.synerel.vstrip.adapter.PhotoWallAdapter;
import com.synerel.vstrip.base.BaseActivity;
import com.synerel.vstrip.logic.DestinationScen;
import com.synerel.vstrip.model.entity.CountryEntity;
import com.synerel.vstrip.widget.EmptyErrorView;
import com.synerel.vstrip.widget.TripTileBar;
import com.synerel.vstrip.widget.dialog.SimpleProgressDialog;

import java.io.Serializable;

public class PhotoWallActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Built at field initialization with this activity as its context, and attached to the list in
     * onCreate.
     */
    private PhotoWallAdapter mAdapter = new PhotoWallAdapter(this);
    private ListView mListView;
    private TripTileBar mTitle;
    /**
     * Stays null until onCreate reads the extra. onRefresh and bbPage do nothing while it is null.
     */
    CountryEntity countryData;
    private EmptyErrorView failView;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_wall_page);
        mTitle = (TripTileBar) findViewById(R.id.title_bar);
        mListView = (ListView) findViewById(R.id.mListview);
        mListView.setAdapter(mAdapter);
        mTitle.setTitleText("时光墙");
        failView = (EmptyErrorView) findViewById(R.id.load_fail_view);
        failView.setOnClickListener(this);
        // The dialog stays up until updateUi dismisses it after a "photo_wall_get" message
        // arrives.
        SimpleProgressDialog.show(this);
        Intent intent = getIntent();
        if (intent != null)
        {
            Bundle bundle = intent.getExtras();
            if (bundle != null)
            {
                countryData = (CountryEntity) bundle.getSerializable("photo_wall_intent");
                if (countryData == null)
                {
                    // An absent extra makes getSerializable return null, so the page closes
                    // without sending a request.
                    finish();
                }
                else
                {
                    // The same postId keys both the adapter and the request, so the rows the
                    // adapter builds belong to the country being fetched.
                    mAdapter.setCountryId(countryData.postId);
                    DestinationScen.getInstance().reqPhotoWall(countryData.postId);
                }
            }

        }

    }

    /**
     * Used by the retry tap. It repeats exactly the request onCreate made.
     */
    private void onRefresh()
    {
        if (countryData != null)
        {
            mAdapter.setCountryId(countryData.postId);
            DestinationScen.getInstance().reqPhotoWall(countryData.postId);
        }
    }

    /**
     * The dialog is dismissed first, so it closes whether or not rows came back. If getCount is 0
     * after updateData, the list is set to GONE and failView to VISIBLE; any count of 1 or more
     * reverses that.
     */
    public void updateUi()
    {
        SimpleProgressDialog.dismiss();
        if (mAdapter != null)
        {
            mAdapter.updateData();
            if (mAdapter.getCount() < 1)
            {
                mListView.setVisibility(View.GONE);
                failView.setVisibility(View.VISIBLE);
            }
            else
            {
                mListView.setVisibility(View.VISIBLE);
                failView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected String[] listReceiveActions()
    {
        // This activity receives only the photo wall reply.
        return new String[] { "photo_wall_get"};
    }

    @Override
    protected void onMessageReceive(String action, int what, String message, Serializable bundle)
    {
        super.onMessageReceive(action, what, message, bundle);
        if (action.equals("photo_wall_get"))
        {
            updateUi();
        }

    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.load_fail_view)
        {
           onRefresh();
           // Shown again for the repeated request; the next updateUi dismisses it.
           SimpleProgressDialog.show(this);
        }

    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        // A page view is reported only when CpFrontBack.num is not 1.
        if (CpFrontBack.num != 1)
        {
            bbPage();
        }
    }
    
    private void bbPage()
    {
        if (countryData != null)
        {
            // The page name is CpConfig.page_prefix followed by "photos", with the country's
            // placeName attached as a property.
            CpPage page = new CpPage(CpConfig.page_prefix +"photos");
            if (countryData != null)
            {
                CpPage.property(page, countryData.placeName);
            }
            CpPage.enter(page);
        }

    }

}
