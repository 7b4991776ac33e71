/*
 * Feeds a ListView of mixed discovery rows. updateData turns a list of HomeListItem records into
 * DiscoverScenItemHolder entries keyed by a kind string. getView sends each entry to a per-kind
 * helper, which inflates a layout once, stores a view holder in the view's tag and rebinds that
 * holder when the view is reused. Each holder's refreshUiByData fills text, visibility and Fresco
 * images, then attaches click listeners that read the bound item back from the clicked view's tag
 * to start the matching activity. The int field type, set through setType, decides whether the
 * synthetic title row is inserted and which analytics events and intent extras are sent, so it
 * must be set before updateData to affect the row list.
 */
package com.synerel.vstrip.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.synerel.sdk.umeng.VSTUMeng;
import com.synerel.vstrip.R;
import com.synerel.vstrip.activity.DarenHomeActivity;
import com.synerel.vstrip.activity.DarenNoteListActivity;
import com.synerel.vstrip.activity.FlightsEntranceActivity;
import com.synerel.vstrip.activity.GroupActivity;
import com.synerel.vstrip.activity.LabelSearchResultActivity;
import com.synerel.vstrip.activity.MainMenuActivity;
import com.synerel.vstrip.activity.SpecialTopicListActivity;
import com.synerel.vstrip.activity.TalentBoxListActivity;
import com.synerel.vstrip.activity.VideoListActivity;
import com.synerel.vstrip.activity.WebDetailActivity;
import com.synerel.vstrip.model.entity.FullInfoEntity;
import com.synerel.vstrip.model.entity.HomeListItem;
import com.synerel.vstrip.model.entity.LabelInfo;
import com.synerel.vstrip.utils.DeviceUtil;
import com.synerel.vstrip.utils.Image.CustomImageLoader;
import com.synerel.vstrip.utils.Image.FrescoUtil;
import com.synerel.vstrip.utils.ImageUtils;
import com.synerel.vstrip.widget.indicator.CirclePageIndicator;
import com.synerel.vstrip.widget.viewpage.AutoScrollViewPager;
import com.jalsalia.vswlx.view.detail.activity.TravelDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps allItems as the only row list: getCount, getItem and getView all index into it, so it
 * should change only inside updateData, which ends with notifyDataSetChanged.
 */
public class NewDiscoverScenAdapter extends BaseAdapter{

    /**
     * Built once in the constructor and used by most row helpers and by the hotpicks child views;
     * the banner row gets its own inflater from mContext.
     */
    private LayoutInflater mLayoutInflater; // 解析布局文件控件
    /**
     * Used both to inflate layouts and to start every activity opened from a click; the hot-labels
     * more button acts only when this context is a MainMenuActivity.
     */
    private Context mContext; // 上下文对象
    /**
     * Rebuilt by updateData with one entry per visible row, including the synthetic title_describe
     * entry, so its indices are list positions.
     */
    private ArrayList<DiscoverScenItemHolder> allItems = new ArrayList<DiscoverScenItemHolder>(); // 界面显示列表

    /**
     * Singleton shared by all holders; once Fresco has decoded a cover, each holder passes that
     * bitmap to its loadImage call together with the bottom background view.
     */
    private CustomImageLoader customImageLoader = CustomImageLoader.getInstance();
    /**
     * Defaults to HOME. updateData compares it with HOME, while the click listeners compare it
     * with the literals 0 and 1, so those literals must stay equal to HOME and GROUP.
     */
    private int type = HOME;
    /**
     * Mode values for setType; only HOME adds the title_describe row and enables most analytics
     * events.
     */
    public static final int HOME = 0;
    public static final int GROUP = 1;

    /**
     * UI item data
     */
    public static class DiscoverScenItemHolder{
        /**
         * One of the kind strings understood by getItemViewType and getView; when it is null or
         * empty, getView returns the given convertView unchanged.
         */
        public String type;
        /**
         * Row payload, always a HomeListItem when built by updateData; each row helper casts it
         * back to that type.
         */
        public Object data;
        
        public DiscoverScenItemHolder(String type,Object aData){
            this.type = type;
            this.data=aData;
        }
    }
    
    /**
     * Only stores the context and derives the inflater; the list stays empty until updateData is
     * called.
     */
    public NewDiscoverScenAdapter(Context context) {
        super();
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }
    
    /**
     * Does not rebuild rows. Call it before updateData so the title_describe insertion follows the
     * new value; the click listeners read the field at click time.
     */
    public void setType(int type) {
        this.type = type;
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
        // Ids are plain positions, so they shift whenever updateData drops items or inserts the
        // title row.
        return position;
    }

    /**
     * Maps each kind string to a fixed code: -1 for the synthetic title row and -10 for null
     * entries, empty kinds or unknown strings. getView dispatches on the same strings, so a new
     * row kind needs a branch here, in updateData and in getView. The list hands recycled views
     * back per code, and that is what lets each helper cast getTag() to its own holder class.
     */
    @Override
    public int getItemViewType(int position) {
        // Null entries and empty kinds are caught first, so the equals calls below never run on a
        // null kind.
        if (allItems.get(position)==null || TextUtils.isEmpty(allItems.get(position).type)){
            return -10; 
        }
        if (allItems.get(position).type.equals("title_describe")){
            return  -1;
        }
        if (allItems.get(position).type.equals("banner")){
            return 0;
        }
        if (allItems.get(position).type.equals("talentnote")){
            return 1;
        }
        if (allItems.get(position).type.equals("destination")){
            return 2;
        }
        if (allItems.get(position).type.equals("talentlist")){
            return 3;
        }
        if (allItems.get(position).type.equals("entrance")){
            return 4;
        }
        if (allItems.get(position).type.equals("topicdetail")){
            return 5;
        }
        if (allItems.get(position).type.equals("infodetail")){
            return 6;
        }
        if (allItems.get(position).type.equals("goodsdetail")){
            return 7;
        }
        if (allItems.get(position).type.equals("group")) {
            return  8;
        }
        if (allItems.get(position).type.equals("talentbox")) {
            return  9;
        }
        if (allItems.get(position).type.equals("videodetail")){
            return 10;
        }
        if (allItems.get(position).type.equals("hotpicks")){
            return 11;
        }
        if (allItems.get(position).type.equals("hotlabels")){
            return 12;
        }
        
        if (allItems.get(position).type.equals("editorspick")){
            return 13;
        }
        if (allItems.get(position).type.equals("grouphead")){
            return 14;
        }
        
        return -10;
    }

    @Override
    public int getViewTypeCount() {
        return 16;
    }
    
