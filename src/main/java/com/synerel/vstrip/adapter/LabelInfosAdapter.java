/*
 * Lists label groups, each row showing a group title above a NoScrollGridView whose
 * LabelInfoGridAdapter holds that group's child labels. One grid adapter is kept per row view and
 * refilled with item.childs on every bind. The SelectCallBack given to setSelectCallBack is handed
 * down to each grid adapter, so a choice in any grid reaches the same listener.
 */
package com.synerel.vstrip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.synerel.vstrip.R;
import com.synerel.vstrip.base.SelectCallBack;
import com.synerel.vstrip.model.entity.LabelInfo;
import com.synerel.vstrip.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class LabelInfosAdapter extends BaseAdapter{
    private Context mContext;
    private SelectCallBack selectCallBack;      //回调选中标签

    private List<LabelInfo> mData = new ArrayList<LabelInfo>();

    public LabelInfosAdapter(Context mContext){
        this.mContext = mContext;
    }

    /**
     * This constructor and refreshData both store the caller's list reference, so later changes to
     * that list appear on the next refresh.
     */
    public LabelInfosAdapter(Context mContext, List<LabelInfo> data){
        this.mContext = mContext;
        this.mData = data;
    }

    public void setSelectCallBack(SelectCallBack selectCallBack){
        this.selectCallBack = selectCallBack;
    }

    public void refreshData(List<LabelInfo> data){
        mData = data;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LabelInfo item = mData.get(position);
        ViewHolder holder;
        LabelInfoGridAdapter adapter;

        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.labels_list_item_1,null);
            holder = new ViewHolder();
            holder.label = (TextView) convertView.findViewById(R.id.label_list_item_title);
            holder.gridView = (NoScrollGridView) convertView.findViewById(R.id.label_list_item_gridview);
            // A grid adapter is created only together with a new row view; reused rows take it
            // back from their grid.
            adapter = new LabelInfoGridAdapter(mContext);
            holder.gridView.setAdapter(adapter);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
            adapter = (LabelInfoGridAdapter) holder.gridView.getAdapter();
            // Clears the previous group's labels first, so none of them remain when refreshData
            // fills in this group.
            adapter.clearData();//重置数据
            adapter.notifyDataSetChanged();
        }
        adapter.refreshData(item.childs);
        holder.label.setText(item.title);
        // Set on every bind, so a callback installed after the first layout still reaches every
        // row bound from then on.
        adapter.setSelectCallBack(selectCallBack);
        return convertView;
    }

    public static class ViewHolder{
        public TextView label;
        public NoScrollGridView gridView;
    }
}
