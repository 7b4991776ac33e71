/*
 * Feeds the discover list from the TravelIndexScen singleton. updateData builds the row list: a
 * banner row first, when banners exist, then one row per travel-type entry, typed by its type
 * string. Each ViewType maps to its own layout and inner holder class. getItemViewType and
 * getViewTypeCount report the enum ordinal and count, so a recycled view always matches the row's
 * type. Click listeners shared across rows read the bound TravelTypeEntity from the image's tag.
 * Depending on the entry, a click opens a detail screen, an expert list or a web page.
 */
package com.synerel.vstrip.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.synerel.vstrip.R;
import com.synerel.vstrip.activity.WebViewActivity;
import com.synerel.vstrip.base.ImageLoaderOption;
import com.synerel.vstrip.logic.TravelIndexScen;
import com.synerel.vstrip.model.entity.RecmdScenRespData;
import com.synerel.vstrip.model.entity.TravelTypeEntity;
import com.synerel.vstrip.utils.DateUtils;
import com.synerel.vstrip.utils.ViewUtil;
import com.synerel.vstrip.widget.AutoScaleImageView;
import com.synerel.vstrip.widget.CircleImageView;
import com.synerel.vstrip.widget.indicator.CirclePageIndicator;
import com.synerel.vstrip.widget.viewpage.AutoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class DiscoverScenAdapter extends BaseAdapter {

    /**
     * Shared, static options for expert avatars. The default icon is shown while loading, on
     * failure and for empty URIs, and results are cached in memory and on disk.
     */
    public static DisplayImageOptions expertIconOption = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.icon_expert_default)
            .showImageOnFail(R.drawable.icon_expert_default)
            .showImageOnLoading(R.drawable.icon_expert_default)
            .cacheInMemory(true).cacheOnDisc(true).build();


    /**
     * Declaration order matters: getItemViewType returns ordinal(), so reordering or adding
     * constants changes the type ids. getViewTypeCount follows values().length automatically.
     */
    public static enum ViewType {
        banner,
        special,
        destination,
        expert
    }

    /**
     * One row: type selects the layout. data is the banner list for banner rows and a
     * TravelTypeEntity for the others.
     */
    public static class DiscoverScenItemHolder {
        public ViewType type;
        public Object data;

        public DiscoverScenItemHolder(ViewType type, Object itemData) {
            this.type = type;
            this.data = itemData;
        }
    }

    public static class BannerViewHolder {
        public CirclePageIndicator indicator;
        public AutoScrollViewPager viewPager;
    }

    private Context mContext;
    
    private LayoutInflater mLayoutInflater;

    private RecmdBannerAdapter bannerAdapter;

    /**
     * Rebuilt only by updateData; positions index straight into it.
     */
    private ArrayList<DiscoverScenItemHolder> allItems = new ArrayList<DiscoverScenItemHolder>();

    public DiscoverScenAdapter(Context context) {
        mContext = context;
        mLayoutInflater =LayoutInflater.from(mContext); 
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

    /**
     * Returning the ordinal keeps recycled views within one layout. That is why the item builders
     * below only check convertView for null.
     */
    @Override
    public int getItemViewType (int position) {
        return allItems.get(position).type.ordinal();
    }

    @Override
    public int getViewTypeCount() {
        return ViewType.values().length;
    }

    /**
     * Reads both lists from TravelIndexScen at call time, so call it after that singleton has been
     * filled. Empty or null lists add no rows; with no data at all the list ends up empty.
     */
    public void updateData() {
        allItems.clear();
        List<RecmdScenRespData.RecmdScenRespItem> bannerList = TravelIndexScen.getInstance().getBannerList();
        List<TravelTypeEntity> scenList = TravelIndexScen.getInstance().gettTravelTypeList();
        if (bannerList != null && bannerList.size() > 0) {
            DiscoverScenItemHolder itemHolder = new DiscoverScenItemHolder(ViewType.banner, bannerList);
            allItems.add(itemHolder);
        }

        if (scenList != null && scenList.size() > 0) {
            for (TravelTypeEntity item : scenList) {
                // Defaults to special, so a type string matching no constant still shows as a
                // special row. Example: "destination" gives destination; an unlisted "video" gives
                // special. The banner name is never matched here.
                ViewType type = ViewType.special;
                String typestr = item.type;
                if(typestr.equals(ViewType.special.toString())) {
                    type = ViewType.special;
                } else if(typestr.equals(ViewType.destination.toString())) {
                    type = ViewType.destination;
                } else if(typestr.equals(ViewType.expert.toString())) {
                    type = ViewType.expert;
                }
                DiscoverScenItemHolder itemHolder = new DiscoverScenItemHolder(type, item);
                allItems.add(itemHolder);
            }
        }
        // Notifies once after the whole rebuild, so the list never sees a partly cleared state.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DiscoverScenItemHolder item = allItems.get(position);
        switch (item.type) {
            case banner :
                convertView = getBannerItemView(item.data, convertView, parent);
                break;
            case special :
                convertView = getSpecialItemView(item.data, convertView,position, parent);
                break;
            case destination :
                convertView = getDestItemView(item.data, convertView,position, parent);
                break;
            case expert :
                convertView = getExpertItemView(item.data, convertView,position, parent);
                break;
        }
        return convertView;
    }

    /**
     * Returns the recycled view unchanged; no banner layout is inflated here.
     */
    private View getBannerItemView(Object data, View view, ViewGroup parent) {
        return view;
    }

    private View getSpecialItemView(Object data, View convertView, int position, ViewGroup parent) {
    	 // Inflates against parent with attach=false, so the layout params come from the parent
    	 // without adding the view twice. The holder is created once per inflated view.
    	 if(convertView ==null){
    	     convertView = mLayoutInflater.inflate(R.layout.item_discover_travel_special,parent,false);
    	     SpecialItemViewHolder vh =new SpecialItemViewHolder(convertView);   
    	     convertView.setTag(vh);
    	 }
    	 SpecialItemViewHolder vh = (SpecialItemViewHolder)convertView.getTag();
    	 TravelTypeEntity entity = (TravelTypeEntity)data;
    	 vh.refreshUiByData(entity,convertView,position, parent);
         return convertView;
    }

    private View getDestItemView(Object data, View convertView, int position, ViewGroup parent) {
        if(convertView ==null){
            convertView = mLayoutInflater.inflate(R.layout.item_discover_dest,parent,false);
            DestItemViewHolder vh =new DestItemViewHolder(convertView);
            convertView.setTag(vh);
        }
        DestItemViewHolder vh = (DestItemViewHolder)convertView.getTag();
        TravelTypeEntity entity = (TravelTypeEntity)data;
        vh.refreshUiByData(entity,convertView,position, parent);
        return convertView;
    }

    private View getExpertItemView(Object data, View view, int position, ViewGroup parent) {
        if(view ==null){
            view = mLayoutInflater.inflate(R.layout.item_discover_expert,parent,false);
            ExpertItemViewHolder vh =new ExpertItemViewHolder(view);   
            view.setTag(vh);
        }
        ExpertItemViewHolder vh = (ExpertItemViewHolder)view.getTag();
        TravelTypeEntity entity = (TravelTypeEntity)data;
        vh.refreshUiByData(entity,view,position, parent);
        return view;
    }

    
    
    /**
     * Holds the views of one special row. position records the last position bound.
     */
    public class SpecialItemViewHolder {
        public View contentView;
        public TextView labelTv;
        public TextView titleTv;
        public TextView paragraphTv;
        public AutoScaleImageView img;

        public int position;
        
        public SpecialItemViewHolder(View cntView){
            this.contentView = cntView;
            labelTv = (TextView)contentView.findViewById(R.id.tv_label);
            paragraphTv = (TextView)contentView.findViewById(R.id.tv_paragraph);
            img= (AutoScaleImageView)contentView.findViewById(R.id.img);
            titleTv =(TextView)contentView.findViewById(R.id.tv_title);
        }
        
        /**
         * Label and paragraph collapse with GONE when empty; the title is always hidden. The
         * entity goes into the image's tag so the shared listener can read it on click.
         */
        public void refreshUiByData(TravelTypeEntity entity, View listItemView,int position, ViewGroup parent) {
            this.position = position;
            

            if (!TextUtils.isEmpty(entity.label)) {
                labelTv.setText(entity.label);
                labelTv.setVisibility(View.VISIBLE);
            } else {
                labelTv.setVisibility(View.GONE);
            }
            titleTv.setVisibility(View.GONE);
            
            if (!TextUtils.isEmpty(entity.paragraph)) {
                paragraphTv.setText(entity.paragraph);
                paragraphTv.setVisibility(View.VISIBLE);
            } else {
                paragraphTv.setVisibility(View.GONE);
            }

            // The fixed ratio passed to AutoScaleImageView sets the image's shape for this row
            // type.
            img.setScaleRatio(1.887538f);
            ImageLoader.getInstance().displayImage(entity.img, img, ImageLoaderOption.getOption());

            img.setTag(entity);
            img.setOnClickListener(mSepicalClickListener);
        }
    }
    
    
    public class DestItemViewHolder {
        public View contentView;
        public ImageView ivSpecial;
        public View vSpecialLine;
        
        public TextView enTitle;
        public TextView title;
        public TextView subTitle;
        public AutoScaleImageView img;
    
        public int position;
        
        /**
         * enTitle, title and subTitle are bound here. ivSpecial and vSpecialLine are not looked
         * up.
         */
        public DestItemViewHolder(View cntView){
            this.contentView = cntView;
            img = (AutoScaleImageView)contentView.findViewById(R.id.img);
            enTitle = (TextView)contentView.findViewById(R.id.enTitle);
            title = (TextView)contentView.findViewById(R.id.title);
            subTitle = (TextView)contentView.findViewById(R.id.subTitle);
        }
        
        /**
         * ViewUtil.scaleImg runs before setScaleRatio. Each of the three texts is hidden
         * independently when its field is empty.
         */
        public void refreshUiByData(TravelTypeEntity entity, View listItemView,int position, ViewGroup parent) {
            this.position = position;
            
            ViewUtil.scaleImg(img);

            img.setScaleRatio(2.502146f);
            ImageLoader.getInstance().displayImage(entity.img, img, ImageLoaderOption.getOption());

            if (!TextUtils.isEmpty(entity.engName)) {
                enTitle.setText(entity.engName);
                enTitle.setVisibility(View.VISIBLE);
            } else {
                enTitle.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(entity.name)) {
                title.setText(entity.name);
                title.setVisibility(View.VISIBLE);
            } else {
                title.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(entity.subTitle)) {
                subTitle.setText(entity.subTitle);
                subTitle.setVisibility(View.VISIBLE);
            } else {
                subTitle.setVisibility(View.GONE);
            }

            // As in the special row, the tag carries the entity into mDestClickListener.
            img.setTag(entity);
            img.setOnClickListener(mDestClickListener);
        }
    }
    
    
    public class ExpertItemViewHolder {
        public View contentView;
        public CircleImageView iconCiv;
        public TextView nameTv;
        public TextView timeTv;
        public TextView contentTv;
        public AutoScaleImageView photoIv;
        
        public GridView photosGv;
        private ExpertPhotosAdapter photosAdapter;
        public int position;
        
        /**
         * One ExpertPhotosAdapter per holder, so a recycled row reuses it for whichever entity it
         * shows next.
         */
        public ExpertItemViewHolder(View cntView){
            this.contentView = cntView;
            iconCiv = (CircleImageView)contentView.findViewById(R.id.civ_icon);
            nameTv = (TextView)contentView.findViewById(R.id.tv_name);
            timeTv = (TextView)contentView.findViewById(R.id.tv_time);
            contentTv = (TextView)contentView.findViewById(R.id.tv_content);
            photoIv = (AutoScaleImageView)contentView.findViewById(R.id.iv_photo);
            photosGv = (GridView)contentView.findViewById(R.id.gv_photos);
            photosAdapter = new ExpertPhotosAdapter(mContext);
        }
        
        public void refreshUiByData(TravelTypeEntity entity, View listItemView,int position, ViewGroup parent) {
            this.position = position;
            

            // Uses expertIconOption so a missing or failing avatar falls back to the default
            // expert icon.
            ImageLoader.getInstance().displayImage(entity.icon, iconCiv, expertIconOption);
            
            nameTv.setText(entity.name);
            
            // The long literal makes the product a long, so a large int value is not truncated.
            // Example: 2,000,000 times 1000L gives 2,000,000,000 as a long.
            String datestr =  DateUtils.friendlyFormatTime(mContext, entity.time * 1000L);
            timeTv.setText(datestr);
            
            contentTv.setText(entity.content);
            // Fall back to a default photo when the entry has none
            if (entity.photos == null || entity.photos.size()==0) {
                // This writes into the shared entity, so the fallback list stays on it for later
                // binds and for any other reader.
                entity.photos = new ArrayList<String>();
                entity.photos.add("http://images.example/default_photo.png");
            }
            if (entity.photos == null || entity.photos.size() == 0) {
            	photoIv.setVisibility(View.GONE);
                photosGv.setVisibility(View.GONE);
            } else if(entity.photos.size()==1) {
                String photoUrl = entity.photos.get(0);
                photoIv.setScaleRatio(1.498829f);
                ImageLoader.getInstance().displayImage(photoUrl, photoIv, ImageLoaderOption.getOption());
                photoIv.setVisibility(View.VISIBLE);
                photosGv.setVisibility(View.GONE);
            } else {
                photosAdapter.setPhotoData(entity.photos);
                // Column count depends on the adapter's count after setPhotoData. Example: 2
                // photos give 2 columns; 3, 4 or 9 photos give 3 columns.
                int columns = 2;
                if (photosAdapter.getCount() > 2) {
                	columns = 3;
                }
                photosGv.setNumColumns(columns);
                photosGv.setAdapter(photosAdapter);
                photoIv.setVisibility(View.GONE);
                photosGv.setVisibility(View.VISIBLE);
            }
        }
    }
    
    /**
     * Copies fields into a RecmdScenRespItem. The started SCEN_DETAIL intent carries only postId,
     * under scen_detail_post_id. A view without a tag does nothing.
     */
    View.OnClickListener mDestClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            TravelTypeEntity entity = (TravelTypeEntity)view.getTag();
            if (entity!=null) {
                RecmdScenRespData.RecmdScenRespItem itemData = new RecmdScenRespData.RecmdScenRespItem();
                itemData.coverImage = entity.img;
                itemData.postId = entity.id;
                itemData.linkUrl = entity.link;
                itemData.title = entity.title;
                itemData.subTitle = entity.subTitle;
                itemData.placeEname = entity.engName;
                itemData.placeName = entity.name;
                itemData.type = entity.type;

                Intent intent = new Intent();
                intent.setAction("com.synerel.vstrip.SCEN_DETAIL");
                intent.putExtra("scen_detail_post_id",itemData.postId);
                mContext.startActivity(intent);
            }
        }
        
    };
    
    /**
     * The key "special" opens the DAREN_LIST action, passing entity.value as userId. Otherwise
     * WebViewActivity opens, but only when both title and link are non-empty; if either is empty
     * the click does nothing.
     */
    View.OnClickListener mSepicalClickListener  = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TravelTypeEntity entity =  (TravelTypeEntity)v.getTag();

            if ("special".equals(entity.key)) {
                Intent intent  = new Intent();
                intent.putExtra("userId", entity.value);
                intent.setAction("com.synerel.vstrip.DAREN_LIST");
                mContext.startActivity(intent);
            } else if (entity!=null && !TextUtils.isEmpty(entity.title) && !TextUtils.isEmpty(entity.link) ) {
                Bundle bd = new Bundle();
                bd.putString("web_activity_title", entity.title);
                bd.putString("web_activity_url", entity.link);
                Intent intent = new Intent();
                intent.putExtras(bd);
                intent.setClass(mContext, WebViewActivity.class);
                mContext.startActivity(intent);
            }
        }

    };    
}
