/*
 * Shows the current user's favorites of one type as a grid with two cards per list row. updateData
 * fetches the favorites for the type given to setType from the UserInfo singleton. parseItems
 * packs them in pairs into UserCollectDataHolder rows, and getView binds each row's left and right
 * halves. setType has to come before updateData, because the type chooses both the data and
 * whether a video badge is shown. Tapping a card opens WebDetailActivity with that entity.
 */
package com.synerel.vstrip.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.synerel.vstrip.R;
import com.synerel.vstrip.activity.WebDetailActivity;
import com.synerel.vstrip.logic.UserInfo;
import com.synerel.vstrip.model.entity.FullInfoEntity;
import com.synerel.vstrip.utils.Image.FrescoUtil;
import com.synerel.vstrip.utils.ImageUtils;

import java.util.ArrayList;

public class UserFavorAdapterAlpha extends BaseAdapter {
    /**
     * One entry per list row, each holding up to two entities.
     */
    private ArrayList<UserCollectDataHolder> allItems = new ArrayList<UserCollectDataHolder>();
    private Context mContext;
    private int mPostId;
    /**
     * Key passed to getFavorByType and compared with "videodetail" when binding cards.
     */
    private String mType;

    public UserFavorAdapterAlpha(Context context) {
        mContext = context;
    }

    public void setType(String type) {
        this.mType = type;
    }

    /**
     * Rebuilds all rows from a copy of the stored favorites and refreshes the list. A null or
     * empty favorites list produces zero rows.
     */
    public void updateData() {
        ArrayList<FullInfoEntity> merge = new ArrayList<FullInfoEntity>();

        ArrayList<FullInfoEntity> exists = UserInfo.getInstance().getFavorByType(mType);
        if (exists != null && exists.size() > 0) {
            merge.addAll((ArrayList<FullInfoEntity>) exists.clone());
        }

        parseItems(merge);
        notifyDataSetChanged();
    }

    /**
     * Even indices open a new row and odd indices fill its right slot. For example, 5 favorites
     * become rows [0,1], [2,3] and [4,null], and bindItemView hides the null right half. A null
     * argument leaves the existing rows in place.
     */
    private void parseItems(ArrayList<FullInfoEntity> merge) {
        if (merge != null) {
            allItems.clear();

            UserCollectDataHolder currentItem = null;

            for (int index = 0; index < merge.size(); index++) {
                if (index % 2 == 0) {
                    currentItem = new UserCollectDataHolder();
                    allItems.add(currentItem);

                    currentItem.doubleItem = new FullInfoEntity[2];
                    currentItem.doubleItem[0] = merge.get(index);
                } else {
                    currentItem.doubleItem[1] = merge.get(index);
                }
            }
        }
    }

    @Override
    public int getCount() {
        return allItems.size();
    }

    @Override
    public Object getItem(int position) {
        return allItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private View getCollectItemView(FullInfoEntity[] fullInfoEntities, View convertView, int position, ViewGroup parent) {
        View target = null;
        ViewHolder viewHolder;
        // A convertView is reused only when its tag is a ViewHolder; otherwise a fresh row is
        // inflated. Each half of the row keeps its own ViewHolderHalf as its tag.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            target = LayoutInflater.from(mContext).inflate(R.layout.user_collect_layout, null);

            viewHolder = new ViewHolder();

            viewHolder.left = target.findViewById(R.id.scen_left);
            viewHolder.left.setTag(makeItemHolder(viewHolder.left));

            viewHolder.right = target.findViewById(R.id.scen_right);
            viewHolder.right.setTag(makeItemHolder(viewHolder.right));

            target.setTag(viewHolder);
        } else {
            target = convertView;
            viewHolder = (ViewHolder) target.getTag();
        }

        bindItemView(viewHolder.left, fullInfoEntities[0], target, position, parent);
        bindItemView(viewHolder.right, fullInfoEntities[1], target, position, parent);

        return target;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCollectItemView(allItems.get(position).doubleItem, convertView, position, parent);
    }

    private ViewHolderHalf makeItemHolder(View itemHolder) {
        ViewHolderHalf holder = new ViewHolderHalf();
        holder.imageView = (SimpleDraweeView) itemHolder.findViewById(R.id.img_near);
        holder.textView = (TextView) itemHolder.findViewById(R.id.tv_near);
        holder.videoIcon = (ImageView) itemHolder.findViewById(R.id.video_icon);
        return holder;
    }

    /**
     * An empty slot is made INVISIBLE rather than GONE, so it keeps its space in the row. A new
     * click listener replaces the old one on every bind, so a recycled card always opens the
     * entity it currently shows.
     */
    private void bindItemView(View itemHolder, FullInfoEntity full, View parent, int itemId, ViewGroup list) {
        if (full == null) {
            itemHolder.setVisibility(View.INVISIBLE);
        } else {
            itemHolder.setVisibility(View.VISIBLE);

            ViewHolderHalf holder = (ViewHolderHalf) itemHolder.getTag();
            // An aspect ratio of 1.0 makes every cover image square.
            holder.imageView.setAspectRatio(1.0f);
            FrescoUtil.loadImageProgressive(holder.imageView, ImageUtils.createImgUrl(full.coverImage), false, null);

            // Only the "videodetail" type shows the video badge; every other type hides it,
            // including on recycled cards.
            if ("videodetail".equals(mType)) {
                holder.videoIcon.setVisibility(View.VISIBLE);
            } else {
                holder.videoIcon.setVisibility(View.INVISIBLE);
            }

            holder.textView.setText(full.title);

            itemHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (full != null) {
                        Intent intent = new Intent(mContext, WebDetailActivity.class);
                        intent.putExtra("transfer_data", full);
                        mContext.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * A row model: element 0 is the left card and element 1 is the right card, which may be null.
     */
    public static class UserCollectDataHolder {
        public FullInfoEntity[] doubleItem;
    }

    private static class ViewHolder {
        public View left;
        public View right;
    }

    public static class EmptyViewHolder {
        public Button btnGo;
        public TextView txtSummery;
        public ImageView emptyImg;
    }

    private static class ViewHolderHalf {
        public SimpleDraweeView imageView;
        public TextView textView;
        public ImageView videoIcon;
    }
}
