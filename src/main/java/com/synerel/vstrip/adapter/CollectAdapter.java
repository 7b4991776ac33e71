/*
 * Turns a favorites response into a list of sections, each holding one non-empty favorites group,
 * and renders each as a titled grid. updateData(FavoriteListResp) rebuilds allItems: first the
 * destination list, then the talent list, each becoming one TYPE_2 section. If both are empty, a
 * single TYPE_1 placeholder is added instead. getView then dispatches on the holder's type to the
 * placeholder view or the grid view. The grid view hands its list to a CollectGridViewAdapter.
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
import com.synerel.vstrip.model.entity.CollectContainerInfo;
import com.synerel.vstrip.model.entity.FullInfoEntity;
import com.synerel.vstrip.model.response.FavoriteListResp;
import com.synerel.vstrip.utils.Image.FrescoUtil;
import com.synerel.vstrip.utils.ImageUtils;
import com.synerel.vstrip.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class CollectAdapter extends BaseAdapter{

    /**
     * One list row: TYPE_2 rows carry a CollectContainerInfo; the TYPE_1 placeholder leaves data
     * null.
     */
    public static class UserCollectDataHolder {
        public ViewType type;
        public CollectContainerInfo data;
    }
    private Context mContext;
    private int mPostId;

    /**
     * Rebuilt by parseItems and read by getCount, getItem and getView; its order is the on-screen
     * order.
     */
    private ArrayList<UserCollectDataHolder> allItems = new ArrayList<UserCollectDataHolder>();

    public CollectAdapter(Context context)
    {
        this.mContext = context;
    }

    /**
     * Only re-notifies the list; use it after changing items reached through getItem.
     */
    public void updateData(){
        this.notifyDataSetChanged();
    }

    public void updateData(FavoriteListResp data){
        parseItems(data);
        this.notifyDataSetChanged();
    }

    /**
     * A null response returns early, so allItems and the shown rows stay as they were. Otherwise
     * the list is cleared and refilled. Example: 2 destinations and 0 talents give one TYPE_2 row;
     * 0 and 0 give the single TYPE_1 placeholder.
     */
    private void parseItems(FavoriteListResp data) {
        if (data != null) {
            allItems.clear();

            handleItem(data.data.destination);
            handleItem(data.data.talent);
            if(allItems.size() <= 0) {
                UserCollectDataHolder model = new UserCollectDataHolder();
                model.type = ViewType.TYPE_1;
                allItems.add(model);
            }

        }
    }

    /**
     * Null or empty lists add nothing. The section type is copied from the first entity only, so
     * getItemView titles the whole group by that one value. The list itself is kept by reference,
     * not copied.
     */
    private void handleItem(List<FullInfoEntity> entity) {
        if(entity != null && entity.size() > 0) {
            CollectContainerInfo info = new CollectContainerInfo();
            info.type = entity.get(0).type;
            info.data = entity;
            UserCollectDataHolder model = new UserCollectDataHolder();
            model.type = ViewType.TYPE_2;
            model.data = info;
            allItems.add(model);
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
    public enum ViewType {
        TYPE_1,
        TYPE_2
    }

    /**
     * Builds the placeholder with a fixed image, text and button label. Its button opens
     * MainActivity with main_page_tab_select set to 1.
     */
    private View getEmptyView(Object data, View view, int pos) {
        EmptyViewHolder viewHolder;
        // getItemViewType is not overridden, so the recycled view may belong to a grid row; the
        // tag check forces a fresh inflate in that case.
        if (view == null || !(view.getTag() instanceof EmptyViewHolder)) {
            view = LayoutInflater.from(mContext).inflate(R.layout.mine_empty_common, null);
            ImageView emptyImg = (ImageView) view.findViewById(R.id.empty_img);
            TextView txtSummery = (TextView) view.findViewById(R.id.empty_summery);
            Button btnGo = (Button) view.findViewById(R.id.go_to);
            viewHolder = new EmptyViewHolder();
            viewHolder.emptyImg = emptyImg;
            viewHolder.txtSummery = txtSummery;
            viewHolder.btnGo = btnGo;
            view.setTag(viewHolder);
        } else {
            viewHolder  = (EmptyViewHolder) view.getTag();
        }
        viewHolder.emptyImg.setImageResource(R.drawable.img_collect_empty);
        viewHolder.txtSummery.setText(R.string.mine_empty_collect_summery);
        viewHolder.btnGo.setText(R.string.mine_empty_collect_goto);
        // A new listener is attached on every bind, replacing the one from any earlier bind of
        // this recycled view.
        viewHolder.btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.putExtra("main_page_tab_select", 1);
                mContext.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Titles the section by its type string: "4" and "6" each get a fixed title. Any other value
     * leaves the recycled title text as it was.
     */
    private View getItemView(CollectContainerInfo data, View view, int i, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Same tag check as the placeholder, because recycled views of both kinds reach this
        // method.
        if(view == null || !(view.getTag() instanceof ViewHolder)) {
            view = LayoutInflater.from(mContext).inflate(R.layout.user_collect_item_container_layout, null);
            viewHolder = new ViewHolder();
            viewHolder.title = (TextView) view.findViewById(R.id.title);
            viewHolder.gridView = (NoScrollGridView) view.findViewById(R.id.gridview);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        String type = data.type;
        if("4".equals(type)) {
            viewHolder.title.setText("目的地");
        } else if("6".equals(type)) {
            viewHolder.title.setText("游记");
        }
        List<FullInfoEntity> entities = data.data;
        // Reuses the grid's existing adapter and only swaps its data. The cast assumes the
        // gridview only ever receives a CollectGridViewAdapter from this method.
        CollectGridViewAdapter gridAdapter = (CollectGridViewAdapter) viewHolder.gridView.getAdapter();
        if(gridAdapter != null) {
            gridAdapter.refreshData(entities);
        } else {
            gridAdapter = new CollectGridViewAdapter(mContext, entities);
            viewHolder.gridView.setAdapter(gridAdapter);
        }
        return view;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        UserCollectDataHolder item = allItems.get(i);
        // TYPE_1 passes item.data, which is null for the placeholder; getEmptyView does not read
        // it.
        switch (item.type) {
            case TYPE_1:
                view = getEmptyView(item.data, view, i);
                break;
            case TYPE_2:
                view = getItemView(item.data, view, i, viewGroup);
                break;
        }
        return view;
    }

    private static class ViewHolder {
        private TextView title;
        private NoScrollGridView gridView;
    }

    private static class ViewHolderHalf {
        public TextView textView;
        public SimpleDraweeView imageView;
    }

    private ViewHolderHalf makeItemHolder(View half) {
        ViewHolderHalf holderHalf = new ViewHolderHalf();
        holderHalf.imageView = (SimpleDraweeView) half.findViewById(R.id.img_near);
        holderHalf.textView = (TextView) half.findViewById(R.id.tv_near);
        return holderHalf;
    }

    /**
     * A null item hides the cell with INVISIBLE, which keeps its space in the layout. Otherwise
     * the half's tag must already hold a ViewHolderHalf, such as one built by makeItemHolder. A
     * click starts the SCEN_DETAIL action with the entity as a serializable extra.
     */
    private void bindItemView(View half, final FullInfoEntity item, View view, int i, ViewGroup viewGroup) {
        if(item == null) {
            half.setVisibility(View.INVISIBLE);
        } else {
            half.setVisibility(View.VISIBLE);
            ViewHolderHalf holderHalf = (ViewHolderHalf) half.getTag();
            holderHalf.imageView.setAspectRatio(1f);
            FrescoUtil.loadImageProgressive(holderHalf.imageView, ImageUtils.createImgUrl(item.coverImage), false, null);
            holderHalf.textView.setText(item.title);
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

    public static class EmptyViewHolder {
        public ImageView emptyImg;
        public TextView txtSummery;
        public Button btnGo;
    }
}
