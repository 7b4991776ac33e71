/*
 * Builds each grid cell in code: a vertical layout with a cover held to COVER_RATIO and a one-line
 * title under it. A Holder on the cell's tag keeps the cell's views and the item it shows now. A
 * reused cell is refilled, not rebuilt, and the shared click listener uses the holder to find
 * which item to open. The cover is loaded through FrescoUtil from the URL that ImageUtils builds
 * out of the item's coverImage.
 */
package com.synerel.vstrip.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.synerel.vstrip.activity.WebDetailActivity;
import com.synerel.vstrip.model.entity.FullInfoEntity;
import com.synerel.vstrip.utils.Image.FrescoUtil;
import com.synerel.vstrip.utils.ImageUtils;

import java.util.List;

/**
 * Grid of favourites of one kind: cover with the title below. A tap opens the item's detail
 * page.
 */
public class CollectGridViewAdapter extends CopiedListAdapter<FullInfoEntity> {

    /** Width over height of a cover. */
    private static final float COVER_RATIO = 1.5f;

    public CollectGridViewAdapter(Context context, List<FullInfoEntity> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            LinearLayout cell = new LinearLayout(mContext);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new Holder();
            holder.cover = new SimpleDraweeView(mContext);
            // With its width matching the cell, the height follows the ratio: a cell 300 px wide
            // gets a cover 200 px high.
            holder.cover.setAspectRatio(COVER_RATIO);
            cell.addView(holder.cover, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder.title = new TextView(mContext);
            holder.title.setSingleLine(true);
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            cell.addView(holder.title, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            cell.setTag(holder);
            // One listener serves all cells; it tells them apart only through the holder on the
            // tag.
            cell.setOnClickListener(mClickListener);
            convertView = cell;
        } else {
            // Every cell made above carries its holder, so the tag of a reused cell is always a
            // Holder.
            holder = (Holder) convertView.getTag();
        }
        FullInfoEntity item = mData.get(position);
        // The holder's item is replaced on each bind, so a tap opens what the cell shows now, not
        // what it showed first.
        holder.item = item;
        holder.title.setText(item.title);
        // Each bind starts a new load for the cover, reused cells included.
        FrescoUtil.loadImageProgressive(holder.cover, ImageUtils.createImgUrl(item.coverImage), false, null);
        return convertView;
    }

    private final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the holder set in getView, and its item is the one bound last.
            FullInfoEntity item = ((Holder) v.getTag()).item;
            if (item != null) {
                Intent intent = new Intent(mContext, WebDetailActivity.class);
                // The detail page gets the whole entity under "transfer_data".
                intent.putExtra("transfer_data", item);
                mContext.startActivity(intent);
            }
        }
    };

    /**
     * Views of one cell plus the item it shows, so that rebinding needs no findViewById.
     */
    private static class Holder {
        SimpleDraweeView cover;
        TextView title;
        FullInfoEntity item;
    }
}
