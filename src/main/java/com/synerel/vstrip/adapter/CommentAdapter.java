/*
 * Shows the comment list cached in UserInfo. updateData copies the current entity list out of
 * UserInfo's CommentListResp and notifies observers. getView binds each CommentEntity to an
 * avatar, a masked user name, a formatted time and the text. Replies to another user get an
 * "@name: " prefix, and the last row hides its divider.
 */
package com.synerel.vstrip.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.synerel.vstrip.R;
import com.synerel.vstrip.logic.UserInfo;
import com.synerel.vstrip.model.entity.CommentEntity;
import com.synerel.vstrip.model.response.CommentListResp;
import com.synerel.vstrip.utils.DateUtils;
import com.synerel.vstrip.utils.Image.FrescoUtil;
import com.synerel.vstrip.utils.Utils;

import java.util.ArrayList;

public class CommentAdapter extends BaseAdapter{
	private Context mContext;
	
	private ArrayList<CommentEntity> allItems = new ArrayList<CommentEntity>();
	
	
	public CommentAdapter(Context context) {
		mContext = context;
	}

	public void updateData() {
		allItems.clear();
		final CommentListResp comments = UserInfo.getInstance().getCommentListResp();
		// A missing link anywhere in the response chain, or an empty list, leaves the adapter
		// empty but still notifies so old rows disappear.
		if (comments == null || comments.data == null || comments.data.entityList == null || comments.data.entityList.size() < 1) {
			notifyDataSetChanged();
			return;
		}
		// A shallow clone, so later changes to UserInfo's list do not alter what is shown until
		// updateData runs again; the CommentEntity objects themselves are shared.
		ArrayList<CommentEntity> list = (ArrayList<CommentEntity>) comments.data.entityList.clone();
		allItems.addAll(list);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return allItems.size();
	}

	@Override
	public CommentEntity getItem(int position) {
		// Out-of-range positions give null instead of throwing.
		if (position < 0 || position >= getCount())
			return null;
		return allItems.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		CommentEntity mEntity = allItems.get(position);
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.comment_item_layout, null);
			holder.imgHeader = (SimpleDraweeView) convertView.findViewById(R.id.user_header);
			holder.txtName = (TextView) convertView.findViewById(R.id.user_name);
			holder.txtTime = (TextView) convertView.findViewById(R.id.comment_time);
			holder.txtComment = (TextView) convertView.findViewById(R.id.comment_content);
			holder.devideLine = convertView.findViewById(R.id.devide_line);
			
			convertView.setTag(holder);
		}
		FrescoUtil.loadImageProgressive(holder.imgHeader, mEntity.userPhoto, false, null);
		// The user name, and the parent user name below, go through Utils.hidenPhone before
		// display.
		holder.txtName.setText(Utils.hidenPhone(mEntity.userName));
		
		if (!TextUtils.isEmpty(mEntity.created_time)) {
			// created_time is parsed as milliseconds; a non-numeric value throws
			// NumberFormatException. An empty or null value clears the text so a recycled row
			// drops its old time.
			holder.txtTime.setText(DateUtils.parseMills2TimeString(Long.parseLong(mEntity.created_time)));
		} else {
			holder.txtTime.setText("");
		}
		
		StringBuilder commentStr = new StringBuilder();

		// The prefix is added only when both parent user id and name are present. Example: masked
		// parent name X and content "hi" give "@X: hi".
		if (mEntity != null && !TextUtils.isEmpty(mEntity.parentUserId) && !TextUtils.isEmpty(mEntity.parentUserName)) {
			commentStr.append("@").append(Utils.hidenPhone(mEntity.parentUserName)).append(": ");
		}
		
		commentStr.append(mEntity.content);
		holder.txtComment.setText(commentStr.toString());
		
		// The last row's divider is INVISIBLE rather than GONE, so it still takes up its space.
		// Both branches set visibility because rows are recycled.
		if (position == getCount()-1) {
			holder.devideLine.setVisibility(View.INVISIBLE);
		} else {
			holder.devideLine.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}
	
	private static class ViewHolder {
		public SimpleDraweeView imgHeader;
		public TextView txtName;
		public TextView txtTime;
		public TextView txtComment;
		public View devideLine;
	}
	
}
