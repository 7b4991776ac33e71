/*
 * Shows related topic entries from the SpecialTopic singleton as list rows of two tiles each. The
 * rows are SpecialTopicDataHolder models kept in allItems. init puts in a TYPE_3 loading row until
 * updateData runs. After that there is either one TYPE_1 empty row or TYPE_2 rows that each pair
 * two consecutive entries. getView dispatches on the row type to getEmptyView or
 * getSpecialTopicItemView, and the latter binds each half through bindItemView, which loads the
 * cover with Fresco and opens the topic detail screen on tap.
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
import com.synerel.vstrip.logic.SpecialTopic;
import com.synerel.vstrip.model.entity.FullInfoEntity;
import com.synerel.vstrip.model.response.SpecialTopicRelatedResp;
import com.synerel.vstrip.utils.Image.FrescoUtil;
import com.synerel.vstrip.utils.ImageUtils;

import java.util.ArrayList;

public class SpecialTopicRelatedAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Row models backing the list; never empty once constructed, because init and parseItems each
     * add at least one row.
     */
    private ArrayList<SpecialTopicDataHolder> allItems = new ArrayList<SpecialTopicDataHolder>();

    public SpecialTopicRelatedAdapter(Context context){
        super();
        mContext = context;
        init();
    }

    /**
     * Resets the list to a single TYPE_3 row, which getEmptyView renders as a loading message, so
     * the list shows something before updateData. The method is public, so calling it later also
     * drops any loaded rows.
     */
    public void init() {
        allItems.clear();
        SpecialTopicDataHolder emptyModel = new SpecialTopicDataHolder();
        emptyModel.type = ViewType.TYPE_3;
        allItems.add(emptyModel);
        notifyDataSetChanged();
    }

    /**
     * A null Data object from SpecialTopic is passed on as a null list, so parseItems falls back
     * to the TYPE_1 empty row.
     */
    public void updateData(){
        ArrayList<FullInfoEntity> items = null;
        SpecialTopicRelatedResp.Data relatedData = SpecialTopic.getInstance().getRelatedData();
        if(relatedData != null){
            items = relatedData.subjectPosts;
        }
        parseItems(items);
        notifyDataSetChanged();
    }

    /**
     * Packs entries two per row: an even index opens a new TYPE_2 row in slot 0 and the next odd
     * index fills slot 1 of that row, so itemModel is always set before the else branch runs. For
     * example, 5 entries give 3 rows, and the last row's slot 1 stays null.
     */
    private void parseItems(ArrayList<FullInfoEntity> items){
        allItems.clear();
        if(items == null || items.size() < 1){
            SpecialTopicDataHolder emptyModel = new SpecialTopicDataHolder();
            emptyModel.type = ViewType.TYPE_1;
            allItems.add(emptyModel);
            return;
        }

        SpecialTopicDataHolder itemModel = null;
        for(int i = 0 ; i < items.size() ; i ++){
            if(i % 2 == 0){
                itemModel = new SpecialTopicDataHolder();
                itemModel.type = ViewType.TYPE_2;
                allItems.add(itemModel);
                itemModel.doubleItem = new FullInfoEntity[2];
                itemModel.doubleItem[0] = items.get(i);
            }else{
                itemModel.doubleItem[1] = items.get(i);
            }
        }
    }

    @Override
    public int getCount() {
        return allItems.size();
    }

    @Override
    public Object getItem(int i) {
        return allItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change whenever updateData reshapes the rows.
        return i;
    }

    /**
     * data and pos are not read; only type picks the text. contentView is reused only when its tag
     * is an EmptyViewHolder, because the adapter reports a single view type and the list may hand
     * back a recycled two-tile row here.
     */
    private View getEmptyView(Object data, View contentView, int pos, ViewType type){
        View convertView = contentView;
        EmptyViewHolder viewHolder;
        if(convertView != null && convertView.getTag() instanceof EmptyViewHolder){
            viewHolder = (EmptyViewHolder) convertView.getTag();
        }else{
            convertView = LayoutInflater.from(mContext).inflate(R.layout.empty_layout_1, null);
            TextView txtSummery = (TextView) convertView.findViewById(R.id.empty_summery);

            viewHolder = new EmptyViewHolder();
            viewHolder.txtSummery = txtSummery;

            convertView.setTag(viewHolder);
        }

        // TYPE_1 means the related data had no entries; TYPE_3 is the loading placeholder set by
        // init.
        switch (type){
            case TYPE_1:
                viewHolder.txtSummery.setText("暂时没有相关专题哦！");
                break;
            case TYPE_3:
                viewHolder.txtSummery.setText("正在加载...");
                break;
            default:
                break;
        }
        return convertView;
    }

    /**
     * Reuses contentView only if it carries a ViewHolder; otherwise inflates the two-tile layout
     * and tags each half with its own ViewHolderHalf so bindItemView can reach its child views.
     * data is always a two-slot array from parseItems, and slot 1 may be null.
     */
    private View getSpecialTopicItemView(FullInfoEntity[] data, View contentView, int i, ViewGroup viewGroup){
        View convertView = contentView;
        ViewHolder viewHolder = null;
        if(convertView != null && convertView.getTag() instanceof ViewHolder){
            viewHolder = (ViewHolder) convertView.getTag();
        }else{
            convertView = LayoutInflater.from(mContext).inflate(R.layout.special_topic_related_layout, null);

            viewHolder = new ViewHolder();
            viewHolder.left = convertView.findViewById(R.id.scen_left);
            viewHolder.left.setTag(makeItemHolder(viewHolder.left));

            viewHolder.right = convertView.findViewById(R.id.scen_right);
            viewHolder.right.setTag(makeItemHolder(viewHolder.right));

            convertView.setTag(viewHolder);
        }
        bindItemView(viewHolder.left, data[0], i, convertView, viewGroup);

        bindItemView(viewHolder.right, data[1], i, convertView, viewGroup);

        return convertView;
    }

    @Override
    public View getView(int i, View contentView, ViewGroup viewGroup) {
        View convertView = contentView;
        SpecialTopicDataHolder item = allItems.get(i);
        // TYPE_1 and TYPE_3 rows carry a null doubleItem, which getEmptyView ignores.
        switch (item.type){
            case TYPE_1:
            case TYPE_3:
            {
                convertView = getEmptyView(item.doubleItem, contentView, i, item.type);
            }
            break;
            case TYPE_2:
            {
                convertView = getSpecialTopicItemView(item.doubleItem, contentView, i, viewGroup);
            }
            break;
            default:
                break;
        }

        return convertView;
    }

    private ViewHolderHalf makeItemHolder(View half){
        ViewHolderHalf holderHalf = new ViewHolderHalf();
        holderHalf.imageView = (SimpleDraweeView) half.findViewById(R.id.img_near);
        holderHalf.txtTitle = (TextView)half.findViewById(R.id.title);
        holderHalf.txtSubTitle = (TextView)half.findViewById(R.id.sub_title);
        return holderHalf;
    }

    private static class ViewHolder{
        public View left;
        public View right;
    }


    private static class ViewHolderHalf{
        public SimpleDraweeView imageView;
        public TextView txtTitle;
        public TextView txtSubTitle;
    }

    public static class EmptyViewHolder{
        public ImageView emptyImg;
        public TextView txtSummery;
        public Button btnGo;
    }

    /**
     * A null item, such as the missing right half of an odd-sized list, is hidden with INVISIBLE
     * rather than GONE so the half still takes its space in the row.
     */
    private void bindItemView(View half, final FullInfoEntity item, int i, View contentView, ViewGroup viewGroup){
        if(item == null){
            half.setVisibility(View.INVISIBLE);
        }else{
            half.setVisibility(View.VISIBLE);

            ViewHolderHalf holderHalf = (ViewHolderHalf) half.getTag();
            // The row index and the recycled and parent views go to FrescoUtil, and its result is
            // passed on as the delay flag of the progressive image load.
            boolean shouldDelay = FrescoUtil.shouldDelay(i, contentView, viewGroup);

            holderHalf.imageView.setAspectRatio(1.0f);

            FrescoUtil.loadImageProgressive(holderHalf.imageView, ImageUtils.createImgUrl(item.coverImage),
                    shouldDelay, null);
            holderHalf.txtTitle.setText(item.title);
            holderHalf.txtSubTitle.setText(item.subTitle);

            // The listener is set on every bind so that a recycled half opens the entry it now
            // shows, which the final item captures. The implicit intent is resolved by its action
            // string and carries the entry under "topic_detail_data".
            half.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent("com.synerel.vstrip.TOPIC_DETAIL");
                    intent.putExtra("topic_detail_data", item);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    public enum ViewType{
        TYPE_1, TYPE_2, TYPE_3
    }

    /**
     * One list row: type chooses the layout, and doubleItem holds up to two entries for TYPE_2 and
     * stays null for the other types.
     */
    public static class SpecialTopicDataHolder{
        public ViewType type;
        public FullInfoEntity[] doubleItem;
    }
}
