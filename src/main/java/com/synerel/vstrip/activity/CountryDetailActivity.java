/*
 * Shows the details of one country passed in the launching intent, loaded through the
 * DestinationScen singleton. Every onResume requests the details again. When BaseActivity delivers
 * the "country_detail" broadcast, updateUi closes the progress dialog and refreshes the list,
 * showing a tappable failure view that retries the request. A page-enter statistic carrying the
 * place name is recorded on resume unless CpFrontBack.num equals 1.
 */
package com.synerel.vstrip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.synerel.sdk.statistics.CpFrontBack;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.synerel.vstrip.R;
import com.synerel.vstrip.adapter.CountryDetailAdapter;
import com.synerel.vstrip.base.BaseActivity;
import com.synerel.vstrip.logic.DestinationScen;
import com.synerel.vstrip.model.entity.CountryEntity;
import com.synerel.vstrip.widget.EmptyErrorView;
import com.synerel.vstrip.widget.TripTileBar;
import com.synerel.vstrip.widget.dialog.SimpleProgressDialog;
import com.synerel.vstrip.widget.listview.XListView;

import java.io.Serializable;

public class CountryDetailActivity extends BaseActivity implements XListView.IXListViewListener, View.OnClickListener {

    private TripTileBar titleBar;

    private XListView mListView;
    private CountryDetailAdapter mAdapter = new CountryDetailAdapter(this);
    private CountryEntity mData;

    private EmptyErrorView failView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run first, because initView reads mData for the title and the adapter's
        // country id.
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onRefresh();
        // The page statistic is skipped when CpFrontBack.num is exactly 1.
        if (CpFrontBack.num != 1) {
            bbPage();
        }
    }

    private void bbPage() {
        if (mData != null) {
            CpPage nationDetail = new CpPage(CpConfig.page_prefix + "nation_detail");
            CpPage.property(nationDetail, mData.placeName);
            CpPage.enter(nationDetail);

        }
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is missing, mData stays null, and refresh, title and statistics are all
            // skipped.
            mData = (CountryEntity) intent.getSerializableExtra("country_detail_page_intent");
        }
    }

    private void initView() {
        setContentView(R.layout.country_detial_page);
        titleBar = (TripTileBar) findViewById(R.id.title_bar);
        mListView = (XListView) findViewById(R.id.mListview);
        mListView.setXListViewListener(this);
        mListView.setPullRefreshEnable(true);
        mListView.setPullLoadEnable(false);

        mListView.setAdapter(mAdapter);
        mListView.hideSpaceView();
        if (mData != null) {
            mAdapter.setCountryId(mData.postId);
            titleBar.setTitleText(mData.placeName);
        }
        failView = (EmptyErrorView) findViewById(R.id.load_fail_view);
        failView.setOnClickListener(this);

        // This dialog is closed by updateUi when the detail broadcast arrives after the onResume
        // request.
        SimpleProgressDialog.show(this);
    }

    public void updateUi() {
        SimpleProgressDialog.dismiss();
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mAdapter.updateData();
        // A count of zero or one rows shows the failure view; two or more hide it.
        if (mAdapter.getCount() <= 1) {
            failView.setVisibility(View.VISIBLE);
        } else {
            failView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        if (mData != null) {
            DestinationScen.getInstance().reqCountryDetail(mData.postId);
        }
    }

    /**
     * Paging is switched off in initView, so no further pages are requested.
     */
    @Override
    public void onLoadMore() {

    }

    @Override
    protected void onMessageReceive(String action, int errorCode, String message, Serializable responseData) {
        super.onMessageReceive(action, errorCode, message, responseData);
        if (action.equals("country_detail")) {
            updateUi();
        }
    }

    @Override
    protected String[] listReceiveActions() {
        return new String[] { "country_detail" };
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.load_fail_view:
                onRefresh();
                // Retries the request and shows the progress dialog again, which updateUi
                // dismisses.
                SimpleProgressDialog.show(this);
                break;
        }
    }
}
