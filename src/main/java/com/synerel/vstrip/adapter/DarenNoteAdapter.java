/*
 * Feeds a ListView from a private copy of FullInfoEntity items, drawn as one of two row kinds
 * chosen by each item's type. getView inflates a layout per kind once, keeps a holder in the
 * view's tag and rebinds that holder when the view is reused. The note holder loads the cover and
 * the portrait through FrescoUtil and, once the cover is decoded, hands its bitmap to
 * CustomImageLoader for the strip under the title. Tappable views carry their item as their tag,
 * and one shared listener turns that tag into the Intent extra "transfer_data" for the activity it
 * picks.
 */
package com.synerel.vstrip.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.synerel.vstrip.R;
import com.synerel.vstrip.activity.DarenHomeActivity;
import com.synerel.vstrip.activity.TalentBoxListActivity;
import com.synerel.vstrip.activity.WebDetailActivity;
import com.synerel.vstrip.model.entity.FullInfoEntity;
import com.synerel.vstrip.utils.Image.CustomImageLoader;
import com.synerel.vstrip.utils.Image.FrescoUtil;
import com.synerel.vstrip.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * List of talent notes (达人画报, and the items of a talent box). An item of type "grouphead" is
 * drawn as the header picture of the list; every other item is a note row: cover, title,
 * subtitle and the author's portrait. A tap on the cover opens the item (a talent box opens its
 * list, anything else its detail page); a tap on the portrait opens the author's home page.
 */
public class DarenNoteAdapter extends BaseAdapter {

    /**
     * Values returned by getItemViewType; they must stay between 0 and getViewTypeCount() - 1,
     * here 0 and 1.
     */
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_NOTE = 1;

    /** Width over height of the header picture, as in the home feed. */
    private static final float HEAD_RATIO = 2.2068965517241379310344827586207f;

    /** Width over height of a cover, as in the home feed. */
    private static final float COVER_RATIO = 1.887538f;

    private final Context mContext;
    /**
     * Read at every bind, so it decides for each note row whether the portrait is shown and
     * tappable.
     */
    private final boolean showAuthor;
    /**
     * Owned by the adapter: refreshData copies callers' lists into it, so later changes to a
     * caller's list reach the rows only at the next refresh.
     */
    private final List<FullInfoEntity> items = new ArrayList<FullInfoEntity>();
    /**
     * Fetched once per adapter and shared by every note row for the strip under the title.
     */
    private final CustomImageLoader customImageLoader = CustomImageLoader.getInstance();

    public DarenNoteAdapter(Context context) {
        // Public construction always shows portraits; only subclasses can turn them off.
        this(context, true);
    }

    /**
     * @param showAuthor false hides the portraits, for a list whose notes all have one author
     */
    protected DarenNoteAdapter(Context context, boolean showAuthor) {
        // The context may be an activity still being constructed (a field initializer), so nothing
        // is asked of it before the first row.
        mContext = context;
        this.showAuthor = showAuthor;
    }

