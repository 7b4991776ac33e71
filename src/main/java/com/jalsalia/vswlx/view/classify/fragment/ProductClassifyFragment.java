/*
 * Builds the classify screen in code, without a layout file: onCreateView makes a ScrollView
 * around one vertical LinearLayout, and every onResume empties that layout and fills it again with
 * section titles and tappable rows. Each row's click listener keeps its own route type, subject or
 * place and passes it to TravelListController together with the hosting activity. mContainer is
 * the only shared state, so onCreateView has to run before buildEntries. The hot destination
 * section and its title appear only when the manager returns a non-empty list.
 */
package com.jalsalia.vswlx.view.classify.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalsalia.vswlx.base.BaseFragment;
import com.jalsalia.vswlx.base.manager.GloalApplicationInforManager;
import com.jalsalia.vswlx.view.home.entity.PlaceName;
import com.jalsalia.vswlx.view.home.helper.HomePageHelpUtil;
import com.jalsalia.vswlx.view.list.helper.ListHelpUtil;
import com.jalsalia.vswlx.view.list.manager.TravelListController;

import java.util.ArrayList;

/**
 * The classify tab: the ways into the product list, grouped as route types (国内游, 出境游),
 * subjects (亲子, 闺蜜, 情侣, 父母) and the hot destinations known to
 * GloalApplicationInforManager. A tap opens the product list filtered by the entry.
 */
public class ProductClassifyFragment extends BaseFragment {
    /**
     * Created in onCreateView and refilled by buildEntries; it stays null until onCreateView has
     * run.
     */
    private LinearLayout mContainer;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A ScrollView takes a single child, so every title and entry goes into mContainer rather
        // than into the ScrollView.
        ScrollView scrollView = new ScrollView(getActivity());
        scrollView.setBackgroundColor(Color.parseColor("#f2f2f2"));
        mContainer = new LinearLayout(getActivity());
        mContainer.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(mContainer);
        initUmengPageName("分类页");
        return scrollView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on every return, so hot destinations fetched meanwhile appear.
        buildEntries();
    }

    /**
     * Adds the route types, then the four subjects, then the hot destinations, in that fixed
     * order.
     */
    private void buildEntries() {
        // Without this, each onResume would add another full set of sections below the old one.
        mContainer.removeAllViews();
        addSectionTitle("线路类型");
        addEntry(ListHelpUtil.ROUTE_TYPE_DOMESTIC, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TravelListController.goToTravelListPageByRouteType(getActivity(), ListHelpUtil.ROUTE_TYPE_DOMESTIC);
            }
        });
        addEntry(ListHelpUtil.ROUTE_TYPE_OUTBOUND, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TravelListController.goToTravelListPageByRouteType(getActivity(), ListHelpUtil.ROUTE_TYPE_OUTBOUND);
            }
        });

        addSectionTitle("主题");
        // The loop variable is final so each anonymous listener captures its own subject; four
        // rows give four listeners, each holding a different value.
        for (final String subject : new String[] {HomePageHelpUtil.QZ, HomePageHelpUtil.GM,
                HomePageHelpUtil.QL, HomePageHelpUtil.FM}) {
            addEntry(subject, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TravelListController.gotoTravelListPageBySubject(getActivity(), subject);
                }
            });
        }

        // May be null or empty, for example before the destinations are fetched; then the whole
        // section, title included, is skipped.
        ArrayList<PlaceName> hotPlaces = GloalApplicationInforManager.getInstance().getHotDestionCIty();
        if (hotPlaces != null && hotPlaces.size() > 0) {
            addSectionTitle("热门目的地");
            // The click passes both name and code of the captured place, while the row shows only
            // the name.
            for (final PlaceName place : hotPlaces) {
                addEntry(place.name, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TravelListController.goToTravelListPageByDestion(getActivity(), place.name, place.code);
                    }
                });
            }
        }
    }

    /**
     * Titles are gray, smaller text without a background, added with the LinearLayout's default
     * layout params.
     */
    private void addSectionTitle(String title) {
        TextView view = new TextView(getActivity());
        view.setText(title);
        view.setTextColor(Color.parseColor("#666666"));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        view.setPadding(dip(15), dip(12), dip(15), dip(6));
        mContainer.addView(view);
    }

    /**
     * Rows are white on the gray scroll background and clickable over their full width.
     */
    private void addEntry(String text, View.OnClickListener listener) {
        TextView view = new TextView(getActivity());
        view.setText(text);
        view.setTextColor(Color.parseColor("#333333"));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setBackgroundColor(Color.WHITE);
        view.setPadding(dip(15), dip(12), dip(15), dip(12));
        view.setOnClickListener(listener);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // One raw pixel, not dip, so the gray background shows through as a thin divider between
        // rows.
        params.bottomMargin = 1;
        mContainer.addView(view, params);
    }

    /**
     * Converts dp to pixels and truncates with the int cast; for example, at density 1.5 dip(15)
     * gives 22.5, which becomes 22.
     */
    private int dip(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
