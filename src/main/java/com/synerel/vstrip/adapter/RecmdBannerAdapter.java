/*
 * Turns a list of home feed items into pages of a banner pager, keeping only items whose type is
 * one of seven jump-capable types. The constructor fills bannerList once through parseData.
 * getRealCount applies the same type test to a raw list, so a caller can learn the page count
 * without building an adapter. Each page is built on demand in instantiateItem. It binds text and
 * badges, loads the cover image and hands the decoded bitmap on for the bottom background. It then
 * sets a click that opens a screen chosen by item type.
 */
package com.synerel.vstrip.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.synerel.sdk.umeng.VSTUMeng;
import com.synerel.vstrip.R;
import com.synerel.vstrip.activity.TalentBoxListActivity;
import com.synerel.vstrip.activity.WebDetailActivity;
import com.synerel.vstrip.model.entity.FullInfoEntity;
import com.synerel.vstrip.model.entity.HomeListItem;
import com.synerel.vstrip.utils.Image.CustomImageLoader;
import com.synerel.vstrip.utils.Image.FrescoUtil;
import com.synerel.vstrip.utils.ImageUtils;
import com.jalsalia.vswlx.view.detail.activity.TravelDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class RecmdBannerAdapter extends PagerAdapter {
	// 广告位数据，只保留支持跳转的类型
	private ArrayList<FullInfoEntity> bannerList = new ArrayList<FullInfoEntity>();
	// 上下文
	private Context mContext;

	public RecmdBannerAdapter(Context context, List<HomeListItem> data) {
		this.mContext = context;
		this.parseData(data);
	}

	/**
	 * Clears and refills bannerList, so a null or empty input leaves zero pages. Each item is read
	 * as a FullInfoEntity. Null entries and types outside the seven listed are skipped. For
	 * example, items of type destination, null, ad and videodetail keep only the first and last,
	 * giving a count of 2.
	 */
	private void parseData(List<HomeListItem> data) {
		if (bannerList == null) {
			bannerList = new ArrayList<FullInfoEntity>();
		}
		bannerList.clear();
		if (data == null || data.size() <= 0) {
			return;
		}
		for (FullInfoEntity info : data) {
			if (info != null) {

				// This type list must match the one in getRealCount and the branches of the click
				// handler in instantiateItem. A type added in one place but not the others gives a
				// wrong page count or a page that does nothing on click.
				if ("destination".equals(info.type) || "talentnote".equals(info.type) || "talentbox".equals(info.type)
						|| "topicdetail".equals(info.type) || "infodetail".equals(info.type) || "goodsdetail".equals(info.type)
						|| "videodetail".equals(info.type)) {
					bannerList.add(info);
				}
			}

		}

	}

	/**
	 * Counts without touching any adapter state and uses the same filter as parseData. The result
	 * therefore equals getCount of an adapter built from the same list. A null list gives 0.
	 */
	public static int getRealCount(List<HomeListItem> data) {
		int count = 0;
		if (data != null) {
			for (FullInfoEntity info : data) {
				if (info != null) {

					if ("destination".equals(info.type) || "talentnote".equals(info.type) || "talentbox".equals(info.type)
							|| "topicdetail".equals(info.type) || "infodetail".equals(info.type) || "goodsdetail".equals(info.type)
							|| "videodetail".equals(info.type)) {
						count++;
					}
				}
			}
		}
		return count;
	}

	public FullInfoEntity getItemByPos(int position) {
		// Returns null for any index outside 0 to size minus one instead of throwing, so callers
		// must check the result.
		if (bannerList == null || position >= bannerList.size() || position <= -1) {
			return null;
		}
		return bannerList.get(position);
	}

	@Override
	public int getCount() {
		return bannerList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		final FullInfoEntity itemData = bannerList.get(position);
		// Inflated with a null parent, so the root's layout params from the layout file are not
		// applied; the page gets them when it is added to the container below.
		View v = LayoutInflater.from(mContext).inflate(R.layout.recmd_banner_item_layout, null);
		final ImageView videoIcon = (ImageView) v.findViewById(R.id.video_icon);
		if ("videodetail".equals(itemData.type)) {
			videoIcon.setVisibility(View.VISIBLE);
		} else {
			videoIcon.setVisibility(View.GONE);
		}
		final TextView talentBoxCount = (TextView) v.findViewById(R.id.talent_box_count);
		// The count badge shows only for talentbox items with a non-empty count; every other case
		// hides it.
		if ("talentbox".equals(itemData.type) && !TextUtils.isEmpty(itemData.count)) {
			talentBoxCount.setVisibility(View.VISIBLE);
			talentBoxCount.setText(itemData.count);

		} else {
			talentBoxCount.setVisibility(View.GONE);
		}
		final ImageView bottomBg = (ImageView) v.findViewById(R.id.bottom_bg);
		SimpleDraweeView imgView = (SimpleDraweeView) v.findViewById(R.id.img);

		TextView title = (TextView) v.findViewById(R.id.title);
		TextView subTitle = (TextView) v.findViewById(R.id.subTitle);

		if (TextUtils.isEmpty(itemData.title)) {
			title.setVisibility(View.GONE);
		} else {
			title.setText(itemData.title);
		}
		if (TextUtils.isEmpty(itemData.subTitle)) {
			subTitle.setVisibility(View.GONE);
		} else {
			subTitle.setText(itemData.subTitle);
		}
		BaseControllerListener listener = new BaseControllerListener() {

			@Override
			public void onFinalImageSet(String id, Object imageInfo, Animatable anim) {
				super.onFinalImageSet(id, imageInfo, anim);
				CloseableStaticBitmap image = null;
				// Only a static bitmap is passed on. Any other image info leaves the bottom
				// background untouched. The same cover URL and the decoded bitmap then go to
				// CustomImageLoader for bottomBg.
				if (imageInfo instanceof CloseableStaticBitmap) {
					image = (CloseableStaticBitmap) imageInfo;
				}
				if (image != null) {
					CustomImageLoader.getInstance().loadImage(ImageUtils.createImgUrl(itemData.coverImage), bottomBg, image.getUnderlyingBitmap(),1);
				}
			}
		};
		// Fixed width-to-height ratio, so a page 1080 px wide gets an image about 572 px tall.
		imgView.setAspectRatio(1.887538f);
		FrescoUtil.loadImageProgressive(imgView, ImageUtils.createImgUrl(itemData.coverImage), false, listener);

		// The view must be added here and also returned, since isViewFromObject matches a page by
		// identity and destroyItem removes this same object.
		container.addView(v);
		v.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Goods open the travel detail with only the product id, while talentbox and the
				// five web types pass the whole item. The analytics event fires after whichever
				// branch runs, on every click.
				if ("goodsdetail".equals(itemData.type)) {
					Intent intent = new Intent(mContext, TravelDetailActivity.class);
					intent.putExtra("GID", itemData.productId);
					mContext.startActivity(intent);
				} else if ("destination".equals(itemData.type) || "infodetail".equals(itemData.type)
						|| "talentnote".equals(itemData.type) || "topicdetail".equals(itemData.type) || "videodetail".equals(itemData.type)) {
					//打开H5详情页，这5个类型去的详情页都是WebDetailActivity
					Intent intent = new Intent(mContext, WebDetailActivity.class);
					intent.putExtra("transfer_data", itemData);
					mContext.startActivity(intent);

				} else if ("talentbox".equals(itemData.type)) {
					Intent intent = new Intent(mContext, TalentBoxListActivity.class);
					intent.putExtra("transfer_data", itemData);
					mContext.startActivity(intent);
				}
				VSTUMeng.onEvent(mContext, R.string.Home_guanggaowei, null);
			}
		});

		return v;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		// Marks every existing page as stale, so notifyDataSetChanged destroys and rebuilds all
		// pages rather than keeping old ones.
		return POSITION_NONE;
	}
}
