/*
 * Lays out a country's photos as a wall of rows, each holding either two photos scaled to one
 * shared height or a single full-width photo. updateData reads the list for countryId from
 * DestinationScen. parseData groups it into DoubleItem rows with computed pixel sizes, and getView
 * applies those sizes and loads the images through FrescoUtil. setCountryId has to run before
 * updateData because the lookup uses that id. Tapping a photo opens GallaryActivity with the
 * country id and the photo's index in that list, the same list GalleryAdapter pages through.
 */
package com.synerel.vstrip.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.synerel.vstrip.R;
import com.synerel.vstrip.activity.GallaryActivity;
import com.synerel.vstrip.logic.DestinationScen;
import com.synerel.vstrip.model.entity.PhotoWallRespData;
import com.synerel.vstrip.utils.DeviceUtil;
import com.synerel.vstrip.utils.Image.FrescoUtil;

import java.util.ArrayList;

public class PhotoWallAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Holds one entry per displayed row and is rebuilt by parseData.
     */
    private ArrayList<DoubleItem> allItems =new ArrayList<DoubleItem>();
    /**
     * The width that the two photos of a paired row share: the screen width less 8 px, for example
     * 712 on a 720 px screen. It is computed once, when the adapter is created.
     */
    private  float screenWidth = (DeviceUtil.getScreenWidth() - 8) * 1.0f;
    private String countryId;

    public PhotoWallAdapter(Context ctx) {
        mContext = ctx;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void updateData() {
        parseData();
        notifyDataSetChanged();
    }

    /**
     * When the lookup returns nothing, the old rows are kept.
     */
    private void parseData() {
        PhotoWallRespData data = DestinationScen.getInstance().getPhotoInCountry(countryId);
        if (data != null && data.list != null) {
            allItems.clear();
            int i = 0;

            while (i < data.list.size()) { //tow photos inside one line
                if (i + 1 < data.list.size()) {
                    PhotoWallRespData.PhotoWallRespItem itemLeft = data.list.get(i);
                    PhotoWallRespData.PhotoWallRespItem itemRight = data.list.get(i + 1);

                    // Solves for the height h at which both photos, keeping their aspect ratios,
                    // fill screenWidth: wL*h/hL + wR*h/hR = screenWidth. Example with screenWidth
                    // 712, left 400x300 and right 300x300: h = 712*300 / (300 + 400) = 305, which
                    // gives widths of about 407 and 305.
                    float height = screenWidth * itemRight.height / (float) ( itemRight.width + itemLeft.width / (float) itemLeft.height * itemRight.height);
                    float widthLeft = itemLeft.width * height * 1.0f /itemLeft.height;
                    float widthRight = itemRight.width * height * 1.0f / itemRight.height;

                    // A pair is kept only when the shared height lies strictly between 200 and 500
                    // px and both widths are positive. The example above qualifies, so i advances
                    // by 2.
                    if (height > 200 && height < 500 && widthLeft > 0 && widthRight > 0){
                        DoubleItem doubleItem = new DoubleItem();
                        doubleItem.doubleItem[0] = new Item();
                        doubleItem.doubleItem[0].data = itemLeft;
                        doubleItem.doubleItem[0].imgHeight = (int) height;
                        doubleItem.doubleItem[0].imgWidth = (int) widthLeft;
                        // position keeps the index in data.list, which is later sent as
                        // photo_index.
                        doubleItem.doubleItem[0].position = i;
                        doubleItem.doubleItem[1] = new Item();
                        doubleItem.doubleItem[1].data = itemRight;
                        doubleItem.doubleItem[1].imgHeight = (int) height;
                        doubleItem.doubleItem[1].imgWidth = (int) widthRight;
                        doubleItem.doubleItem[1].position = i + 1;
                        allItems.add(doubleItem);
                        i = i + 2;
                    }else{
                        // Otherwise the left photo gets a row to itself and i advances by 1, so
                        // the right photo is tried again as the left of the next pair. Its size
                        // fields stay 0 because getView sizes single rows from the photo's own
                        // ratio.
                        DoubleItem doubleItemSingle = new DoubleItem();
                        doubleItemSingle.doubleItem[0] = new Item();
                        doubleItemSingle.doubleItem[0].data = itemLeft;
                        doubleItemSingle.doubleItem[0].position = i;
                        allItems.add(doubleItemSingle);
                        i = i + 1;
                    }
                }else{  //show single item
                    // Reached only for the last index, which has no partner left.
                    PhotoWallRespData.PhotoWallRespItem item = data.list.get(i);
                    DoubleItem doubleItemSingle = new DoubleItem();
                    doubleItemSingle.doubleItem[0] = new Item();
                    doubleItemSingle.doubleItem[0].data = item;
                    doubleItemSingle.doubleItem[0].position = i;
                    allItems.add(doubleItemSingle);
                    i = i + 1;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder h;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.photo_wall_item, null);
            h = new ViewHolder();
            h.left = (SimpleDraweeView) convertView.findViewById(R.id.img_left);
            h.right = (SimpleDraweeView) convertView.findViewById(R.id.img_right);
            convertView.setTag(h);
        } else {
            h = (ViewHolder) convertView.getTag();
        }

        final DoubleItem item = allItems.get(position);

        // A filled second slot marks a paired row.
        if (item.doubleItem[1] != null) {
            // Visibility and size are set anew on each bind because a reused row view may last
            // have shown the other kind of row.
            h.left.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = h.left.getLayoutParams();
            layoutParams.width = item.doubleItem[0].imgWidth;
            layoutParams.height = item.doubleItem[0].imgHeight;
            h.left.setLayoutParams(layoutParams);
            FrescoUtil.loadImageProgressive(h.left, item.doubleItem[0].data.imageUrl,false, null);
            h.left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, GallaryActivity.class);
                    Bundle args = new Bundle();
                    args.putString("country_id", countryId);
                    args.putInt("photo_index", item.doubleItem[0].position);
                    intent.putExtras(args);
                    mContext.startActivity(intent);
                }
            });

            h.right.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParamsR = h.right.getLayoutParams();
            layoutParamsR.width = item.doubleItem[1].imgWidth;
            layoutParamsR.height = item.doubleItem[1].imgHeight;
            h.right.setLayoutParams(layoutParamsR);
            FrescoUtil.loadImageProgressive(h.right, item.doubleItem[1].data.imageUrl,false, null);
            h.right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, GallaryActivity.class);
                    Bundle args = new Bundle();
                    args.putString("country_id", countryId);
                    args.putInt("photo_index", item.doubleItem[1].position);
                    intent.putExtras(args);
                    mContext.startActivity(intent);
                }
            });
        } else {
            // Single row: the right slot leaves the layout with GONE, and the left is stretched to
            // the full width.
            h.right.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = h.left.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            h.left.setLayoutParams(layoutParams);
            // The height follows from the photo's own width-to-height ratio; for example, 800x600
            // gives 1.33.
            h.left.setAspectRatio(item.doubleItem[0].data.width * 1.0f / item.doubleItem[0].data.height);
            FrescoUtil.loadImageProgressive(h.left, item.doubleItem[0].data.imageUrl,false, null);
            h.left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, GallaryActivity.class);
                    Bundle args = new Bundle();
                    args.putString("country_id", countryId);
                    args.putInt("photo_index", item.doubleItem[0].position);
                    intent.putExtras(args);
                    mContext.startActivity(intent);
                }
            });
        }
        return convertView;
    }

    public static class ViewHolder {
        public SimpleDraweeView left;
        public SimpleDraweeView right;
    }

    /**
     * parseData always fills slot 0; slot 1 is null for single rows.
     */
    public static class DoubleItem {
       public Item[] doubleItem = new Item[2];
    }

    /**
     * imgWidth and imgHeight are pixel sizes set only for paired rows. position is the photo's
     * index in the country's photo list.
     */
    public static class Item {
        public PhotoWallRespData.PhotoWallRespItem data;
        public int imgWidth;
        public int imgHeight;
        public int position;
    }

}