    /**
     * Rebuilds allItems from the input and calls notifyDataSetChanged even when the input is null
     * or empty, which leaves an empty list. Every input item's type must be non-null, because
     * type.equals is called on it directly.
     */
    public void updateData (ArrayList<HomeListItem> items){
        allItems.clear();
        ArrayList<HomeListItem>tmpItems = null;
        if (items !=null){
            // A shallow ArrayList clone, so the HomeListItem objects are shared with the caller;
            // GoodsDetailItemViewHolder later writes entity.position into these same objects.
            tmpItems =(ArrayList<HomeListItem>)items.clone();
        }
        if (tmpItems!=null && tmpItems.size() > 0) {
            // Ends up as the allItems index of the last banner, entrance, hotpicks, hotlabels or
            // editorspick row; -1 means none was seen, and then no title row is added.
            int addLayoutIndex = -1;
            int len = tmpItems.size();
            for (int i=0; i<len; i++) {
                HomeListItem item = tmpItems.get(i);
                String type = item.type;
                String itemType = null;
                // Only the listed kinds are kept. Any other kind leaves itemType null, and the
                // item is dropped.
                if (type.equals("banner")) {
                    // Holds input index i for now; it is converted to the allItems index just
                    // below, once the row has been added.
                    addLayoutIndex = i;
                    itemType = "banner";
                }else if(type.equals("talentnote")) {
                    itemType = "talentnote";
                }else if (type.equals("destination")) {
                    itemType = "destination";
                }else if (type.equals("talentlist")) {
                    itemType = "talentlist";
                }else if (type.equals("infodetail")) {
                    itemType = "infodetail";
                }else if (type.equals("topicdetail")) {
                    itemType = "topicdetail";
                }else if (type.equals("entrance")) {
                    addLayoutIndex = i;
                    itemType = "entrance";
                }else if (type.equals("goodsdetail")) {
                    itemType = "goodsdetail";
                }else if (type.equals("group")) {
                    itemType = "group";
                }else if (type.equals("talentbox")) {
                    itemType = "talentbox";
                }else if (type.equals("videodetail")) {
                    itemType = "videodetail";
                }else if (type.equals("hotpicks")) {
                    addLayoutIndex = i;
                    itemType = "hotpicks";
                }else if (type.equals("hotlabels")) {
                    addLayoutIndex = i;
                    itemType = "hotlabels";
                }else if (type.equals("editorspick")) {
                    addLayoutIndex = i;
                    itemType = "editorspick";
                }else if (type.equals("grouphead")) {
                    itemType = "grouphead";
                }

                if (itemType != null) {
                    DiscoverScenItemHolder holder = new DiscoverScenItemHolder(itemType,item);
                    allItems.add(holder);
                    // Input and output indices differ once items are dropped, so the raw index is
                    // replaced by the row's own position. Example: input banner, unknown, hotpicks
                    // gives rows banner, hotpicks and addLayoutIndex 1, not 2.
                    if (addLayoutIndex == i) {
                        addLayoutIndex = allItems.size() - 1;
                    }
                }
            }
            // Here type is the adapter's int field, because the loop's local String type is out of
            // scope. For HOME, the title row goes right after the last marked row. Example: rows
            // banner, destination, hotpicks, infodetail become banner, destination, hotpicks,
            // title_describe, infodetail.
            if (type == HOME && addLayoutIndex !=-1){
                // An empty HomeListItem is enough, because the title row's caption does not depend
                // on its data.
                HomeListItem tmp = new HomeListItem();
                DiscoverScenItemHolder holder = new DiscoverScenItemHolder("title_describe",tmp);
                allItems.add(addLayoutIndex+1, holder);
            }
        }
        
        notifyDataSetChanged();
    }

