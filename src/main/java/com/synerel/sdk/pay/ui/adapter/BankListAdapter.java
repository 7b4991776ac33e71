/*
 * Shows banks in a list, one row each, using the platform's one-line list item to hold the bank's
 * name. setData replaces the list and redraws it, and getItem returns the Bank behind a row.
 */
package com.synerel.sdk.pay.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.synerel.sdk.pay.model.entity.BankListCacheBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per bank, showing its name.
 */
public class BankListAdapter extends BaseAdapter {

    protected Context mContext;

    protected List<BankListCacheBean.Bank> mBanks = new ArrayList<BankListCacheBean.Bank>();

    public BankListAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<BankListCacheBean.Bank> banks) {
        // A null list becomes empty, so getCount never fails. A given list is kept as it is, not
        // copied, so later changes to it show only after notifyDataSetChanged.
        mBanks = banks == null ? new ArrayList<BankListCacheBean.Bank>() : banks;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mBanks.size();
    }

    @Override
    public BankListCacheBean.Bank getItem(int position) {
        return mBanks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id, so an id changes when the list does.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; only its text is set again.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getItem(position).bankName);
        return convertView;
    }
}
