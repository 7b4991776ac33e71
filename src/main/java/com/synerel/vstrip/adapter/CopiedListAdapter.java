package com.synerel.vstrip.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the adapters that show a copy of the list they are given: one view per item, the item
 * itself as getItem and the position as the item id.
 */
public abstract class CopiedListAdapter<T> extends BaseAdapter {

    protected final Context mContext;
    protected final List<T> mData = new ArrayList<T>();

    /**
     * @param data the first items (the list is copied); null shows none
     */
    protected CopiedListAdapter(Context context, List<T> data) {
        mContext = context;
        if (data != null) {
            mData.addAll(data);
        }
    }

    /**
     * Shows the items (the list is copied); null shows none.
     */
    public void refreshData(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
