/*
 * Shows one of the user's three saved lists as rows of two cover-and-title tiles, or as a single
 * illustrated empty-state row when the list has no entries. updateData reads the article_list
 * matching mType from the UserInfo singleton. parseItems turns it into UserCollectDataHolder rows
 * tagged TYPE_2 for pairs or TYPE_1 for the empty state. getView dispatches on that tag to
 * getCollectItemView, which binds each half with Fresco and opens the scene detail on tap, or to
 * getEmptyView, whose button opens MainActivity on a tab chosen by mType. Nothing is listed until
 * updateData is first called.
 */
package com.synerel.vstrip.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.synerel.vstrip.R;
import com.synerel.vstrip.activity.MainActivity;
import com.synerel.vstrip.logic.UserInfo;
import com.synerel.vstrip.model.entity.RecmdScenRespData;
import com.synerel.vstrip.utils.Image.FrescoUtil;
import com.synerel.vstrip.utils.ImageUtils;

import java.util.ArrayList;

public class UserCollectNewAdapter extends BaseAdapter {
    public enum AdapterType{
        WANTGO,HASGO,COLLECT
    }

    private Context mContext;
    private ArrayList<UserCollectDataHolder> allItems = new ArrayList<UserCollectDataHolder>();
    /**
     * Set once in the constructor; it selects the UserInfo list as well as the empty-state image,
     * text, button label and target tab.
     */
    private AdapterType mType;
    private int mPostId;
    public UserCollectNewAdapter(Context context, AdapterType type){
        super();
        mContext = context;
        mType = type;
    }
    public void updateData(){
        ArrayList<RecmdScenRespData.RecmdScenRespItem> items = null;
        // The switch covers all three AdapterType values, so items is whatever article_list the
        // chosen getter's object holds.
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
     * A null list returns without touching allItems, so the previous rows stay. Otherwise even
     * indexes start a TYPE_2 row in slot 0 and odd indexes fill slot 1, so 5 entries give 3 rows
     * and slot 1 of the last row is null.
     */
    private void parseItems(ArrayList<RecmdScenRespData.RecmdScenRespItem> items){
        if(items != null) {
            allItems.clear();
            UserCollectDataHolder itemModel = null;

            for (int i = 0; i < items.size(); i++) {
                if (i % 2 == 0) {
                    itemModel = new UserCollectDataHolder();
                    itemModel.type = ViewType.TYPE_2;
                    allItems.add(itemModel);
                    itemModel.doubleItem = new RecmdScenRespData.RecmdScenRespItem[2];
                    itemModel.doubleItem[0] = items.get(i);
                } else {
                    itemModel.doubleItem[1] = items.get(i);
                }
            }
            // Only an empty list leaves allItems with no rows here; it then gets one TYPE_1 row
            // whose doubleItem stays null.
            if(allItems.size() <= 0){
                UserCollectDataHolder emptyModel = new UserCollectDataHolder();
                emptyModel.type = ViewType.TYPE_1;
                allItems.add(emptyModel);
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

    /**
     * data and pos are not read, and the content depends only on mType. The instanceof check
     * matters because the adapter reports a single view type, so a recycled two-tile row can
     * arrive here and must not be reused as an empty row.
     */
    private View getEmptyView(Object data, View contentView, int pos){
        View convertView = contentView;
        EmptyViewHolder viewHolder;
        if(convertView != null && convertView.getTag() instanceof EmptyViewHolder){
            viewHolder = (EmptyViewHolder) convertView.getTag();
        }else{
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mine_empty_common, null);
            ImageView emptyImg = (ImageView) convertView.findViewById(R.id.empty_img);
            TextView txtSummery = (TextView) convertView.findViewById(R.id.empty_summery);
            Button btnGo = (Button) convertView.findViewById(R.id.go_to);

            viewHolder = new EmptyViewHolder();
            viewHolder.emptyImg = emptyImg;
            viewHolder.txtSummery = txtSummery;
            viewHolder.btnGo = btnGo;

            convertView.setTag(viewHolder);
        }

        // The button listener is replaced on every bind so a recycled empty row follows the
        // current mType. The "main_page_tab_select" extra sent to MainActivity is 1 for WANTGO and
        // COLLECT and 2 for HASGO.
        switch (mType){
            case WANTGO:
                viewHolder.emptyImg.setImageResource(R.drawable.img_wantgo_empty);
                viewHolder.txtSummery.setText(R.string.mine_empty_wantgo_summery);
                viewHolder.btnGo.setText(R.string.mine_empty_wantgo_goto);
                viewHolder.btnGo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, MainActivity.class);
                        intent.putExtra("main_page_tab_select", 1);
                        mContext.startActivity(intent);
                    }
                });
                break;
            case HASGO:
                viewHolder.emptyImg.setImageResource(R.drawable.img_been_empty);
                viewHolder.txtSummery.setText(R.string.mine_empty_been_summery);
                viewHolder.btnGo.setText(R.string.mine_empty_been_goto);
                viewHolder.btnGo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, MainActivity.class);
                        intent.putExtra("main_page_tab_select", 2);
                        mContext.startActivity(intent);
                    }
                });
                break;
            case COLLECT:
                viewHolder.emptyImg.setImageResource(R.drawable.img_collect_empty);
                viewHolder.txtSummery.setText(R.string.mine_empty_collect_summery);
                viewHolder.btnGo.setText(R.string.mine_empty_collect_goto);
                viewHolder.btnGo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, MainActivity.class);
                        intent.putExtra("main_page_tab_select", 1);
                        mContext.startActivity(intent);
                    }
                });
                break;
            default:
                break;
        }
        return convertView;
    }

    /**
     * Reuses contentView only when it is tagged with a ViewHolder; otherwise it inflates the
     * two-tile layout and gives each half its own ViewHolderHalf tag for bindItemView. data always
     * has two slots, and slot 1 may be null.
     */
    private View getCollectItemView(RecmdScenRespData.RecmdScenRespItem[] data, View contentView, int i, ViewGroup viewGroup){
        View convertView = contentView;
        ViewHolder viewHolder = null;
        if(convertView != null && convertView.getTag() instanceof ViewHolder){
            viewHolder = (ViewHolder) convertView.getTag();
        }else{
            convertView = LayoutInflater.from(mContext).inflate(R.layout.user_collect_layout, null);

            viewHolder = new ViewHolder();
            viewHolder.left = convertView.findViewById(R.id.scen_left);
            viewHolder.left.setTag(makeItemHolder(viewHolder.left));

            viewHolder.right = convertView.findViewById(R.id.scen_right);
            viewHolder.right.setTag(makeItemHolder(viewHolder.right));

            convertView.setTag(viewHolder);
        }

        bindItemView(viewHolder.left, data[0], convertView, i, viewGroup);

        bindItemView(viewHolder.right, data[1], convertView, i, viewGroup);

        return convertView;
    }

    @Override
    public View getView(int i, View contentView, ViewGroup viewGroup) {
        View convertView = contentView;
        UserCollectDataHolder item = allItems.get(i);
        // A TYPE_1 row passes its null doubleItem, which getEmptyView ignores.
        switch (item.type){
            case TYPE_1:
            {
                convertView = getEmptyView(item.doubleItem, contentView, i);
            }
            break;
            case TYPE_2:
            {
                convertView = getCollectItemView(item.doubleItem, contentView, i, viewGroup);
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
        holderHalf.textView = (TextView)half.findViewById(R.id.tv_near);
        return holderHalf;
    }

    private static class ViewHolder{
        public View left;
        public View right;
    }


    private static class ViewHolderHalf{
        public SimpleDraweeView imageView;
        public TextView textView;
    }

    public static class EmptyViewHolder{
        public ImageView emptyImg;
        public TextView txtSummery;
        public Button btnGo;
    }

    /**
     * A null item hides the half with INVISIBLE so the other tile keeps its place. An aspect ratio
     * of 1.0 makes the drawee square, and the progressive load here is always requested without
     * delay.
     */
    private void bindItemView(View half, final RecmdScenRespData.RecmdScenRespItem item, View contentView, int position, ViewGroup viewGroup){
        if(item == null){
            half.setVisibility(View.INVISIBLE);
        }else{
            half.setVisibility(View.VISIBLE);

            ViewHolderHalf holderHalf = (ViewHolderHalf) half.getTag();

            holderHalf.imageView.setAspectRatio(1.0f);

            FrescoUtil.loadImageProgressive(holderHalf.imageView, ImageUtils.createImgUrl(item.coverImage),
                    false, null);
            holderHalf.textView.setText(item.title);

            // The listener is set on every bind so that a recycled tile opens the entry it now
            // shows. The entry is sent as a Serializable extra under "scen_detail_data" in an
            // implicit intent resolved by the action string.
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
     * TYPE_1 marks the single empty-state row and TYPE_2 a row of up to two tiles.
     */
    public enum ViewType{
        TYPE_1, TYPE_2
    }

    /**
     * One list row: type chooses the layout, and doubleItem holds up to two entries for TYPE_2 and
     * is null for TYPE_1.
     */
    public static class UserCollectDataHolder{
        public ViewType type;
        public RecmdScenRespData.RecmdScenRespItem[] doubleItem;
    }
}
