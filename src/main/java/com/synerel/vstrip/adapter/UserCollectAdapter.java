/*
 * Shows one of the user's three saved lists, chosen by AdapterType at construction, as list rows
 * of two cover-and-title tiles. updateData reads the matching article_list from the UserInfo
 * singleton, and parseItems pairs its entries into UserCollectDataHolder rows. getView binds each
 * half with Universal Image Loader and opens the scene detail screen on tap. The list stays empty
 * until updateData is first called, and there is no separate empty-state row.
 */
package com.synerel.vstrip.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.synerel.vstrip.R;
import com.synerel.vstrip.base.ImageLoaderOption;
import com.synerel.vstrip.logic.UserInfo;
import com.synerel.vstrip.model.entity.RecmdScenRespData;
import com.synerel.vstrip.utils.ImageUtils;
import com.synerel.vstrip.widget.AutoScaleImageView;

import java.util.ArrayList;

public class UserCollectAdapter extends BaseAdapter {
    public enum AdapterType{
        WANTGO,HASGO,COLLECT
    }
    private Context mContext;
    private ArrayList<UserCollectDataHolder> allItems = new ArrayList<UserCollectDataHolder>();
    /**
     * Fixed at construction; selects which UserInfo list updateData reads.
     */
    private AdapterType mType;
    private int mPostId;
    public UserCollectAdapter(Context context,AdapterType type){
        super();
        mContext = context;
        mType = type;
    }
    public void updateData(){
        ArrayList<RecmdScenRespData.RecmdScenRespItem> items = null;
        // The switch covers all three AdapterType values, so items ends up holding whatever
        // article_list the chosen getter's object has.
        switch (mType){
            case WANTGO:
                items = UserInfo.getInstance().getmWantgo().article_list;
                break;
            case HASGO:
                items = UserInfo.getInstance().getmBeen().article_list;
                break;
            case COLLECT:
                items = UserInfo.getInstance().getmCollect().article_list;
                break;

        }
        parseItems(items);
        notifyDataSetChanged();
    }
    /**
     * A null list returns early and keeps the previous rows, while an empty list clears them and
     * leaves getCount at 0. Otherwise even indexes start a row in slot 0 and odd indexes fill slot
     * 1, so 3 entries make 2 rows, with slot 1 of the second row null.
     */
    private void parseItems(ArrayList<RecmdScenRespData.RecmdScenRespItem> items){
        if(items != null) {
            allItems.clear();
            UserCollectDataHolder itemModel = null;

            for (int i = 0; i < items.size(); i++) {
                if (i % 2 == 0) {
                    itemModel = new UserCollectDataHolder();
                    allItems.add(itemModel);
                    itemModel.doubleItem = new RecmdScenRespData.RecmdScenRespItem[2];
                    itemModel.doubleItem[0] = items.get(i);
                } else {
                    itemModel.doubleItem[1] = items.get(i);
                }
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
        return i;
    }

    @Override
    public View getView(int i, View contentView, ViewGroup viewGroup) {
        View convertView = contentView;
        ViewHolder viewHolder = null;
        // There is only one row layout, so any recycled view carries the ViewHolder tag set here
        // and can be cast directly.
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.user_collect_layout, null);

            viewHolder = new ViewHolder();
            viewHolder.left = convertView.findViewById(R.id.scen_left);
            viewHolder.left.setTag(makeItemHolder(viewHolder.left));

            viewHolder.right = convertView.findViewById(R.id.scen_right);
            viewHolder.right.setTag(makeItemHolder(viewHolder.right));

            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Slot 1 is null for the last row of an odd count, and bindItemView hides that half.
        bindItemView(viewHolder.left, allItems.get(i).doubleItem[0]);

        bindItemView(viewHolder.right, allItems.get(i).doubleItem[1]);

        return convertView;
    }

    private ViewHolderHalf makeItemHolder(View half){
        ViewHolderHalf holderHalf = new ViewHolderHalf();
        holderHalf.imageView = (AutoScaleImageView) half.findViewById(R.id.img_near);
        holderHalf.textView = (TextView)half.findViewById(R.id.tv_near);
        return holderHalf;
    }

    private static class ViewHolder{
        public View left;
        public View right;
    }


    private static class ViewHolderHalf{
        public AutoScaleImageView imageView;
        public TextView textView;
    }

    /**
     * A null item hides the half with INVISIBLE so the other tile keeps its place. The scale ratio
     * is set again on each bind, and the cover is requested through the shared ImageLoader with
     * the app's common display options.
     */
    private void bindItemView(View half, final RecmdScenRespData.RecmdScenRespItem item){
        if(item == null){
            half.setVisibility(View.INVISIBLE);
        }else{
            half.setVisibility(View.VISIBLE);

            ViewHolderHalf holderHalf = (ViewHolderHalf) half.getTag();

            holderHalf.imageView.setScaleRatio(1.0f);

            ImageLoader.getInstance().displayImage(ImageUtils.createImgUrl(item.coverImage), holderHalf.imageView, ImageLoaderOption.getOption());
            holderHalf.textView.setText(item.title);

            // The listener is set on every bind so that a recycled tile opens the item it now
            // shows. The entry travels as a Serializable extra under "scen_detail_data" to
            // whichever activity handles the action.
            half.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setAction("com.synerel.vstrip.SCEN_DETAIL");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("scen_detail_data", item);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * One row of up to two entries; slot 1 is null when the row holds the last entry of an odd
     * count.
     */
    public static class UserCollectDataHolder{
        public RecmdScenRespData.RecmdScenRespItem[] doubleItem;
    }
}
