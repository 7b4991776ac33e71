/*
 * Shows LabelInfo items as TextView cells built in code, coloured by each label's isSelect flag.
 * One shared listener flips the flag of the tapped cell's label, recolours that cell at once and
 * passes the label to the SelectCallBack, if one is set.
 */
package com.synerel.vstrip.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.synerel.vstrip.base.SelectCallBack;
import com.synerel.vstrip.model.entity.LabelInfo;

/**
 * Grid of the labels of one label group. A tap selects or deselects a label (LabelInfo.isSelect)
 * and reports the label to the select callback.
 */
public class LabelInfoGridAdapter extends CopiedListAdapter<LabelInfo> {

    private static final int COLOR_TEXT = Color.rgb(0x66, 0x66, 0x66);
    private static final int COLOR_BACKGROUND = Color.rgb(0xF2, 0xF2, 0xF2);
    private static final int COLOR_SELECTED_TEXT = Color.WHITE;
    private static final int COLOR_SELECTED_BACKGROUND = Color.rgb(0x33, 0x33, 0x33);

    private SelectCallBack selectCallBack;

    public LabelInfoGridAdapter(Context context) {
        super(context, null);
    }

    public void setSelectCallBack(SelectCallBack selectCallBack) {
        this.selectCallBack = selectCallBack;
    }

    /**
     * Empties the grid; the caller notifies the change.
     */
    public void clearData() {
        // Unlike refreshData, this does not call notifyDataSetChanged.
        mData.clear();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Cells are only made here, so a reused view is always a TextView.
        TextView cell = (TextView) convertView;
        if (cell == null) {
            cell = new TextView(mContext);
            int padding = dip(8);
            cell.setPadding(padding, padding, padding, padding);
            cell.setGravity(Gravity.CENTER);
            cell.setSingleLine(true);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            cell.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The listener is set once per new cell; it reads the label from the tag, which each
            // bind replaces, so a reused cell needs no new listener.
            cell.setOnClickListener(mClickListener);
        }
        LabelInfo label = mData.get(position);
        cell.setTag(label);
        cell.setText(label.title);
        showSelection(cell, label.isSelect);
        return cell;
    }

    private final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            LabelInfo label = (LabelInfo) view.getTag();
            // The flag lives in the LabelInfo, so a flipped label keeps its state when its cell
            // scrolls away and is rebound.
            label.isSelect = !label.isSelect;
            showSelection((TextView) view, label.isSelect);
            // With no callback set, a tap still flips and recolours the label.
            if (selectCallBack != null) {
                selectCallBack.onSelectCallBack(label);
            }
        }
    };

    private static void showSelection(TextView cell, boolean selected) {
        cell.setSelected(selected);
        cell.setTextColor(selected ? COLOR_SELECTED_TEXT : COLOR_TEXT);
        cell.setBackgroundColor(selected ? COLOR_SELECTED_BACKGROUND : COLOR_BACKGROUND);
    }

    private int dip(float value) {
        // Rounds to the nearest pixel: dip(8) at density 1.5 gives 8 × 1.5 + 0.5 = 12.5, cut to
        // 12.
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
