/*
 * Lists nearby scenic spots for one post as rows of two tiles. updateData pulls the items for
 * mPostId from the RecommendScen singleton, pairs them into NearbyScenDataHolder rows, and
 * notifies the list. getView binds each half of a row separately through the holder stored in its
 * tag. Tapping a tile starts a SCEN_DETAIL intent carrying that item. setPostId has to run before
 * updateData, or the lookup uses a null id.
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
import com.synerel.vstrip.logic.RecommendScen;
import com.synerel.vstrip.model.entity.RecmdScenRespData.RecmdScenRespItem;
import com.synerel.vstrip.widget.AutoScaleImageView;

import java.util.ArrayList;

public class NearScenAdapter extends BaseAdapter {

	/**
	 * One entry per displayed row, and each entry holds up to two items.
	 */
	private ArrayList<NearbyScenDataHolder> allItems = new ArrayList<NearbyScenDataHolder>();
	private Context mContext;
	private String mPostId;
	
	public NearScenAdapter(Context context) {
		mContext = context;
	}
	
	public void setPostId(String id) {
		mPostId = id;
	}
	
	public void updateData() {
		// The scenic data is read from the shared RecommendScen singleton and is not passed in by
		// the caller.
		ArrayList<RecmdScenRespItem> items = RecommendScen.getInstance().getNearbyScen(mPostId);
		parseItems(items);
	    notifyDataSetChanged();
	}
	
	// Groups items in pairs, one pair per row.
	private void parseItems(ArrayList<RecmdScenRespItem> items) {
		if (items != null) {
			allItems.clear();
			NearbyScenDataHolder itemModel = null;
			for(int i = 0; i < items.size(); i++) {
				if(i%2 == 0) {
					itemModel = new NearbyScenDataHolder();
					allItems.add(itemModel);
					itemModel.doubleItem = new RecmdScenRespItem[2];
					itemModel.doubleItem[0] = items.get(i);
				}
				else {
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
	public Object getItem(int position) {
		return allItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Row-level holder. Each half keeps its own ViewHolderHalf in its tag, so a whole row is bound
	 * without calling findViewById again.
	 */
	private static class ViewHolder {
		public View left;
		public View right;
	}
	
	private static class ViewHolderHalf {
		public AutoScaleImageView imageView;
	    public TextView textView;
	}
	
	public static class NearbyScenDataHolder {
		public RecmdScenRespItem[] doubleItem;
	}
	
	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
			ViewHolder viewHolder;
			if(view == null) {
				// When a row is first inflated, a holder is attached to both halves. A recycled
				// row already has them, which bindItemView depends on.
				view = LayoutInflater.from(mContext).inflate(R.layout.near_scen_layout,null);
				viewHolder = new ViewHolder();
				viewHolder.left = view.findViewById(R.id.scen_left);
				viewHolder.left.setTag(makeItemHolder(viewHolder.left));
				viewHolder.right = view.findViewById(R.id.scen_right);
				viewHolder.right.setTag(makeItemHolder(viewHolder.right));
				view.setTag(viewHolder);
			}
			else {
				viewHolder = (ViewHolder)view.getTag();
			}
			bindItemView(viewHolder.left,allItems.get(position).doubleItem[0],position);
			// The right slot is null on an odd-count last row, and bindItemView hides it.
			bindItemView(viewHolder.right,allItems.get(position).doubleItem[1],position);
			
		return view;
	}

	private ViewHolderHalf makeItemHolder(View half) {
		ViewHolderHalf holderHalf = new ViewHolderHalf();
		holderHalf.imageView = (AutoScaleImageView)half.findViewById(R.id.img_near);
		holderHalf.textView = (TextView)half.findViewById(R.id.tv_near);
		return holderHalf;
	}
		
	private void bindItemView(View half,final RecmdScenRespItem item,int pos) {
		if(item == null) {
			// INVISIBLE rather than GONE, so the left tile keeps its half width and does not
			// stretch across the row.
			half.setVisibility(View.INVISIBLE);
		}
		else {
			half.setVisibility(View.VISIBLE);
			ViewHolderHalf holderHalf = (ViewHolderHalf)half.getTag();
			// Image and title are rebound on every call because recycled halves still show the
			// previous row's content.
			ImageLoader.getInstance().displayImage(item.coverImage, holderHalf.imageView,ImageLoaderOption.getOption());
			holderHalf.textView.setText(item.title);
			half.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					// Implicit intent resolved by action name. The item goes along as a
					// Serializable extra, so its class has to implement Serializable.
					intent.setAction("com.synerel.vstrip.SCEN_DETAIL");
					Bundle bundle = new Bundle();
					bundle.putSerializable("scen_detail_data", item);
					intent.putExtras(bundle);
					mContext.startActivity(intent);
				}
			});
		}
	}
	
}
