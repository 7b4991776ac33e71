package com.jalsalia.vswlx.view.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalsalia.vswlx.view.mine.model.entity.CountryModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per country: the Chinese name followed by the English name when there is one.
 * getItem returns the CountryModel.
 */
public class CountryListAdapter extends BaseAdapter {
    private Context mContext;
    private List<CountryModel> mCountryList;

    public CountryListAdapter(Context context, List<CountryModel> countryList) {
        mContext = context;
        mCountryList = countryList == null ? new ArrayList<CountryModel>() : countryList;
    }

    @Override
    public int getCount() {
        return mCountryList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCountryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row;
        if (convertView instanceof TextView) {
            row = (TextView) convertView;
        } else {
            row = new TextView(mContext);
            row.setTextColor(Color.parseColor("#333333"));
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    mContext.getResources().getDisplayMetrics());
            row.setPadding(padding + padding / 4, padding, padding, padding);
        }
        CountryModel country = mCountryList.get(position);
        String text = country.name == null ? "" : country.name;
        if (country.englishName != null && country.englishName.length() > 0) {
            text = text + "  " + country.englishName;
        }
        row.setText(text);
        return row;
    }
}
