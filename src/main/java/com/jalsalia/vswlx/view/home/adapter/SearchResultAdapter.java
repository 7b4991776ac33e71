/*
 * Builds each row in code as a styled TextView and fills it from a list of strings; a recycled
 * TextView keeps its styling and only gets new text.
 */
package com.jalsalia.vswlx.view.home.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of the search result list, one text per row.
 */
public class SearchResultAdapter extends BaseAdapter {
    private Activity mActivity;
    private ArrayList<String> mResultList;

    /**
     * A null list is replaced by an empty one, so getCount gives 0 rather than failing.
     */
    public SearchResultAdapter(Activity activity, ArrayList<String> resultList, LayoutInflater inflater) {
        mActivity = activity;
        mResultList = resultList == null ? new ArrayList<String>() : resultList;
    }

    @Override
    public int getCount() {
        return mResultList.size();
    }

    @Override
    public Object getItem(int position) {
        return mResultList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no ids of their own; the position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row;
        // Only a recycled TextView is reused; any other view, or null, leads to a new row.
        if (convertView instanceof TextView) {
            row = (TextView) convertView;
        } else {
            row = new TextView(mActivity);
            row.setTextColor(Color.parseColor("#333333"));
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                    mActivity.getResources().getDisplayMetrics());
            // The left padding is one fifth wider than the others; for example, at density 2, 15
            // dp is 30 px, so the left padding is 36 px.
            row.setPadding(padding + padding / 5, padding, padding, padding);
        }
        row.setText(mResultList.get(position));
        return row;
    }
}
