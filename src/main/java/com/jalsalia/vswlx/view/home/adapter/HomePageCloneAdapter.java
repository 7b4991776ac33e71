/*
 * Feeds an Android list with a home page built from mixed rows: a banner carousel with a subject
 * grid, featured product cards, destination images, a section title, and rows that pair two
 * recommended products. Each MulTypeAdapterDataItem's type picks the builder in getView, and its
 * data is cast to the matching model (TopAdvModel, Product, AdDot or HotProductListModel), so a
 * type and data mismatch throws ClassCastException. Builders inflate a layout once, keep a holder
 * in the view's tag and reuse it on recycled views. Clicks read models back from view tags. Banner
 * rows share one pager adapter field, created on first banner inflation.
 */
package com.jalsalia.vswlx.view.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.manager.AdDispatchManager;
import com.jalsalia.vswlx.base.manager.TravelImageLoadOption;
import com.jalsalia.vswlx.base.utils.ImageScaleUtil;
import com.jalsalia.vswlx.base.utils.StringUtil;
import com.jalsalia.vswlx.base.widget.RoundAngleImageView;
import com.jalsalia.vswlx.base.widget.indicator.CirclePageIndicator;
import com.jalsalia.vswlx.base.widget.viewpager.CircleViewPager;
import com.jalsalia.vswlx.base.widget.vp_autoscroll.AutoScrollViewPager;
import com.jalsalia.vswlx.view.detail.manager.TravelDetailController;
import com.jalsalia.vswlx.view.home.entity.AdDot;
import com.jalsalia.vswlx.view.home.entity.HotProductListModel;
import com.jalsalia.vswlx.view.home.entity.MulTypeAdapterDataItem;
import com.jalsalia.vswlx.view.home.entity.TopAdvModel;
import com.jalsalia.vswlx.view.home.helper.HomePageHelpUtil;
import com.jalsalia.vswlx.view.list.manager.TravelListController;
import com.jalsalia.vswlx.view.list.model.Product;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomePageCloneAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Row type values; every type stored in the data must lie in 0..4, because getViewTypeCount
     * reports 5 and the list sorts recycled views into buckets by type.
     */
    public static final int TOPADV = 0; // 顶部焦点图
    public static final int JXBK = 1;   // 精选爆款部分
    public static final int RMMDD = 2;  // 热门目的地部分
    public static final int RMSPTITLE = 3; // 推荐产品部分Title
    public static final int RMSP = 4; // 推荐产品部分

    private Context mContext;
    /**
     * Shared by every banner row; it is assigned only when getTopCycleADView inflates a new view,
     * and initADData depends on that having happened.
     */
    HomePageCircleADAdapter mADAdapter;
    /**
     * Set by getTopAdverView so that banner pages are bound only on the pass that inflates the
     * view.
     */
    boolean isCreateTopAdv = false;
    private LayoutInflater mInflater;
    /**
     * The adapter keeps its own list object; setListData copies entries into it, so later changes
     * to the caller's list reach the rows only through another setListData call.
     */
    private List<MulTypeAdapterDataItem> mListData = new ArrayList<MulTypeAdapterDataItem>();

    public HomePageCloneAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Returns the live internal list, so edits made through it show only after
     * notifyDataSetChanged.
     */
    public List<MulTypeAdapterDataItem> getListData() {
        return mListData;
    }

    /**
     * Clears and refills the list. When the first two incoming items both carry TopAdvModel, the
     * first is dropped so one banner row remains, e.g. [banner, banner, product] becomes [banner,
     * product]. notifyDataSetChanged runs only for a non-empty input.
     */
    public void setListData(List<MulTypeAdapterDataItem> mListData) {
        this.mListData.clear();
        this.mListData.addAll(mListData);
        if (mListData != null && mListData.size() > 0) {
            if (mListData.size() > 1) {
                MulTypeAdapterDataItem one = mListData.get(0);
                MulTypeAdapterDataItem two = mListData.get(1);
                if (one.getData() instanceof TopAdvModel && two.getData() instanceof TopAdvModel) {
                    this.mListData.remove(0);
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of type constants, or recycling buckets no longer match the types
        // the data reports.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        // The stored type decides both the recycling bucket and the builder that getView calls.
        return mListData.get(position).getType();
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change whenever rows are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // The list hands back a convertView of the same type as this position, which is what keeps
        // each builder's holder cast valid; a type outside 0..4 matches no case and the given
        // convertView is returned as is.
        int type = this.getItemViewType(position);
        switch (type) {
            case TOPADV:
                convertView = getTopCycleADView(position, convertView);
                break;
            case JXBK:
                convertView = getJXBKAdverView(position, convertView, viewGroup);
                break;
            case RMMDD:
                convertView = getRMMDDView(position, convertView, viewGroup);
                break;
            case RMSPTITLE:
                convertView = getRMSPTitleView(convertView);
                break;
            case RMSP:
                convertView = getRMSPView(position, convertView, viewGroup);
                break;
        }
        return convertView;
    }

    /**
     * 获取顶部bannerView
     * @param position
     * @param convertView
     * @return
     */
    private View getTopCycleADView(int position, View convertView) {
        ADViewHolder viewHolder;
        // Only on first inflation: the pager is told to fit its child's height, the shared adapter
        // is created with the banner image ratio from ImageScaleUtil, and the holder is stored.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.circle_advimage_cell_layout, null);
            viewHolder = new ADViewHolder(convertView);

            viewHolder.adViewPager.setShouldFitChildHeight(true);
            mADAdapter = new HomePageCircleADAdapter(mContext);
            mADAdapter.setAdIVScaleRatio(ImageScaleUtil.homepageTopAdImageScaleOption.scale);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ADViewHolder) convertView.getTag();
        }
        // Binding and the subject grid rebuild run on every call, fresh or recycled, so new banner
        // data is always applied.
        initADData(viewHolder, position);
        refreshSubjectGridView(viewHolder.subjuctGridView);

        return convertView;
    }

    /**
     * init data
     * @param viewHolder
     * @param position
     */
    private void initADData(ADViewHolder viewHolder, int position) {
        // Null banner data leaves the recycled pager showing whatever it last displayed.
        TopAdvModel adDatas = (TopAdvModel) mListData.get(position).getData();
        if (adDatas != null) {
            // With two or fewer banner images the indicator is hidden, e.g. 2 urls give INVISIBLE
            // and 3 give VISIBLE; INVISIBLE keeps its space, so the row height stays the same.
            if (adDatas.advUrlList.size() <= 2) {
                viewHolder.adVPIndicator.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.adVPIndicator.setVisibility(View.VISIBLE);
            }
            // Data is set before the adapter goes onto the pager, and the indicator is attached
            // only after that, so the indicator sees the filled adapter.
            mADAdapter.setAdDataItems(adDatas.advUrlList);
            viewHolder.adViewPager.setAdapter(mADAdapter);
            viewHolder.adVPIndicator.setViewPager(viewHolder.adViewPager);
            viewHolder.adVPIndicator.setSnap(true);
            // The scroll factor, an offscreen page limit of 4, and startAutoScroll(3000) are
            // applied again on every bind.
            viewHolder.adViewPager.setScrollFactgor(5);
            viewHolder.adViewPager.setOffscreenPageLimit(4);
            viewHolder.adViewPager.startAutoScroll(3000);
            mADAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取顶部bannerView
     *
     * @param position
     * @param convertView
     * @param parent
     * @return
     */
    View getTopAdverView(int position, View convertView, ViewGroup parent) {
        // Alternative banner builder using CircleViewPager; pages are bound only when the view is
        // inflated, so a recycled view keeps the pages it first showed.
        final TopAdvModel model = (TopAdvModel) mListData.get(position).getData();
        AdvViewHolder highLight = null;
        if (convertView == null) {
            isCreateTopAdv = true;
            convertView = mInflater.inflate(R.layout.minepage_advtesttop, null);
            highLight = new AdvViewHolder(convertView);
            convertView.setTag(highLight);
        } else {
            highLight = (AdvViewHolder) convertView.getTag();
            isCreateTopAdv = false;
        }
        if (isCreateTopAdv) {
            if (model != null) {
                // Page clicks go to circleItemClickListener, which dispatches the clicked url.
                highLight.circleViewPager.setCircleItemClickListener(circleItemClickListener);
                ArrayList<String> url = new ArrayList<String>();
                for (AdDot ad : model.advUrlList) {
                    url.add(ad.imgFullPath);
                }

                // showView takes the AdDot list itself, the indicator container, and the focused
                // and normal indicator drawables.
                highLight.circleViewPager.showView(model.advUrlList, highLight.indicator, R.drawable.indicator_focused,
                        R.drawable.indicator);
                refreshSubjectGridView(highLight.subjuctGridView);
            }
        }
        return convertView;
    }

    /**
     * Shared page click listener; an empty url is ignored, and any other url goes to
     * AdDispatchManager.dispatchAd with "2" and a null last argument.
     */
    CircleViewPager.CircleItemClickListener circleItemClickListener = new CircleViewPager.CircleItemClickListener() {
        @Override
        public void onClick(String url) {
            if (!StringUtil.isEmpty(url)) {
                AdDispatchManager.dispatchAd(mContext, "2", url, null);
            }
        }
    };

    /**
     * The subject grid content is fixed, so it is filled only when the view is inflated and left
     * as is on reuse.
     */
    View getSubjectView(int position, View convertView, ViewGroup parent) {
        SubjectViewHolder highLight = null;
        boolean isCreate = true;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.minepage_subject_layout, null);
            highLight = new SubjectViewHolder(convertView);
            convertView.setTag(highLight);
            isCreate = true;
        } else {
            highLight = (SubjectViewHolder) convertView.getTag();
            isCreate = false;
        }

        if (isCreate) {
            refreshSubjectGridView(highLight.subjuctGridView);
        }
        return convertView;
    }

    /**
     * Builds a new SimpleAdapter with four fixed subjects on each call; the order of the initGrid
     * calls sets the order of the grid cells.
     */
    void refreshSubjectGridView(GridView mSubjectGridView) {
        ArrayList<HashMap<String, Object>> mSubjectDataList;
        mSubjectDataList = new ArrayList<HashMap<String, Object>>();
        initGrid(R.drawable.ql, "情侣", mSubjectDataList);
        initGrid(R.drawable.qz, "亲子", mSubjectDataList);
        initGrid(R.drawable.gm, "闺蜜", mSubjectDataList);
        initGrid(R.drawable.fm, "父母", mSubjectDataList);
        // SimpleAdapter pairs the from keys with the to ids by index: "image" goes to ItemImage
        // and "subject_name" goes to ItemText.
        SimpleAdapter saImageItems = new SimpleAdapter(mContext,
                mSubjectDataList, // 数据来源
                R.layout.subject_gridview_item,
                new String[]{"image", "subject_name"}, // 动态数组与ImageItem对应的子项
                new int[]{R.id.ItemImage, R.id.ItemText}); // 子项中ImageView和TextView的ID
        mSubjectGridView.setAdapter(saImageItems);
        // A new click listener is attached on each refresh, replacing the previous one.
        mSubjectGridView.setOnItemClickListener(new SubjectGridViewItemClickListener());
    }

    /**
     * The map keys must match the from array in refreshSubjectGridView; "image" holds a drawable
     * resource id, which SimpleAdapter applies to the ImageView as a resource.
     */
    void initGrid(int draw, String title, ArrayList<HashMap<String, Object>> mSubjectDataList) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("image", draw);
        map.put("subject_name", title);
        mSubjectDataList.add(map);
    }

    class SubjectGridViewItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // The clicked item is the map built by initGrid, and its visible label string is
            // passed on as the subject, so renaming a label also changes the subject sent to the
            // list page.
            String subjectType = ((HashMap<String, Object>) adapterView.getItemAtPosition(position)).get("subject_name").toString();
            // 按所选主题跳到旅游列表界面
            TravelListController.gotoTravelListPageBySubject(mContext, subjectType);
        }
    }

    @Override
    public void onClick(View view) {
        // Both half cells of a recommended-product row lead here; the Product is read from the
        // half's RMSPHalfViewHolder tag, then from its productName tag.
        final int viewID = view.getId();
        Product tag = null;
        switch (viewID) {
           case R.id.product_left_item:
           case R.id.product_right_item:
               RMSPHalfViewHolder tagHolder = (RMSPHalfViewHolder) view.getTag();
               tag = (Product) tagHolder.productName.getTag();
               break;
       }
    }

    /**
     * Hot rows prefer the first hotImg and other rows the first bigImg; when that list is null,
     * empty or its first entry is empty, the first listImg is used, otherwise "". E.g. isHot with
     * hotImg [""] and listImg ["a"] returns "a". The first listImg entry itself is not checked for
     * emptiness.
     */
    private String getImageViewUrl(Product model, boolean isHot) {
        // 热门时优先取hotImg，否则优先取bigImg，都没有时取listImg
        String url = "";
        if (isHot) {
            if (null != model.hotImg && model.hotImg.size() > 0 && !StringUtil.emptyOrNull(model.hotImg.get(0))) {
                url = model.hotImg.get(0);
            } else {
                if (model.listImg != null && model.listImg.size() > 0) {
                    url = model.listImg.get(0);
                }
            }
        } else {
            if (null != model.bigImg && model.bigImg.size() > 0 && !StringUtil.emptyOrNull(model.bigImg.get(0))) {
                url = model.bigImg.get(0);
            } else {
                if (model.listImg != null && model.listImg.size() > 0) {
                    url = model.listImg.get(0);
                }
            }
        }
        return url;
    }

    /**
     * 精选爆款的View
     * @param position
     * @param convertView
     * @param parent
     * @return
     */
    View getJXBKAdverView(int position, View convertView, ViewGroup parent) {
        // Featured ("精选爆款") card; the data is cast to Product.
        final Product model = (Product) mListData.get(position).getData();
        JxbkViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.jxbk_homepage_item_layout, null);

            viewHolder = new JxbkViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (JxbkViewHolder) convertView.getTag();
        }

        if (null != model) {
            // The section title shows only on items with isShowTitle set, and it is hidden
            // otherwise.
            viewHolder.title.setVisibility(model.isShowTitle ? View.VISIBLE : View.GONE);
            viewHolder.productName.setText(model.title);
            viewHolder.realItemView.setTag(model);
            // Price text comes from HomePageHelpUtil: the currency string styled text_12_f10180,
            // then salePrice styled text_18_f10180.
            viewHolder.mPrice.setText(HomePageHelpUtil.getSpannableStringBuilder(mContext,
                    R.style.text_12_f10180, mContext.getResources().getString(R.string.rmb),
                    R.style.text_18_f10180, model.salePrice));
            // The sold-out badge shows only when isSaleOut equals "true", ignoring case.
            viewHolder.sellOutImage.setVisibility(model.isSaleOut.equalsIgnoreCase("true") ? View.VISIBLE : View.GONE);


            //标签显示
            if (!StringUtil.emptyOrNull(model.tags)) {
                viewHolder.mMarkLabel.setVisibility(View.VISIBLE);
                viewHolder.mMarkLabel.setText(model.tags);
            }else{
                viewHolder.mMarkLabel.setVisibility(View.GONE);
            }
            // Non-hot image choice, so bigImg is preferred over listImg.
            ImageLoader.getInstance().displayImage(getImageViewUrl(model, false), viewHolder.jpbkImage,
                    TravelImageLoadOption.options);

            // The listener reads the Product from the clicked view's tag rather than from model,
            // so it opens whatever product was bound to that view last.
            viewHolder.realItemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (v.getTag() != null && v.getTag() instanceof Product) {
                        Product prd = (Product) v.getTag();
                        TravelDetailController.goToProductDetail(mContext, prd);
                    }
                }
            });

            // The highlight image and its line are shown or hidden together, depending on whether
            // highLightImg has at least one entry.
            if (model.highLightImg != null && model.highLightImg.size() > 0) {
                viewHolder.mLine.setVisibility(View.VISIBLE);
                viewHolder.lightImage.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(model.highLightImg.get(0), viewHolder.lightImage,
                        TravelImageLoadOption.noImageOnLoadingoptions);
            } else {
                viewHolder.mLine.setVisibility(View.GONE);
                viewHolder.lightImage.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage("", viewHolder.lightImage,
                        TravelImageLoadOption.noImageOnLoadingoptions);
            }
        }

        return convertView;
    }

    View getRMMDDView(int position, View convertView, ViewGroup parent) {
        // Destination ("热门目的地") cell; the data is cast to AdDot.
        final AdDot model = (AdDot) mListData.get(position).getData();
        RMMDDViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.rmmdd_homepage_item_layout, null);
            viewHolder = new RMMDDViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RMMDDViewHolder) convertView.getTag();
        }

        if (null != model) {
            // The divider is hidden on every bind.
            viewHolder.line.setVisibility(View.GONE);
            viewHolder.realItemView.setTag(model);
            // The section title follows the item's isShowTitle flag.
            viewHolder.title.setVisibility(model.isShowTitle ? View.VISIBLE : View.GONE);
            if (!StringUtil.emptyOrNull(model.imgFullPath)) {
                ImageLoader.getInstance().displayImage(model.imgFullPath, viewHolder.rmmddImage,
                        TravelImageLoadOption.options);
            } else {
                ImageLoader.getInstance().displayImage("", viewHolder.rmmddImage, TravelImageLoadOption.options);
            }

            // A click dispatches the gomethod and url of the AdDot stored in the container's tag.
            viewHolder.realItemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (v.getTag() != null && v.getTag() instanceof AdDot) {
                        AdDot prd = (AdDot) v.getTag();
                        AdDispatchManager.dispatchAd(mContext, prd.gomethod, prd.url);
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * View
     * getRMSPTitleView(View convertView) <br><br>
     * 首页推荐产品栏目的标题
     */
    View getRMSPTitleView(View convertView) {
        // The title row has no data, so it is inflated once and a recycled view is returned
        // unchanged.
        if(convertView== null){
            return View.inflate(mContext, R.layout.rmsp_title_layout, null);
        }
        return convertView;
    }

     /**
     * 推荐商品部分
     * @param position
     * @param convertView
     * @param parent
     * @return
     */
     View getRMSPView(int position, View convertView, ViewGroup parent) {
         // A new row gets its HotProductViewHolder tag from createHotProductItem; a recycled row
         // already carries it.
         if (null == convertView) {
             convertView = createHotProductItem();
         }
         HotProductViewHolder holder = (HotProductViewHolder) convertView.getTag();
         // For a half that has a product, initHotViewContent then sets its own listener, which
         // replaces this one; only an empty half keeps the adapter as its listener.
         holder.left.setOnClickListener(this);
         holder.right.setOnClickListener(this);
         // Reads dataArray[0] and dataArray[1], so each HotProductListModel needs an array of at
         // least two entries; a null second entry hides the right half.
         initHotViewContent(holder.left, convertView,
                 ((HotProductListModel) mListData.get(position).getData()).dataArray[0]);
         initHotViewContent(holder.right, convertView,
                 ((HotProductListModel) mListData.get(position).getData()).dataArray[1]);
         return convertView;
     }


     /**
      * Declared generic, but result is cast to Product, so any other type throws
      * ClassCastException.
      */
     protected <T> void initHotViewContent(View half, View convertView, T result) {
         RMSPHalfViewHolder holder = (RMSPHalfViewHolder) half.getTag();
         // warn result没有时，也就是只有左  没有右
         if (null != result) {
             // Reset to VISIBLE because a recycled row may have had this half hidden.
             half.setVisibility(View.VISIBLE);
             Product productModel = (Product) result;
             // The label combines the currency, salePrice, two spaces and the title, each part in
             // its own style.
             holder.productName.setText(HomePageHelpUtil.getSpannableStringBuilder(mContext, R.style.text_11_f10180,
                     mContext.getResources().getString(R.string.rmb), R.style.text_15_f10180, productModel.salePrice,
                     R.style.text_14_4e4e4e, "  " + productModel.title));
             // The Product goes on productName's tag because the half's own tag already holds its
             // holder, which the click handlers read first.
             holder.productName.setTag(productModel);
             // An exception from the image call is printed and swallowed, so the rest of the row
             // still binds.
             try {
                 ImageLoader.getInstance().displayImage(getImageViewUrl(productModel, true), holder.rmspImage,
                         TravelImageLoadOption.options);
             } catch (Exception e) {
                 e.printStackTrace();
             }
             // The handler goes from the half's holder tag to the productName tag to the Product,
             // and ignores tags of any other type.
             half.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     if (v.getTag() != null && v.getTag() instanceof RMSPHalfViewHolder) {
                         RMSPHalfViewHolder clickItem = (RMSPHalfViewHolder) v.getTag();
                         if (null != clickItem.productName && clickItem.productName.getTag() instanceof Product) {
                             Product prd = (Product) clickItem.productName.getTag();
                             TravelDetailController.goToProductDetail(mContext, prd);
                         }
                     }
                 }
             });

         } else {
             // INVISIBLE keeps the empty half's space in the layout.
             half.setVisibility(View.INVISIBLE);
         }
     }

     /**
      * Builds one row with two half cells; each half is tagged with its own RMSPHalfViewHolder and
      * the row with a HotProductViewHolder, and getRMSPView and initHotViewContent cast exactly
      * these tags.
      */
     View createHotProductItem() {
         View convertView = View.inflate(mContext, R.layout.hotproduct_minepage_layout_item, null);
         View left = convertView.findViewById(R.id.product_left_item);
         View right = convertView.findViewById(R.id.product_right_item);
         HotProductViewHolder vh = new HotProductViewHolder();
         RMSPHalfViewHolder holder = new RMSPHalfViewHolder(left);
         left.setTag(holder);
         vh.left = left;
         RMSPHalfViewHolder holder1 = new RMSPHalfViewHolder(right);
         right.setTag(holder1);
         vh.right = right;
         convertView.setTag(vh);
         return convertView;
     }


     /**
      * Holds the two half cell views whose own tags carry their RMSPHalfViewHolder.
      */
     class HotProductViewHolder {
        public View left;
        public View right;
    }

     /**
      * ADViewHolder 顶部bannerViewHolder
      */
     static class ADViewHolder {
         /**
          * Looked up once from the banner layout, so later binds skip findViewById.
          */
         AutoScrollViewPager adViewPager;
         CirclePageIndicator adVPIndicator;// 首页广告的indicator
         GridView subjuctGridView;
         public ADViewHolder(View view) {
             adViewPager = (AutoScrollViewPager)view.findViewById(R.id.vp_sale_main_ad);
             adVPIndicator = (CirclePageIndicator)view.findViewById(R.id.vp_sale_main_ad_indicator);
             subjuctGridView = (GridView) view.findViewById(R.id.subject_gridview);
         }
     }


    class RMMDDViewHolder {

        TextView subjectTitle;
        TextView title; // 这里的title是这部分的title,没有就隐藏这部分
        RoundAngleImageView rmmddImage;
        View line;

        View realItemView;
        TextView castSubjectTitle;

        public RMMDDViewHolder(View view) {
            realItemView = view.findViewById(R.id.image_container);
            rmmddImage = (RoundAngleImageView) view.findViewById(R.id.rmmdd_image);
            title = (TextView) view.findViewById(R.id.title);
            subjectTitle = (TextView) view.findViewById(R.id.subject_title);
            line = view.findViewById(R.id.line);
            castSubjectTitle = (TextView) view.findViewById(R.id.small_subject_title);
            // The image ratio is set once when the holder is created, and recycled views keep it.
            rmmddImage.setScaleRatio(ImageScaleUtil.rmmddScaleOption.scale);
        }

    }

    class JxbkViewHolder {

        TextView title; // 这里的title是这部分的title,没有就隐藏这部分
        RoundAngleImageView jpbkImage;
        RoundAngleImageView lightImage;//高亮图片
        View mLine;//与高亮图片一起显示的线

        View realItemView;
        TextView productName;//商品名称
        TextView mPrice;//商品价格
        ImageView sellOutImage;//售罄图片
        TextView mMarkLabel;

        public JxbkViewHolder(View view) {
            jpbkImage = (RoundAngleImageView) view.findViewById(R.id.jxbk_image);
            title = (TextView) view.findViewById(R.id.title);
            // The product is stored on this container, and its click listener reads it back from
            // there.
            realItemView = view.findViewById(R.id.jpbk_parenet);
            productName = (TextView) view.findViewById(R.id.product_name);
            mMarkLabel = (TextView) view.findViewById(R.id.mark_label);
            sellOutImage = (ImageView) view.findViewById(R.id.sell_out_image);
            mPrice = (TextView) view.findViewById(R.id.price);
            mLine = view.findViewById(R.id.line);
            lightImage = (RoundAngleImageView) view.findViewById(R.id.lightimg);
            // Both image ratios are set once per holder; the highlight image uses its own ratio
            // from ImageScaleUtil.
            jpbkImage.setScaleRatio(ImageScaleUtil.jpbkScaleOption.scale);
            lightImage.setScaleRatio(ImageScaleUtil.jpbkHigtLightImgScaleOption.scale);//高亮图片放大比例
        }
    }



    class RMSPHalfViewHolder {
        RoundAngleImageView rmspImage;
        ImageView sellOutImage;
        TextView productName;

        public RMSPHalfViewHolder(View view) {
            rmspImage = (RoundAngleImageView) view.findViewById(R.id.favor_item_image);
            sellOutImage = (ImageView) view.findViewById(R.id.sell_out_image);
            productName = (TextView) view.findViewById(R.id.product_name);
            // The ratio is set once per half holder.
            rmspImage.setScaleRatio(ImageScaleUtil.rmspScaleOption.scale);
        }
    }

     class SubjectViewHolder {
         GridView subjuctGridView;
         public SubjectViewHolder(View view) {
             // Used by getSubjectView to reach the subject grid on a recycled view.
             subjuctGridView = (GridView) view.findViewById(R.id.subject_gridview);
         }
     }


    class AdvViewHolder {
        CircleViewPager circleViewPager;
        LinearLayout indicator;
        GridView subjuctGridView;

        public AdvViewHolder(View convertView) {
            // Used by getTopAdverView, which fills these views only on inflation.
            circleViewPager = (CircleViewPager) convertView.findViewById(R.id.circleView);
            indicator = (LinearLayout) convertView.findViewById(R.id.indicator);
            subjuctGridView = (GridView) convertView.findViewById(R.id.subject_gridview);
        }
    }


}