    /**
     * Shows the items (copied); null shows none.
     */
    public void refreshData(List<? extends FullInfoEntity> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        // Without this the ListView would keep its old count and rows after the list changed.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are not stable across refreshData: the same item at a new
        // position gets a new id.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two types give the ListView separate recycling pools, so getView only gets a convertView
        // of the same kind, which the casts of the tag below rely on.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // An item with a null or any other type is drawn as a note; for example "talentbox" gives
        // TYPE_NOTE.
        return "grouphead".equals(items.get(position).type) ? TYPE_HEAD : TYPE_NOTE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FullInfoEntity entity = items.get(position);
        if (getItemViewType(position) == TYPE_HEAD) {
            HeadHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_group_head, parent, false);
                holder = new HeadHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (HeadHolder) convertView.getTag();
            }
            holder.bind(entity);
        } else {
            NoteHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_discover_travel_special_new, parent, false);
                holder = new NoteHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (NoteHolder) convertView.getTag();
            }
            // Position, row and parent go to FrescoUtil.shouldDelay inside bind.
            holder.bind(entity, convertView, position, parent);
        }
        return convertView;
    }

    /**
     * Reads the item from the tag of the tapped view.
     */
    private final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only views whose tag a holder set to an item use this listener; a null tag does
            // nothing.
            FullInfoEntity item = (FullInfoEntity) view.getTag();
            if (item == null) {
                return;
            }
            Intent intent;
            // The portrait is tested first because it carries the same entity as the cover;
            // without this test a tap on the portrait of a talent box would open the box list.
            if (view.getId() == R.id.head) {
                intent = new Intent(mContext, DarenHomeActivity.class);
            } else if ("talentbox".equals(item.type)) {
                intent = new Intent(mContext, TalentBoxListActivity.class);
            } else {
                intent = new Intent(mContext, WebDetailActivity.class);
            }
            intent.putExtra("transfer_data", item);
            mContext.startActivity(intent);
        }
    };

    private static class HeadHolder {
        private final SimpleDraweeView img;
        private final TextView title;
        private final TextView subTitle;

        HeadHolder(View view) {
            img = (SimpleDraweeView) view.findViewById(R.id.img);
            // The ratio is set once when the row is made and kept for every reuse.
            img.setAspectRatio(HEAD_RATIO);
            title = (TextView) view.findViewById(R.id.title);
            subTitle = (TextView) view.findViewById(R.id.subTitle);
        }

        /**
         * No click listener is set here, so tapping the header picture does nothing.
         */
        void bind(FullInfoEntity item) {
            setTextOrHide(title, item.title);
            setTextOrHide(subTitle, item.subTitle);
            FrescoUtil.loadImageProgressive(img, ImageUtils.createImgUrl(item.coverImage), false, null);
        }
    }

    private class NoteHolder {
        private final SimpleDraweeView img;
        private final SimpleDraweeView head;
        private final TextView title;
        private final TextView time;
        private final ImageView bottomBg;
        private final View labelImg;
        private final View labelTxt;
        private final ImageView videoIcon;
        private final TextView txtLike;
        private final TextView txtBoxCount;

        NoteHolder(View view) {
            img = (SimpleDraweeView) view.findViewById(R.id.img);
            img.setAspectRatio(COVER_RATIO);
            head = (SimpleDraweeView) view.findViewById(R.id.head);
            title = (TextView) view.findViewById(R.id.title);
            time = (TextView) view.findViewById(R.id.time);
            bottomBg = (ImageView) view.findViewById(R.id.bottom_bg);
            labelImg = view.findViewById(R.id.label_img);
            labelTxt = view.findViewById(R.id.label_txt);
            videoIcon = (ImageView) view.findViewById(R.id.video_icon);
            txtLike = (TextView) view.findViewById(R.id.txt_like);
            txtBoxCount = (TextView) view.findViewById(R.id.talent_box_count);
        }

        void bind(final FullInfoEntity entity, View view, int position, ViewGroup parent) {
            // Computed once and used for both image loads of the row.
            boolean delayImg = FrescoUtil.shouldDelay(position, view, parent);
            title.setText(entity.title);
            setTextOrHide(time, entity.subTitle);
            // Both labels are hidden on every bind, so a reused row never shows them.
            labelImg.setVisibility(View.GONE);
            labelTxt.setVisibility(View.GONE);
            setTextOrHide(txtLike, entity.pv);

            // Video items show the play icon and never the portrait, even when showAuthor is true.
            boolean video = "videodetail".equals(entity.type);
            videoIcon.setVisibility(video ? View.VISIBLE : View.GONE);
            if (showAuthor && !video) {
                head.setVisibility(View.VISIBLE);
                FrescoUtil.loadImageProgressive(head, entity.avatar, delayImg, null);
                head.setTag(entity);
                head.setOnClickListener(mClickListener);
            } else {
                head.setVisibility(View.GONE);
                // Clearing the listener leaves the hidden portrait with no handler from an earlier
                // bind.
                head.setOnClickListener(null);
            }

            // The count shows only for a talent box with a nonempty count; a count of "12" is put
            // into the talent_box_count_format string.
            if ("talentbox".equals(entity.type) && !TextUtils.isEmpty(entity.count)) {
                txtBoxCount.setVisibility(View.VISIBLE);
                txtBoxCount.setText(String.format(mContext.getResources().getString(R.string.talent_box_count_format), entity.count));
            } else {
                txtBoxCount.setVisibility(View.GONE);
            }

            // The strip under the title is the bottom of the cover, blurred, once the cover is
            // decoded.
            bottomBg.setImageBitmap(null);
            // A new listener on every bind captures this row's entity and strip view.
            BaseControllerListener listener = new BaseControllerListener() {
                @Override
                public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                    super.onFinalImageSet(id, imageInfo, animatable);
                    // Images that are not static bitmaps, such as animated ones, leave the strip
                    // empty.
                    if (imageInfo instanceof CloseableStaticBitmap) {
                        customImageLoader.loadImage(entity.coverImage, bottomBg,
                                ((CloseableStaticBitmap) imageInfo).getUnderlyingBitmap(), 1);
                    }
                }
            };
            FrescoUtil.loadImageProgressive(img, ImageUtils.createImgUrl(entity.coverImage), delayImg, listener);
            // The click listener reads the item from this tag.
            img.setTag(entity);
            img.setOnClickListener(mClickListener);
        }
    }

    private static void setTextOrHide(TextView view, String text) {
        // TextUtils.isEmpty treats null and "" alike, so either hides the view.
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            // Visibility is set back explicitly because a reused row may have been hidden for an
            // earlier item.
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }
}
