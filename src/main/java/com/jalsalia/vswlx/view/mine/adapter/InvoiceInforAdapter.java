package com.jalsalia.vswlx.view.mine.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsalia.vswlx.view.mine.model.entity.InvoiceInfor;

import java.util.ArrayList;

/**
 * Rows of the saved invoices: the invoice title, then receiver and phone, then the address.
 */
public class InvoiceInforAdapter extends BaseAdapter {
    private Activity mActivity;
    private ArrayList<InvoiceInfor> mDataList = new ArrayList<InvoiceInfor>();

    public InvoiceInforAdapter(Activity activity) {
        mActivity = activity;
    }

    /**
     * Shows the given invoices; null shows none.
     */
    public void setDataList(ArrayList<InvoiceInfor> dataList) {
        mDataList = dataList == null ? new ArrayList<InvoiceInfor>() : dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RowHolder holder;
        if (convertView == null) {
            holder = new RowHolder();
            LinearLayout row = new LinearLayout(mActivity);
            row.setOrientation(LinearLayout.VERTICAL);
            int padding = dip(12);
            row.setPadding(dip(15), padding, dip(15), padding);
            holder.title = newText(16, "#333333");
            holder.receiver = newText(14, "#666666");
            holder.address = newText(14, "#666666");
            row.addView(holder.title);
            row.addView(holder.receiver);
            row.addView(holder.address);
            row.setTag(holder);
            convertView = row;
        } else {
            holder = (RowHolder) convertView.getTag();
        }
        InvoiceInfor infor = mDataList.get(position);
        holder.title.setText(infor.getInvoiceTitle());
        String receiver = infor.getReceiver() == null ? "" : infor.getReceiver();
        String phone = infor.getPhone() == null ? "" : infor.getPhone();
        holder.receiver.setText(receiver + "  " + phone);
        holder.address.setText(infor.getAddress());
        return convertView;
    }

    private TextView newText(int sizeSp, String color) {
        TextView text = new TextView(mActivity);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        text.setTextColor(Color.parseColor(color));
        return text;
    }

    private int dip(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mActivity.getResources().getDisplayMetrics());
    }

    private static class RowHolder {
        TextView title;
        TextView receiver;
        TextView address;
    }
}