    /**
     * Reads the row kind and hands data and convertView to the matching helper, which returns
     * either the recycled view or a newly inflated one. talentnote, talentbox and videodetail
     * share one layout and holder, and so do topicdetail and infodetail. An empty or unmatched
     * kind returns convertView exactly as it was passed in.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DiscoverScenItemHolder item = allItems.get(position);
        if(!TextUtils.isEmpty(item.type)){
            if (item.type.equals("banner")) {
                // The banner helper is the only one that takes no position argument.
                convertView = getBannerItemView(item.data, convertView, parent);
            }  else if (item.type.equals("talentlist")) {
                convertView = getTalentListItemView(item.data, convertView, position, parent);
            } else if (item.type.equals("talentnote") || item.type.equals("talentbox")
                    || item.type.equals("videodetail")) {
                convertView = getSpecialItemView(item.data, convertView, position, parent);
            } else if (item.type.equals("destination")) {
                convertView = getDestItemView(item.data, convertView, position, parent);
            } else if (item.type.equals("topicdetail") || item.type.equals("infodetail")) {
                convertView = getTopicNewsItemView(item.data, convertView, position, parent);
            } else if (item.type.equals("entrance")){
                convertView = getEntranceItemView(item.data, convertView, position, parent);
            } else if (item.type.equals("goodsdetail")){
                convertView = getGoodsDetailItemView(item.data, convertView, position, parent);
            } else if (item.type.equals("group")) {
                convertView = getGroupItemView(item.data,convertView, position, parent);
            } else if (item.type.equals("hotpicks")) {
                convertView = getHotpicksItemView(item.data, convertView, position, parent);
            } else if (item.type.equals("hotlabels")) {
                convertView = getHotLabelsItemView(item.data, convertView, position, parent);
            } else if (item.type.equals("editorspick")) {
                convertView = getEditorspickItemView(item.data, convertView, position, parent);
            } else if (item.type.equals("title_describe")){
                    convertView =getTitleDescribeItemView(item.data, convertView, position, parent);
            } else if (item.type.equals("grouphead")) {
                convertView = getGroupHeadItemView(item.data, convertView, position, parent);
            }
        }

        return convertView;
    }

    /**
     * Inflates item_group_head only when nothing is recycled and stores the new holder in the tag.
     * The tag is then read back in both cases, so a recycled view reuses its existing holder.
     */
    private View getGroupHeadItemView(Object data, View convertView, int position ,ViewGroup parent) {
        GroupHeadItemViewHolder groupHeadHolder;
        if(convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_group_head, parent, false);
            groupHeadHolder = new GroupHeadItemViewHolder(convertView);
            convertView.setTag(groupHeadHolder);
        }
        groupHeadHolder = (GroupHeadItemViewHolder) convertView.getTag();
        groupHeadHolder.refreshUiByData((HomeListItem)data, convertView, position, parent);
        return convertView;
    }

    /**
     * Uses no holder: the text view is looked up on every call and always gets the same fixed
     * caption, whatever the row's data.
     */
    private View getTitleDescribeItemView(Object data, View convertView, int position, ViewGroup parent) {
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.main_item_describe_tv, parent, false);
        }
        TextView textView = (TextView)convertView.findViewById(R.id.item_desc);
        if (textView!=null){
            textView.setText("唯美精选");
        }
        return convertView;
    }
    
    /**
     * Same inflate-once, holder-in-tag pattern. This holder keeps no previous entity to compare
     * against, so it rebinds on every call.
     */
    private View getTalentListItemView(Object data, View convertView, int position, ViewGroup parent) {
        TalentListItemViewHolder dataHolder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_discover_talentlist, parent, false);
            dataHolder = new TalentListItemViewHolder(convertView);
            convertView.setTag(dataHolder);
        }

        dataHolder = (TalentListItemViewHolder) convertView.getTag();
        dataHolder.refreshUiByData((HomeListItem)data, convertView, position, parent);

        return convertView;
    }

    /**
     * The group holder compares against its last bound item and skips rebinding when equals
     * reports the same one.
     */
    private View getGroupItemView(Object data, View convertView, int position, ViewGroup parent) {
        GroupItemViewHolder dataHolder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(
                    R.layout.item_discover_group, parent, false);
            dataHolder = new GroupItemViewHolder(convertView);
            convertView.setTag(dataHolder);
        }

        dataHolder = (GroupItemViewHolder) convertView.getTag();
        dataHolder.refreshUiByData((HomeListItem)data, convertView, position, parent);

        return convertView;
    }
    
    /**
     * Shares the item_discover_travel_special_new layout with the special rows but binds through
     * GoodsDetailItemViewHolder. The getTag cast relies on recycled views coming back only for the
     * same view type.
     */
    private View getGoodsDetailItemView(Object data,View convertView, int position, ViewGroup parent){
        GoodsDetailItemViewHolder dataHolder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(
                    R.layout.item_discover_travel_special_new, parent, false);
            dataHolder = new GoodsDetailItemViewHolder(convertView);
            convertView.setTag(dataHolder);
        }

        dataHolder = (GoodsDetailItemViewHolder) convertView.getTag();
        dataHolder.refreshUiByData((HomeListItem)data, convertView, position, parent);

        return convertView;
        
       
    }
    
    /**
     * Builds the banner layout once, sizing the pager to the full screen width with a height from
     * the 1.887538 ratio, and rebinds only when a different HomeListItem arrives. When banners
     * exist it attaches a fresh RecmdBannerAdapter, starts auto scrolling, sets the entrance
     * background from the shown page's cover and wires the four entrance texts. With no banners it
     * hides the pager, the indicator and the entrance.
     */
    private View getBannerItemView(Object data, View convertView,ViewGroup parent) {
        final BannerViewHolder holder;
        final HomeListItem homeListItem = (HomeListItem) data;
        if (convertView == null) {
            // Inflated without a parent, so the root's layout parameters from XML are not applied;
            // padding and background are then cleared by hand.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.recmd_page_banner, null);
            convertView.setPadding(0, 0 ,0, 0);
            convertView.setBackgroundColor(Color.argb(0, 0, 0, 0));
            holder = new BannerViewHolder();
            holder.viewPager  =  (AutoScrollViewPager)convertView.findViewById(R.id.viewpage);
            holder.indicator = (CirclePageIndicator)convertView.findViewById(R.id.indicator);
            holder.viewPager.setShouldFitChildHeight(true);
            holder.entrance = (FrameLayout)convertView.findViewById(R.id.entrance);
            holder.entranceBg = (ImageView)holder.entrance.findViewById(R.id.entrance_bg);
            holder.tvTalent = (TextView)holder.entrance.findViewById(R.id.tv_talent);
            holder.tvTopic = (TextView)holder.entrance.findViewById(R.id.tv_topic);
            holder.tvTicket = (TextView)holder.entrance.findViewById(R.id.tv_ticket);
            holder.tvVideo = (TextView)holder.entrance.findViewById(R.id.tv_video);

            // Example: on a 1080-pixel-wide screen the pager gets width 1080 and height (int)(1080
            // / 1.887538) = 572.
            ViewGroup.LayoutParams params =holder.viewPager.getLayoutParams();
            params.width = DeviceUtil.getScreenWidth();
            params.height =(int) (params.width * 1.0f / 1.887538F);
            holder.viewPager.setLayoutParams(params);
            convertView.setTag(holder);
        }else {
            holder = (BannerViewHolder)convertView.getTag();
        }            
        // Skips all binding when the holder already shows an equal entity, so scrolling back to
        // the banner does not rebuild the adapter or restart the auto scroll. Null mEntity never
        // matches, so the first bind always runs.
        if (!homeListItem.equals(holder.mEntity)){
            holder.mEntity = homeListItem;
            // Counts usable banner entries with RecmdBannerAdapter's own rule; zero hides the
            // whole banner block.
            int realCount = RecmdBannerAdapter.getRealCount(homeListItem.list);
            if (realCount > 0){
                holder.viewPager.setVisibility(View.VISIBLE);
                holder.indicator.setVisibility(View.VISIBLE);
                holder.entrance.setVisibility(View.VISIBLE);

                // A new adapter is built on each real bind; the page listener below captures this
                // instance to look up covers.
                final RecmdBannerAdapter adapter = new RecmdBannerAdapter(mContext, homeListItem.list);
                holder.viewPager.setAdapter(adapter);
                holder.indicator.setViewPager(holder.viewPager);
                holder.indicator.requestLayout();
                // A single page needs no dots, so the indicator becomes INVISIBLE and still keeps
                // its space.
                if(adapter.getCount() <= 1) {
                    holder.indicator.setVisibility(View.INVISIBLE);
                } else {
                    holder.indicator.setVisibility(View.VISIBLE);
                }
                // Keeps up to five offscreen pages on each side, a ViewPager rule, then configures
                // and starts the pager's auto scroll.
                holder.viewPager.setOffscreenPageLimit(5);
                holder.viewPager.setScrollFactgor(7.0);
                holder.viewPager.startAutoScroll(2700);
                // The entrance background follows the banner: page 0 is loaded now, and later
                // pages through the listener below. An entry without a coverImage leaves the last
                // image in place.
                FullInfoEntity entity = adapter.getItemByPos(0);
                if (entity!=null && !TextUtils.isEmpty(entity.coverImage)) {
                    CustomImageLoader.getInstance().loadImage(ImageUtils.createImgUrl(entity.coverImage), holder.entranceBg, null , 1);
                }
                // Registered on the indicator, which was bound to the pager just above; each
                // selected page reloads entranceBg from that page's cover.
                holder.indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageSelected(int position) {
                        FullInfoEntity entity = adapter.getItemByPos(position);
                        if (entity!=null && !TextUtils.isEmpty(entity.coverImage)) {
                            CustomImageLoader.getInstance().loadImage(ImageUtils.createImgUrl(entity.coverImage), holder.entranceBg, null , 1);
                        }
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
               });
                // One listener serves all four entrance texts and branches on the clicked view's
                // id. Each branch starts its list activity with no extras, then logs its own event
                // through VSTUMeng.
                View.OnClickListener entranceListener = new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent;
                        switch (v.getId()) {
                        case R.id.tv_talent:
                             intent = new Intent(mContext,DarenNoteListActivity.class);
                             mContext.startActivity(intent);
                            VSTUMeng.onEvent(mContext,R.string.Home_darenhuabao, null);
                           break;
                        case R.id.tv_topic:
                            intent = new Intent(mContext,SpecialTopicListActivity.class);
                            mContext.startActivity(intent);
                            VSTUMeng.onEvent(mContext,R.string.Home_lvyouzhuanti, null);
                            break;
                        case R.id.tv_video:
                            intent = new Intent(mContext,VideoListActivity.class);
                            mContext.startActivity(intent);
                            VSTUMeng.onEvent(mContext,R.string.Home_jingxuanshipin, null);
                            break;
                        case R.id.tv_ticket:
                            intent = new Intent(mContext,FlightsEntranceActivity.class);
                            mContext.startActivity(intent);  
                            VSTUMeng.onEvent(mContext,R.string.Home_jipiaoshenqi, null);
                            break;
                        }
                        
                    }
                };
                holder.tvTalent.setOnClickListener(entranceListener);
                holder.tvVideo.setOnClickListener(entranceListener);
                holder.tvTicket.setOnClickListener(entranceListener);
                holder.tvTopic.setOnClickListener(entranceListener);
                
            } else {
                holder.viewPager.setVisibility(View.GONE);
                holder.indicator.setVisibility(View.GONE);
                holder.entrance.setVisibility(View.GONE);
            }
        }
        return convertView;
    }
    /**
     * Holds the banner views found once at inflate time, plus mEntity, the last bound item, which
     * getBannerItemView compares to decide whether to rebind.
     */
    public static class BannerViewHolder{

        public AutoScrollViewPager viewPager;
        public CirclePageIndicator indicator;
        public FrameLayout entrance;
        public ImageView entranceBg;
        public TextView tvTalent;
        public TextView tvTopic;
        public TextView tvTicket;
        public TextView tvVideo;
        
        public HomeListItem mEntity = null;
    }
    /**
     * Serves both topicdetail and infodetail rows; the holder rebinds on every call.
     */
    private View getTopicNewsItemView(Object data, View convertView, int position ,ViewGroup parent){
        TopicNewsItemViewHolder dataHolder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(
                    R.layout.item_discover_topic_news_item, parent, false);
            dataHolder = new TopicNewsItemViewHolder(convertView);
            convertView.setTag(dataHolder);
        }

        dataHolder = (TopicNewsItemViewHolder) convertView.getTag();
        dataHolder.refreshUiByData((HomeListItem)data, convertView, position, parent);
        
        return convertView;
    }
    /**
     * Serves talentnote, talentbox and videodetail rows; SpecialItemViewHolder picks the visible
     * parts by the entity's own type.
     */
    private View getSpecialItemView(Object data, View convertView, int position ,ViewGroup parent) {
        SpecialItemViewHolder dataHolder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(
                    R.layout.item_discover_travel_special_new, parent, false);
            dataHolder = new SpecialItemViewHolder(convertView);
            convertView.setTag(dataHolder);
        }

        dataHolder = (SpecialItemViewHolder) convertView.getTag();
        dataHolder.refreshUiByData((HomeListItem)data, convertView, position, parent);

        return convertView;
    }
    
    /**
     * Inflates item_discover_dest once and rebinds the DestItemViewHolder every time the row is
     * shown.
     */
    private View getDestItemView(Object data, View convertView, final int position ,ViewGroup parent){
        DestItemViewHolder dataHolder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(
                    R.layout.item_discover_dest, parent, false);
            dataHolder = new DestItemViewHolder(convertView);
            convertView.setTag(dataHolder);
        }
        dataHolder = (DestItemViewHolder) convertView.getTag();
        dataHolder.refreshUiByData((HomeListItem)data, convertView, position, parent);
        return convertView;
    }
    
    /**
     * Editorspick rows rebind only when their holder sees a different item.
     */
    private View getEditorspickItemView(Object data, View convertView, final int position ,ViewGroup parent){
        EditorspickItemViewHolder dataHolder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(
                    R.layout.item_discover_editorspick, parent, false);
            dataHolder = new EditorspickItemViewHolder(convertView);
            convertView.setTag(dataHolder);
        }
        dataHolder = (EditorspickItemViewHolder) convertView.getTag();
        dataHolder.refreshUiByData((HomeListItem)data, convertView, position, parent);
        return convertView;
    }
    
    /**
     * Entrance rows use item_discover_entance; their holder only reacts when the bound item
     * changes.
     */
    private View getEntranceItemView(Object data,View convertView, final int position ,ViewGroup parent){
        EntranceItemViewHolder dataHolder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(
                    R.layout.item_discover_entance, parent, false);
            dataHolder = new EntranceItemViewHolder(convertView);
            convertView.setTag(dataHolder);
        }
        dataHolder = (EntranceItemViewHolder) convertView.getTag();
        dataHolder.refreshUiByData((HomeListItem)data, convertView, position, parent);
        return convertView;
    }
    
    /**
     * Hotpicks rows use item_discover_selection_theme; the holder builds its child views itself.
     */
    private View getHotpicksItemView(Object data, View convertView, int position ,ViewGroup parent){
        HotpicksItemViewHolder dataHolder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(
                    R.layout.item_discover_selection_theme, parent, false);
            dataHolder = new HotpicksItemViewHolder(convertView);
            convertView.setTag(dataHolder);
        }
        dataHolder = (HotpicksItemViewHolder) convertView.getTag();
        dataHolder.refreshUiByData((HomeListItem)data, convertView, position, parent);
        return convertView;
        
    }
    
    /**
     * Hot-label rows use item_discover_hot_labels; the holder decides the grid's column count on
     * each changed item.
     */
    private View getHotLabelsItemView(Object data, View convertView, int position ,ViewGroup parent){
        HotLabelsItemViewHolder dataHolder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(
                    R.layout.item_discover_hot_labels, parent, false);
            dataHolder = new HotLabelsItemViewHolder(convertView);
            convertView.setTag(dataHolder);
        }
        dataHolder = (HotLabelsItemViewHolder) convertView.getTag();
        dataHolder.refreshUiByData((HomeListItem)data, convertView, position, parent);
        return convertView;
        
    }
    
    /**
     * Shared by every topic and news row. The item comes from the image's tag set in
     * refreshUiByData. Both infodetail and topicdetail open WebDetailActivity with the item as
     * transfer_data. The event is logged whenever type is 0, i.e. HOME, whichever branch ran.
     */
    View.OnClickListener mTopicNewsClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            HomeListItem item  = (HomeListItem)view.getTag();
            Intent intent ;
            switch(view.getId()){
            case R.id.img:
                if (item.type.equals("infodetail")){
                    intent = new Intent(mContext,WebDetailActivity.class);
                    intent.putExtra("transfer_data", item);
                    mContext.startActivity(intent);
                }else if(item.type.equals("topicdetail")){
                    intent = new Intent(mContext,WebDetailActivity.class);
                    intent.putExtra("transfer_data", item);
                    mContext.startActivity(intent);
                }
                if (type == 0) {
                    VSTUMeng.onEvent(mContext,R.string.Home_weimeijingxuan, null);
                }
                break;
            }
        }

    };
    
    /**
     * Handles both the cover image and the avatar of special rows. The image opens
     * WebDetailActivity for talentnote and videodetail, or TalentBoxListActivity for talentbox,
     * and logs only for HOME. The avatar, with id head, opens DarenHomeActivity with the same
     * item.
     */
    View.OnClickListener mSepicalClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            HomeListItem item  = (HomeListItem)view.getTag();
            Intent intent ;
            switch(view.getId()){
            case R.id.img:

                if ("talentnote".equals(item.type) || "videodetail".equals(item.type)) {
                    intent = new Intent(mContext,WebDetailActivity.class);
                    intent.putExtra("transfer_data", item);
                    mContext.startActivity(intent);
                } else if ("talentbox".equals(item.type)){
                    intent = new Intent(mContext,TalentBoxListActivity.class);
                    intent.putExtra("transfer_data", item);
                    mContext.startActivity(intent);
                }

                if (type == 0) {
                    VSTUMeng.onEvent(mContext,R.string.Home_weimeijingxuan, null);
                }
                break;
            case R.id.head:
                intent = new Intent(mContext,DarenHomeActivity.class);
                intent.putExtra("transfer_data", item);
                mContext.startActivity(intent);               
                break;
            }

        }
    };

    /**
     * Ignores the click when the tag holds no item; otherwise it opens WebDetailActivity and logs
     * the event only for HOME.
     */
    View.OnClickListener mDestClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            HomeListItem item  = (HomeListItem)view.getTag();
            Intent intent;
            if (item !=null) {
                intent = new Intent(mContext, WebDetailActivity.class);
                intent.putExtra("transfer_data", item);
                mContext.startActivity(intent);
               
                if (type == 0) {
                    VSTUMeng.onEvent(mContext,R.string.Home_weimeijingxuan, null);
                }
            }
        }
    };
    
    /**
     * Caches the row's views and fixes the cover ratio at 1.887538 once. refreshUiByData resets
     * every conditional view on each bind, so a recycled row does not keep the previous item's
     * label or count.
     */
    public class TopicNewsItemViewHolder {
        public View contentView; // 行布局对象
        public SimpleDraweeView img; // 图片
        public TextView titleTv;
        public ImageView  bottomBg;
        public View bottomLayout;
        public TextView txtLike;
        /**
         * The last position bound, rewritten on each bind.
         */
        public int position;
        public SimpleDraweeView labelImg;
        public TextView labelTxt;
        public TopicNewsItemViewHolder(View view) {
            contentView = view;
            img = (SimpleDraweeView)view.findViewById(R.id.img);
            img.setAspectRatio(1.887538F);
            titleTv = (TextView)view.findViewById(R.id.title);
            bottomBg = (ImageView)view.findViewById(R.id.bottom_bg);
            bottomLayout = view.findViewById(R.id.bottom_layout);
            labelImg = (SimpleDraweeView)view.findViewById(R.id.label_img);
            labelTxt = (TextView)view.findViewById(R.id.label_txt);
            txtLike = (TextView)view.findViewById(R.id.txt_like);
        }

        /**
         * Shows entity.pv in txtLike only when tags equals tag_topic_list; otherwise it shows the
         * first label's icon and title, when that label has a title. The cover loads
         * progressively, using the delay flag from FrescoUtil.shouldDelay. When Fresco delivers a
         * static bitmap, the bitmap is passed on to fill bottomBg.
         */
        public void refreshUiByData(final HomeListItem entity, View view,final int position , ViewGroup parent) {
            boolean delayImg = FrescoUtil.shouldDelay(position, view, parent);
            this.position =position;
            if (!TextUtils.isEmpty(entity.title)) {
                titleTv.setText(entity.title);
            } else {

                titleTv.setText("");
            }
            // Both label views start hidden; only the label branch below shows them again.
            labelImg.setVisibility(View.GONE);
            labelTxt.setVisibility(View.GONE);
            if ("tag_topic_list".equals(entity.tags)) {
                if (!TextUtils.isEmpty(entity.pv)) {
                    txtLike.setVisibility(View.VISIBLE);
                    txtLike.setText(entity.pv);
                } else {
                    txtLike.setVisibility(View.GONE);
                }
            } else {
                txtLike.setVisibility(View.GONE);
                if (entity.labels != null && entity.labels.size() > 0) {
                    LabelInfo info = entity.labels.get(0);
                    if (info != null && !TextUtils.isEmpty(info.title)) {
                        labelImg.setVisibility(View.VISIBLE);
                        labelTxt.setVisibility(View.VISIBLE);
                        FrescoUtil.loadImageProgressive(labelImg, info.icon, false,null);
                        labelTxt.setText(info.title);
                    }
                }
            }

            // Cleared before loading, so the previous item's background is not shown while the new
            // cover loads.
            bottomBg.setImageBitmap(null);
            BaseControllerListener baseControllerListener = new BaseControllerListener(){
                @Override
                public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                    super.onFinalImageSet(id, imageInfo, animatable);
                    CloseableStaticBitmap closeableStatic = null;
                    if (imageInfo instanceof CloseableStaticBitmap){
                        closeableStatic = (CloseableStaticBitmap)imageInfo;
                    }
                    
                    // Only static bitmaps are used; other image kinds, or a GONE bottomLayout,
                    // leave bottomBg empty.
                    if (closeableStatic!=null && bottomLayout.getVisibility()!=View.GONE){
                        customImageLoader.loadImage(entity.coverImage, bottomBg, closeableStatic.getUnderlyingBitmap(), 1);
                    }
                }                
            };
            FrescoUtil.loadImageProgressive(img, ImageUtils.createImgUrl(entity.coverImage), delayImg,baseControllerListener);
            // The tag is how mTopicNewsClickListener finds the item, so it is reset on every bind.
            img.setTag(entity);
            img.setOnClickListener(mTopicNewsClickListener);
        }
    }
    
    /**
     * Used for talentnote, talentbox and videodetail rows, with the same cover ratio as topic
     * rows; entity.type decides which of the avatar, video icon, labels and counts appear.
     */
    public class SpecialItemViewHolder {
        public View contentView; // 行布局对象
        public SimpleDraweeView img; // 图片
        public TextView timeTv;
        public SimpleDraweeView circleImg; // 头像
        public TextView titleTv;
        public ImageView  bottomBg;
        public SimpleDraweeView labelImg;
        public TextView labelTxt;
        public ImageView videoIcon;
        public TextView txtLike;
        public TextView txtBoxCount;
        public int position;
        public SpecialItemViewHolder(View view){
            contentView = view;
            img = (SimpleDraweeView)view.findViewById(R.id.img);
            img.setAspectRatio(1.887538F);
            timeTv = (TextView)view.findViewById(R.id.time);
            circleImg = (SimpleDraweeView)view.findViewById(R.id.head);
            titleTv = (TextView)view.findViewById(R.id.title);
            bottomBg = (ImageView)view.findViewById(R.id.bottom_bg);
            labelImg = (SimpleDraweeView)view.findViewById(R.id.label_img);
            labelTxt = (TextView)view.findViewById(R.id.label_txt);
            videoIcon = (ImageView)view.findViewById(R.id.video_icon);
            txtLike = (TextView)view.findViewById(R.id.txt_like);
            txtBoxCount = (TextView)view.findViewById(R.id.talent_box_count);
        }
        
        /**
         * Title and subtitle are always set first, and txtBoxCount is hidden. Talent kinds then
         * show the avatar, plus the formatted count for a talentbox that has one. videodetail
         * hides the time and the avatar, shows the video icon and then either pv or the first
         * label. Image and avatar both carry the entity as their tag and share
         * mSepicalClickListener, which tells them apart by id.
         */
        public void refreshUiByData(final HomeListItem entity,View view,  final int position, ViewGroup parent){
            boolean delayImg = FrescoUtil.shouldDelay(position, view, parent);
            this.position = position;
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(entity.title);
            timeTv.setVisibility(View.VISIBLE);
            timeTv.setText(entity.subTitle);
            txtBoxCount.setVisibility(View.GONE);
            if ("talentnote".equals(entity.type) || "talentbox".equals(entity.type)){
                circleImg.setVisibility(View.VISIBLE);
                videoIcon.setVisibility(View.GONE);
                labelImg.setVisibility(View.GONE);
                labelTxt.setVisibility(View.GONE);
                if ("talentbox".equals(entity.type) && !TextUtils.isEmpty(entity.count)) {
                    txtBoxCount.setVisibility(View.VISIBLE);
                    // Formats entity.count into the talent_box_count_format string resource; an
                    // empty count keeps the view hidden.
                    txtBoxCount.setText(String.format(mContext.getResources().getString(R.string.talent_box_count_format), entity.count));
                }
                FrescoUtil.loadImageProgressive(circleImg, entity.avatar, delayImg , null);
            } else if ("videodetail".equals(entity.type)) {
                timeTv.setVisibility(View.GONE);
                circleImg.setVisibility(View.GONE);
                videoIcon.setVisibility(View.VISIBLE);
                labelImg.setVisibility(View.GONE);
                labelTxt.setVisibility(View.GONE);
                txtLike.setVisibility(View.GONE);
                // When tags equals tag_video_list, pv takes the place of the label; otherwise the
                // first label is shown if it has a title.
                if ("tag_video_list".equals(entity.tags)) {
                    if (!TextUtils.isEmpty(entity.pv)) {
                        txtLike.setVisibility(View.VISIBLE);
                        txtLike.setText(entity.pv);
                    } else {
                        txtLike.setVisibility(View.GONE);
                    }
                } else if (entity.labels != null && entity.labels.size() > 0) {
                    LabelInfo info = entity.labels.get(0);
                    if (info != null && !TextUtils.isEmpty(info.title)) {
                        labelImg.setVisibility(View.VISIBLE);
                        labelTxt.setVisibility(View.VISIBLE);
                        FrescoUtil.loadImageProgressive(labelImg, info.icon, false,null);
                        labelTxt.setText(info.title);
                    }
                }
            } 
            
            bottomBg.setImageBitmap(null);
            BaseControllerListener baseControllerListener = new BaseControllerListener(){
                @Override
                public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                    super.onFinalImageSet(id, imageInfo, animatable);
                    CloseableStaticBitmap closeableStatic = null;
                    if (imageInfo instanceof CloseableStaticBitmap){
                        closeableStatic = (CloseableStaticBitmap)imageInfo;
                    }
                    
                    // Unlike the topic holder, this one does not check bottomLayout, so any static
                    // bitmap fills bottomBg.
                    if (closeableStatic!=null){
                        customImageLoader.loadImage(entity.coverImage, bottomBg, closeableStatic.getUnderlyingBitmap(), 1);
                    }
                } 
            };

            FrescoUtil.loadImageProgressive(img, ImageUtils.createImgUrl(entity.coverImage), delayImg,baseControllerListener);
            img.setTag(entity);
            img.setOnClickListener(mSepicalClickListener);
            circleImg.setTag(entity);
            circleImg.setOnClickListener(mSepicalClickListener);
            
        }
        
    }
    
    /**
     * The cover uses a 1.8 ratio. The bottom block, its spacer view temp and the label all depend
     * on whether summary is empty.
     */
    public class DestItemViewHolder {
        public View contentView; // 行布局对象
        public SimpleDraweeView img; // 封面
        public TextView enTitle;
        public TextView title; 
        public TextView subTitle; 
        public TextView describ;
        public LinearLayout videoBg;
        public LinearLayout normalBg;
        public ImageView bottomBg;
        public View bottomLayout;
        public View temp;
        public SimpleDraweeView labelImg;
        public TextView labelTxt;
        public int position;

        public DestItemViewHolder(View view) {
            contentView = view;
            img = (SimpleDraweeView)view.findViewById(R.id.img); 
            img.setAspectRatio(1.8F);
            enTitle = (TextView)view.findViewById(R.id.enTitle);
            title = (TextView)view.findViewById(R.id.title);
            subTitle = (TextView)view.findViewById(R.id.subTitle);
            describ = (TextView)view.findViewById(R.id.describ);
            videoBg = (LinearLayout)view.findViewById(R.id.play_bg);
            normalBg = (LinearLayout)view.findViewById(R.id.v_normal);
            bottomBg = (ImageView)view.findViewById(R.id.bottom_bg);
            bottomLayout = view.findViewById(R.id.bottom_layout);
            temp = view.findViewById(R.id.temp);
            labelImg = (SimpleDraweeView)view.findViewById(R.id.label_img);
            labelTxt = (TextView)view.findViewById(R.id.label_txt);
        }

        /**
         * An empty summary hides bottomLayout and temp, and with them the label. The Fresco
         * callback fills bottomBg only while bottomLayout is VISIBLE, so such rows also get no
         * background. Each title view shows only when its text is non-empty. isVideo equal to the
         * string "1" swaps the normal block for the play block.
         */
        public void refreshUiByData(final HomeListItem entity,View view, final int position, ViewGroup parent) {
            boolean delayImg = FrescoUtil.shouldDelay(position, view, parent);
            this.position = position;
            bottomBg.setImageBitmap(null);
            labelImg.setVisibility(View.GONE);
            labelTxt.setVisibility(View.GONE);
            if (TextUtils.isEmpty(entity.summary)){
                 bottomLayout.setVisibility(View.GONE);
                 temp.setVisibility(View.GONE);
            }else{
                bottomLayout.setVisibility(View.VISIBLE);
                temp.setVisibility(View.VISIBLE);
                // Only the first label is used, and only when it has a title.
                if (entity.labels!=null && entity.labels.size() > 0) {
                    LabelInfo info = entity.labels.get(0);
                    if (info != null && !TextUtils.isEmpty(info.title)) {
                        labelImg.setVisibility(View.VISIBLE);
                        labelTxt.setVisibility(View.VISIBLE);
                        FrescoUtil.loadImageProgressive(labelImg, info.icon, false,null);
                        labelTxt.setText(info.title);
                    }
                }
            }
            
            BaseControllerListener baseControllerListener = new BaseControllerListener(){
                @Override
                public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                    super.onFinalImageSet(id, imageInfo, animatable);
                    CloseableStaticBitmap closeableStatic = null;
                    if (imageInfo instanceof CloseableStaticBitmap){
                        closeableStatic = (CloseableStaticBitmap)imageInfo;
                    }
                    if (closeableStatic!=null && bottomLayout.getVisibility()==View.VISIBLE){
                        customImageLoader.loadImage(entity.coverImage, bottomBg, closeableStatic.getUnderlyingBitmap(), 1);
                    }
                }                
            };
            FrescoUtil.loadImageProgressive(img, ImageUtils.createImgUrl(entity.coverImage), delayImg,baseControllerListener);
            if(!TextUtils.isEmpty(entity.placeEname)){
                enTitle.setText(entity.placeEname);
                enTitle.setVisibility(View.VISIBLE);
            }else{
                enTitle.setVisibility(View.GONE);
            }
            
            if(!TextUtils.isEmpty(entity.title)){
                title.setText(entity.title);
                title.setVisibility(View.VISIBLE);
            }else{
                title.setVisibility(View.GONE);
            }
            
            if(!TextUtils.isEmpty(entity.subTitle)){
                subTitle.setText(entity.subTitle);
                subTitle.setVisibility(View.VISIBLE);
            }else{
                subTitle.setVisibility(View.GONE);
            }
            
            img.setTag(entity);
            img.setOnClickListener(mDestClickListener);
            describ.setText(entity.summary);
            if ("1".equals(entity.isVideo)) {
            	normalBg.setVisibility(View.GONE);
            	videoBg.setVisibility(View.VISIBLE);
            } else {
            	normalBg.setVisibility(View.VISIBLE);
            	videoBg.setVisibility(View.GONE);
            }
        }
    }
    
    /**
     * Keeps the photo grid and an EntranceAdapter built from the adapter's context; binding a new
     * entity hides the grid.
     */
    public class EntranceItemViewHolder {
        public View contentView; // 行布局对象
        public GridView photosGv;
        private EntranceAdapter photosAdapter;
        public HomeListItem mEntity;
        public int position;

        public EntranceItemViewHolder(View view) {
            contentView = view;
            photosGv = (GridView)view.findViewById(R.id.gv_photos);
            photosAdapter = new EntranceAdapter(mContext);
        }

        /**
         * Compares with the last bound entity; an equal one changes nothing.
         */
        public void refreshUiByData( final HomeListItem entity, View view,  final int position, ViewGroup parent) {

            if (!entity.equals(mEntity)){
                mEntity = entity;
                photosGv.setVisibility(View.GONE);

            }
        }
    }
    
    /**
     * Binds goods rows only when the entity differs from mEntity. It hides the time, avatar, video
     * icon and counts, always shows the label_other drawable with a fixed one-character text, and
     * sizes the cover from entity.height.
     */
    public class GoodsDetailItemViewHolder {
        public View contentView; // 行布局对象
        public SimpleDraweeView img; // 图片
        public TextView timeTv;
        public SimpleDraweeView circleImg; // 头像
        public TextView titleTv;
        public ImageView  bottomBg;
        public SimpleDraweeView labelImg;
        public TextView labelTxt;
        public ImageView videoIcon;
		public TextView txtLike;
		public TextView txtBoxCount;
        public int position;
        public HomeListItem mEntity = null;
        public GoodsDetailItemViewHolder(View view){
            contentView = view;
            img = (SimpleDraweeView)view.findViewById(R.id.img);
            timeTv = (TextView)view.findViewById(R.id.time);
            circleImg = (SimpleDraweeView)view.findViewById(R.id.head);
            titleTv = (TextView)view.findViewById(R.id.title);
            bottomBg = (ImageView)view.findViewById(R.id.bottom_bg);
            labelImg = (SimpleDraweeView)view.findViewById(R.id.label_img);
            labelTxt = (TextView)view.findViewById(R.id.label_txt);
            videoIcon = (ImageView)view.findViewById(R.id.video_icon);
			txtLike = (TextView)view.findViewById(R.id.txt_like);
			txtBoxCount = (TextView)view.findViewById(R.id.talent_box_count);
        }

        public void refreshUiByData(final HomeListItem entity, View view, final int position, ViewGroup parent) {
            if (!entity.equals(mEntity)){
                mEntity = entity;
                // position and mEntity change only on a real bind, so an equal item keeps the
                // values from its first bind.
                this.position = position;
                timeTv.setVisibility(View.GONE);
                circleImg.setVisibility(View.GONE);
                videoIcon.setVisibility(View.GONE);
				txtLike.setVisibility(View.GONE);
				txtBoxCount.setVisibility(View.GONE);
                if (TextUtils.isEmpty(entity.title)) {
                    titleTv.setVisibility(View.GONE);
                } else {
                    titleTv.setVisibility(View.VISIBLE);
                    titleTv.setText(entity.title);
                }
                labelImg.setVisibility(View.VISIBLE);
                labelImg.setImageURI(FrescoUtil.getUriFromRes(R.drawable.label_other));
                labelTxt.setVisibility(View.VISIBLE);
                labelTxt.setText("售");
                // The cover ratio is 320 divided by height. The default 169.53302 gives about
                // 1.8875, close to the banner ratio, and a height of "240" gives 1.333. Zero gives
                // an infinite ratio, and a non-numeric height makes Float.parseFloat throw
                // NumberFormatException.
                float height = 169.53302F;
                if (!TextUtils.isEmpty(entity.height)) {
                    height = Float.parseFloat(entity.height);
                }
                img.setAspectRatio(320f/height);
                BaseControllerListener baseControllerListener = new BaseControllerListener(){
                    @Override
                    public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                        super.onFinalImageSet(id, imageInfo, animatable);
                        CloseableStaticBitmap closeableStatic = null;
                        if (imageInfo instanceof CloseableStaticBitmap){
                            closeableStatic = (CloseableStaticBitmap)imageInfo;
                        }
                        
                        if (closeableStatic!=null){
                            customImageLoader.loadImage(entity.coverImage, bottomBg, closeableStatic.getUnderlyingBitmap(), 1);
                        }
                    }
                };
                // Always loads without delay, unlike the rows that consult FrescoUtil.shouldDelay.
                FrescoUtil.loadImageProgressive(img, ImageUtils.createImgUrl(entity.coverImage), false,baseControllerListener);
                // Stores the list position on the shared item itself; the click listener later
                // sends it as goods_rank.
                entity.position = position;
                img.setTag(entity);
                img.setOnClickListener(mGoodListItemClickListener);

            }
        }
        
        /**
         * Per-holder listener. It opens TravelDetailActivity with page_origin 6 for HOME and 1 for
         * GROUP, and no page_origin for other values. It also sends goods_rank from item.position
         * and the product id under GID, and logs only for HOME.
         */
        View.OnClickListener mGoodListItemClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                HomeListItem item  = (HomeListItem)v.getTag();
                Intent intent ;
                switch(v.getId()){
                case R.id.img:
                    intent = new Intent(mContext,TravelDetailActivity.class);
                    if (type == 0) {
                        intent.putExtra("page_origin", 6);
                    } else if (type == 1) {
                        intent.putExtra("page_origin", 1);
                    }
                    intent.putExtra("goods_rank",item.position);
                    intent.putExtra("GID", item.productId);
                    mContext.startActivity(intent);
                    if (type == 0) {
                        VSTUMeng.onEvent(mContext,R.string.Home_weimeijingxuan, null);
                    }
                    
                    break;
                }
            }
        };
    }
    
    /**
     * Shows a cover at ratio 2.3 and a title, which is cleared when the item has none; it rebinds
     * on every call.
     */
    public class TalentListItemViewHolder {
        public View contentView;
        public SimpleDraweeView img;
        public TextView title;
        public int position;
        public TalentListItemViewHolder(View view) {
            contentView = view;
            img = (SimpleDraweeView)view.findViewById(R.id.img);
            img.setAspectRatio(2.3f);
            title = (TextView)view.findViewById(R.id.talentlist_title);
        }

        public void refreshUiByData(final HomeListItem entity, View view, final int position, ViewGroup parent) {
            this.position = position;
            boolean delayImg = FrescoUtil.shouldDelay(position, view, parent);
            FrescoUtil.loadImageProgressive(img, ImageUtils.createImgUrl(entity.coverImage), delayImg,null);
            if (!TextUtils.isEmpty(entity.title)) {
                title.setText(entity.title);
            } else {
                title.setText("");
            }
            img.setTag(entity);
            img.setOnClickListener(mTalentListItemClickListener);
        }

        /**
         * Opens DarenNoteListActivity without extras, whichever talent list item was tapped, and
         * logs only for HOME.
         */
        View.OnClickListener mTalentListItemClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                HomeListItem item  = (HomeListItem)v.getTag();
                Intent intent ;
                switch(v.getId()){
                case R.id.img:
                    intent = new Intent(mContext, DarenNoteListActivity.class);
                    mContext.startActivity(intent);
                    if (type == 0) {
                        VSTUMeng.onEvent(mContext,R.string.Home_weimeijingxuan, null);
                    }
                    break;
                }

            }
        };
    }
    
    /**
     * A header row that is rebound only when equals reports a different item; title and subtitle
     * are each hidden when empty.
     */
    public class GroupHeadItemViewHolder {
        public HomeListItem mEntity;
        public SimpleDraweeView img;
        public TextView title;
        public TextView subTitle;
        public GroupHeadItemViewHolder(View view) {
            img = (SimpleDraweeView)view.findViewById(R.id.img);
            // A fixed width-to-height ratio of about 2.207: a 1080-pixel-wide image comes out
            // about 489 pixels tall.
            img.setAspectRatio(2.2068965517241379310344827586207f);
            title = (TextView)view.findViewById(R.id.title);
            subTitle = (TextView)view.findViewById(R.id.subTitle);
        }

        public void refreshUiByData(final HomeListItem item, View view, final int position, ViewGroup parent) {
            if (!item.equals(mEntity)) {
                mEntity = item;
                if (!TextUtils.isEmpty(item.title)) {
                    title.setVisibility(View.VISIBLE);
                    title.setText(item.title);
                } else {
                    title.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(item.subTitle)) {
                    subTitle.setVisibility(View.VISIBLE);
                    subTitle.setText(item.subTitle);
                } else {
                    subTitle.setVisibility(View.GONE);
                }
                FrescoUtil.loadImageProgressive(img, ImageUtils.createImgUrl(item.coverImage), false, null);
            }
        }
    }
    
    /**
     * Its title is made INVISIBLE at construction and is not shown again here, though its text
     * still follows the item.
     */
    public class GroupItemViewHolder {
        public View contentView;
        public SimpleDraweeView img;
        public TextView title;
        public HomeListItem mEntity;
        public int position;
        public GroupItemViewHolder(View view) {
            contentView = view;
            img = (SimpleDraweeView)view.findViewById(R.id.img);
            title = (TextView)view.findViewById(R.id.title);
            title.setVisibility(View.INVISIBLE);
        }

        /**
         * The cover ratio uses the same 320 / height rule as goods rows, with a default of about
         * 1.8875. An empty title leaves the previous text in the hidden title view.
         */
        public void refreshUiByData(final HomeListItem item, View view, final int position, ViewGroup parent) {
            if (!item.equals(mEntity)) {
                mEntity = item;
                this.position = position;
                if (!TextUtils.isEmpty(item.title)) {
                    title.setText(item.title);
                }
                float height = 169.53302F;
                if (!TextUtils.isEmpty(item.height)) {
                    height = Float.parseFloat(item.height);
                }
                img.setAspectRatio(320f/height);
                FrescoUtil.loadImageProgressive(img, ImageUtils.createImgUrl(item.coverImage), false, null);
                img.setTag(item);
                img.setOnClickListener(mGroupItemClickListener);
            }
        }
        
        /**
         * Opens GroupActivity with the item only when linkUrl is non-empty; otherwise the click
         * does nothing.
         */
        View.OnClickListener mGroupItemClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                HomeListItem item  = (HomeListItem)v.getTag();
                Intent intent ;
                switch(v.getId()){
                case R.id.img:
                    if (!TextUtils.isEmpty(item.linkUrl)) {
                        intent = new Intent(mContext, GroupActivity.class);
                        intent.putExtra("transfer_data", item);
                        mContext.startActivity(intent);
                    }
                    break;
                }
            }
        };
    }
    
    /**
     * Fills linearLayout with one child view per group or hotlabel entry in item.list, and hides
     * the block bg when fewer than three such entries exist.
     */
    public class HotpicksItemViewHolder {
        public View contentView;
        public LinearLayout linearLayout;
        public LinearLayout bg;
        public HomeListItem mEntity;
        public int position;
        public HotpicksItemViewHolder(View view) {
            contentView = view;
            linearLayout = (LinearLayout)view.findViewById(R.id.selection_theme_ll);
            bg = (LinearLayout)view.findViewById(R.id.selection_theme_bg);
            }
        
            /**
             * Children are removed and re-added only for a changed item with at least three
             * entries. With two entries the block is hidden, so earlier children stay inside the
             * hidden container.
             */
            public void refreshUiByData(final HomeListItem item, View view, final int position, ViewGroup parent) {
            if (!item.equals(mEntity)) {
                mEntity = item;
                this.position = position;
                // parseData always returns a list, possibly empty; an empty list takes the size
                // branch and hides bg.
                List<FullInfoEntity> temp = parseData(item.list);
                if (temp != null) {
                    int size = temp.size();
                    if (size >= 3) {
                        bg.setVisibility(View.VISIBLE);
                        linearLayout.removeAllViews();
                        for (int index = 0; index < size; index++) {
                            addView(linearLayout, temp.get(index));
                        }
                    } else {
                        bg.setVisibility(View.GONE);
                    }
                } else {
                    bg.setVisibility(View.GONE);
                }
            }
        }
        /**
         * Counts the same entries that parseData keeps: non-null entries whose type is group or
         * hotlabel.
         */
        public int getRealCount(List<FullInfoEntity> infos) {
            int total = 0;
            if (infos != null) {
                for (FullInfoEntity item : infos) {
                    if (item != null && ("group".equals(item.type) || "hotlabel".equals(item.type))) {
                        total++;
                    }
                }
            }
            return total;
        }
        /**
         * Iterating a List<HomeListItem> as FullInfoEntity compiles only because HomeListItem is a
         * FullInfoEntity. The kept entries stay in input order and are the same objects.
         */
        private List<FullInfoEntity> parseData(List<HomeListItem> items) {
            List<FullInfoEntity> temp = new ArrayList<FullInfoEntity>();
            if (items != null) {
                for (FullInfoEntity item : items) {
                    if (item != null && ("group".equals(item.type) || "hotlabel".equals(item.type))) {
                        temp.add(item);
                    }
                }
            }
            return temp;
        }
        
        /**
         * Inflates one child per entry, sized from the screen width. On a 1080-pixel screen the
         * width is 1080 / 3 + 30 = 390 and the height is 390 * 152 / 230 = 257 by integer
         * division, plus 3 dp margins on each side. The entity goes into the child's tag for the
         * listener.
         */
        private void addView(LinearLayout ll, FullInfoEntity entity) {
            View view =  mLayoutInflater.inflate(R.layout.selection_theme_item, null, false);
            SimpleDraweeView image = (SimpleDraweeView) view.findViewById(R.id.selection_theme_img);
            // The cast requires the image's parent in selection_theme_item to be a FrameLayout.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)image.getLayoutParams();
            params.width = DeviceUtil.getScreenWidth() / 3 + 30;
            params.height = params.width * 152 / 230;
            params.leftMargin = DeviceUtil.dip2px((float) 3);
            params.rightMargin = DeviceUtil.dip2px((float) 3);
            image.setLayoutParams(params);
            FrescoUtil.loadImageProgressive(image, ImageUtils.createImgUrl(entity.coverImage), false, null);
            view.setTag(entity);
            view.setOnClickListener(listener);
            ll.addView(view);
        }

        /**
         * Branches on the entry's type. A group entry opens GroupActivity when linkUrl is
         * non-empty, and logs one of three events when its title exactly equals one of the three
         * literals, even without a link. A hotlabel entry needs an id; it opens
         * LabelSearchResultActivity with the type and a one-element selectLabels list, then logs.
         */
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FullInfoEntity entity  = (FullInfoEntity)v.getTag();
                Intent intent ;
                if ("group".equals(entity.type)) {
                    if (!TextUtils.isEmpty(entity.linkUrl)) {
                        intent = new Intent(mContext, GroupActivity.class);
                        intent.putExtra("transfer_data", entity);
                        mContext.startActivity(intent);
                    }
                    if ("滑雪专题".equals(entity.title)) {
                        VSTUMeng.onEvent(mContext,R.string.Home_huaxuezhuanti, null);
                    } else if ("潜水专题".equals(entity.title)) {
                        VSTUMeng.onEvent(mContext,R.string.Home_qianshuizhuanti, null);
                    } else if ("摄影专题".equals(entity.title)) {
                        VSTUMeng.onEvent(mContext,R.string.Home_sheyingzhuanti, null);
                    }
                    
                } else if ("hotlabel".equals(entity.type)) {
                    if (!TextUtils.isEmpty(entity.id)) {
                        intent = new Intent(mContext, LabelSearchResultActivity.class);
                        ArrayList<String> labelIds = new ArrayList<String>();
                        labelIds.add(entity.id);
                        intent.putExtra("type", entity.type);
                        intent.putStringArrayListExtra("selectLabels", labelIds );
                        mContext.startActivity(intent);
                        VSTUMeng.onEvent(mContext,R.string.Home_tuijianbiaoqian, null);
                  }
                }
            }
        };
        
    }
    
    /**
     * Shows a grid through EditorspickAdapter when more than one usable entry exists, and a more
     * link when more than four do.
     */
    public class EditorspickItemViewHolder {
        public View contentView;
        public HomeListItem mEntity = null;
        public TextView itemDescribe;
        public TextView itemMore;
        public  GridView editorspickGv;
        private EditorspickAdapter editorspickAdapter;

        public EditorspickItemViewHolder(View view) {
            contentView = view;
            editorspickGv = (GridView)view.findViewById(R.id.gv_editorspick);
            itemDescribe = (TextView)view.findViewById(R.id.item_desc);
            itemMore = (TextView)view.findViewById(R.id.tv_more);
            editorspickAdapter = new EditorspickAdapter(mContext);
        }
        /**
         * Example: realCount 3 shows the caption and the grid but hides more; 6 also shows more; 1
         * or 0 hides all three views. The grid adapter is set again after setData on each changed
         * item.
         */
        public void refreshUiByData(final HomeListItem item, View view, final int position, ViewGroup parent) {
            if (!item.equals(mEntity)) {
                mEntity = item;
                int realCount = editorspickAdapter.getRealCount(item.list);
                if (realCount > 1){
                    itemDescribe.setVisibility(View.VISIBLE);
                    itemDescribe.setText("今日推荐");
                    editorspickGv.setVisibility(View.VISIBLE);
                    editorspickAdapter.setData(item);
                    editorspickGv.setAdapter(editorspickAdapter);
                    if (realCount > 4){
                        itemMore.setVisibility(View.VISIBLE);
                        itemMore.setOnClickListener(new View.OnClickListener() {
                            
                            @Override
                            public void onClick(View entance) {
                                Intent intent = new Intent(mContext, GroupActivity.class);
                                // The result of editorspickAdapter.parseData is cast to ArrayList
                                // for the extra, so the cast throws ClassCastException if another
                                // List type comes back; transfer_from is sent as hotpicks.
                                intent.putExtra("transfer_data", (ArrayList<FullInfoEntity>)editorspickAdapter.parseData(item.list));
                                intent.putExtra("transfer_from", "hotpicks");
                                mContext.startActivity(intent);
                            }
                        });
                    } else {
                        itemMore.setVisibility(View.GONE);
                    }
                
                }else{
                    itemMore.setVisibility(View.GONE);
                    itemDescribe.setVisibility(View.GONE);
                    editorspickGv.setVisibility(View.GONE);
                }
            }
            
        }
    }
    
    /**
     * Shows labels in a grid of at most five columns. The more button is wired once in the
     * constructor and acts only when the context is a MainMenuActivity.
     */
    public class HotLabelsItemViewHolder {
        public View contentView;
        public HotLabelsAdapter adapter;
        public GridView gv;
        public TextView more;
        public HomeListItem mEntity;
        public int position;
        public HotLabelsItemViewHolder(View view){
            contentView = view;
            gv = (GridView)view.findViewById(R.id.hot_labels_gv);
            more  = (TextView)view.findViewById(R.id.tv_more);
            adapter = new HotLabelsAdapter(mContext);
            // Installed once per holder and independent of the bound item, so rebinding does not
            // replace it.
            more.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    if (mContext instanceof MainMenuActivity){
                        ((MainMenuActivity)mContext).showLabelSearch();
                        VSTUMeng.onEvent(mContext,R.string.Home_gengduobiaoqian, null);
                    }
                }
            });
            
        }

        /**
         * Hides the whole row view passed in when no usable labels exist. The column count is the
         * label count capped at five: 3 labels give 3 columns, 8 give 5.
         */
        public void refreshUiByData(final HomeListItem item, View view, final int position, ViewGroup parent) {
            if (!item.equals(mEntity)) {
                mEntity = item;
                this.position = position;
                int realCount = adapter.getRealCount(item.list);
                if (realCount > 0){
                    view.setVisibility(View.VISIBLE);
                    adapter.setData(item);
                    if (realCount > 5){
                        gv.setNumColumns(5);
                    } else {
                        
                        gv.setNumColumns(realCount);
                    }
                    gv.setAdapter(adapter);
                    
                }else{
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    
}
