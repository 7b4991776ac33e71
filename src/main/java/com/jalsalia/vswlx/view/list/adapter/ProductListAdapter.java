/*
 * Backs a product list view. `setListData` copies the given products into the adapter's own list
 * and refreshes the view. `getView` then binds each product's title, sale and original prices, tag
 * label, recommendation text and image into a recycled row. Rows are inflated once and reused
 * through a view holder stored as the view's tag; the holder caches the child views and fixes the
 * image scale ratio when it is created. The image loader options depend on whether the list holds
 * more than one item, and the image URL prefers the first big image over the first list image.
 */
package com.jalsalia.vswlx.view.list.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.manager.TravelImageLoadOption;
import com.jalsalia.vswlx.base.utils.ImageScaleUtil;
import com.jalsalia.vswlx.base.utils.StringUtil;
import com.jalsalia.vswlx.base.widget.RoundAngleImageView;
import com.jalsalia.vswlx.view.home.helper.HomePageHelpUtil;
import com.jalsalia.vswlx.view.list.helper.ListHelpUtil;
import com.jalsalia.vswlx.view.list.model.Product;

import java.util.ArrayList;
import java.util.List;

public class ProductListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * 数据集
     */
    private List<Product> mListData = new ArrayList<Product>();

    public ProductListAdapter(Context context, LayoutInflater inflate) {
        mContext = context;
        mInflater = inflate;
    }

    /**
     * Clears before adding, so each call replaces the contents instead of appending. A null
     * argument makes `addAll` throw after the list has already been cleared.
     */
    public void setListData(List<Product> listData) {
        mListData.clear();
        mListData.addAll(listData);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null only when the list is empty; otherwise an out-of-range position throws from
        // `get`.
        return mListData.size() > 0 ? mListData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {

        Product model = mListData.get(position);

        ProductListViewHolder holder;
        // A null recycled view means a fresh row: inflate it, build the holder once and store it
        // as the tag. Otherwise the stored holder is reused so the `findViewById` lookups are not
        // repeated.
        if (v == null) {
            v = mInflater.inflate(R.layout.travel_product__list_item_layout, null);
            holder = new ProductListViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (ProductListViewHolder) v.getTag();
        }
        if (model != null) {
            holder.productName.setText(model.title);
            // Every field is written in both branches because a recycled row may still show the
            // previous product's values.
            if (!StringUtil.emptyOrNull(model.salePrice)) {
                // Builds styled text with the currency symbol in the smaller 12 style and the
                // amount in the 18 style.
                holder.mSalePrice.setText(HomePageHelpUtil.getSpannableStringBuilder(mContext, R.style.text_12_f10180, mContext
                        .getResources().getString(R.string.rmb), R.style.text_18_f10180, model.salePrice));
            } else {
                holder.mSalePrice.setText("");
            }
            if (!StringUtil.emptyOrNull(model.oriPrice)) {
                holder.mOriPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
                // Same two-part price text as the sale price, in the smaller grey 7 and 10 styles.
                holder.mOriPrice.setText(HomePageHelpUtil.getSpannableStringBuilder(mContext, R.style.text_7_bbbbbb, mContext.getResources()
                        .getString(R.string.rmb), R.style.text_10_bbbbbb, model.oriPrice));
            } else {
                holder.mOriPrice.setText("");
            }

            if (!StringUtil.emptyOrNull(model.tags)) {
                // `GONE` rather than `INVISIBLE`, so an untagged row keeps no empty space for the
                // label.
                holder.mMarkLabel.setVisibility(View.VISIBLE);
                holder.mMarkLabel.setText(model.tags);
            } else {
                holder.mMarkLabel.setVisibility(View.GONE);
            }

            if (mListData != null) {
                // 多条与单条数据使用不同的垫图配置
                if (mListData.size() > 1) {
                    ImageLoader.getInstance().displayImage(getImageViewUrl(model), holder.itemImage, TravelImageLoadOption.options);
                } else {
                    ImageLoader.getInstance().displayImage(getImageViewUrl(model), holder.itemImage, TravelImageLoadOption.listOptions);
                }
            }

            if (!StringUtil.emptyOrNull(model.recommendReason)) {
                holder.mLightTextview.setVisibility(View.VISIBLE);
                // The recommendation text goes through the list helper with a comma separator
                // before display.
                holder.mLightTextview.setText(ListHelpUtil.getSplitString(model.recommendReason, ","));
            } else {
                holder.mLightTextview.setVisibility(View.GONE);
            }
        }

        return v;
    }
    
    // 优先取大图，否则取列表图
    private String getImageViewUrl(Product model)
    {
    	// Stays empty when neither image list offers an entry, and the loader receives that empty
    	// URL.
    	String imageUrl = "";
    	
    	// The first big image is used only when it is non-empty. For example, bigImg ["", "b.jpg"]
    	// falls through to listImg rather than using "b.jpg".
    	if(model.bigImg != null && model.bigImg.size() > 0 && !StringUtil.emptyOrNull(model.bigImg.get(0)))
    	{
    		imageUrl = model.bigImg.get(0);
    	}
    	else if(model.listImg != null && model.listImg.size() > 0)
    	{
    		// Unlike the big image, the first list image is taken without an emptiness check, so
    		// it may be null or empty.
    		imageUrl = model.listImg.get(0);
    	}
    	
    	
    	return imageUrl;
    }

    /**
     * Caches a row's child views so binding a recycled row needs no further lookups.
     */
    class ProductListViewHolder {
        RoundAngleImageView itemImage;
        TextView mMarkLabel, mLightTextview, mSalePrice, mOriPrice;
        TextView productName; // 产品信息

        public ProductListViewHolder(View convertView) {
            mMarkLabel = (TextView) convertView.findViewById(R.id.mark_label);
            mLightTextview = (TextView) convertView.findViewById(R.id.light_textview);
            mSalePrice = (TextView) convertView.findViewById(R.id.salePrice);
            mOriPrice = (TextView) convertView.findViewById(R.id.oriPrice);
            productName = (TextView) convertView.findViewById(R.id.product_name);
            itemImage = (RoundAngleImageView) convertView.findViewById(R.id.listitem_image);
            // The scale ratio is applied once per inflated row, since the holder is built only
            // when a view is created.
            itemImage.setScaleRatio(ImageScaleUtil.productListScaleOption.scale);
        }
    }
}
