/*
 * Adapts a list of PlaceName into two-line rows built in code. Whether a row shows a section title
 * is worked out in getView by asking getPositionForSection for the first row with the same index
 * letter. That only gives one title per letter when rows of the same letter sit next to each
 * other. getPositionForSection also gives callers the position of a letter's first row.
 */
package com.jalsalia.vswlx.view.mine.widget;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsalia.vswlx.view.home.entity.PlaceName;

import java.util.ArrayList;

/**
 * Rows of a letter-indexed place list. The first row of each index letter shows the letter as a
 * section title above the place name. The list is expected to be sorted by PinyinComparator.
 */
public class SortAdapter extends BaseAdapter {
    private Activity mActivity;
    private ArrayList<PlaceName> mList;

    public SortAdapter(Activity activity, ArrayList<PlaceName> list) {
        mActivity = activity;
        // A null list is swapped for an empty one, so getCount and getView never meet null.
        mList = list == null ? new ArrayList<PlaceName>() : list;
    }

    /**
     * Shows another list, for example the filtered one.
     */
    public void updateListView(ArrayList<PlaceName> list) {
        // The list is stored as given, not copied, so later changes to the caller's list show up
        // after the next notifyDataSetChanged.
        mList = list == null ? new ArrayList<PlaceName>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Position of the first place whose index letter is section, or -1 when there is none.
     */
    public int getPositionForSection(char section) {
        // getIndexLetter returns upper case or '#', so upper-casing the argument lets 'b' find
        // 'B'.
        char wanted = Character.toUpperCase(section);
        // A linear scan; getView calls it for every row it binds, so binding costs grow with the
        // list size.
        for (int i = 0; i < mList.size(); i++) {
            if (PinyinComparator.getIndexLetter(mList.get(i)) == wanted) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RowHolder holder;
        // A new row is built only when there is no recycled view; a recycled row gets its
        // TextViews back from the holder in its tag.
        if (convertView == null) {
            holder = new RowHolder();
            LinearLayout row = new LinearLayout(mActivity);
            row.setOrientation(LinearLayout.VERTICAL);
            holder.letter = new TextView(mActivity);
            holder.letter.setBackgroundColor(Color.parseColor("#f2f2f2"));
            holder.letter.setTextColor(Color.parseColor("#666666"));
            holder.letter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            holder.letter.setPadding(dip(15), dip(4), dip(15), dip(4));
            holder.name = new TextView(mActivity);
            holder.name.setTextColor(Color.parseColor("#333333"));
            holder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            holder.name.setPadding(dip(15), dip(12), dip(15), dip(12));
            row.addView(holder.letter, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            row.addView(holder.name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setTag(holder);
            convertView = row;
        } else {
            holder = (RowHolder) convertView.getTag();
        }
        PlaceName place = mList.get(position);
        char letter = PinyinComparator.getIndexLetter(place);
        // For example, with the rows Beijing (B), Baoding (B) and Chengdu (C), position 0 is the
        // first B and shows "B", position 1 finds 0 and hides its title, and position 2 shows "C".
        if (position == getPositionForSection(letter)) {
            holder.letter.setVisibility(View.VISIBLE);
            holder.letter.setText(String.valueOf(letter));
        } else {
            // The title must be hidden explicitly, because a recycled row may still show one. GONE
            // frees its space, which INVISIBLE would not.
            holder.letter.setVisibility(View.GONE);
        }
        holder.name.setText(place.name);
        return convertView;
    }

    /**
     * Rounds down, like the other dip helpers.
     */
    private int dip(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mActivity.getResources().getDisplayMetrics());
    }

    private static class RowHolder {
        TextView letter;
        TextView name;
    }
}
