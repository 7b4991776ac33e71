/*
 * Shows news articles as rows with a cover image, title, optional subtitle and view count. Tapping
 * a row opens WebDetailActivity with that row's NewsInfo. refreshData replaces the list with
 * article_list from whatever News.getInstance().getNewsData() returns at that moment, then
 * redraws. Images load through FrescoUtil, which is told whether to defer loading for the given
 * row.
 */
package com.synerel.vstrip.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.synerel.vstrip.R;
import com.synerel.vstrip.activity.WebDetailActivity;
import com.synerel.vstrip.logic.News;
import com.synerel.vstrip.model.entity.NewsInfo;
import com.synerel.vstrip.utils.Image.FrescoUtil;
import com.synerel.vstrip.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsListAdapter extends BaseAdapter{
    private Context mContext;

    private List<NewsInfo> mData = new ArrayList<NewsInfo>();

    public NewsListAdapter(Context mContext){
        this.mContext = mContext;
    }

    public NewsListAdapter(Context mContext, List<NewsInfo> data){
        this.mContext = mContext;
        this.mData = data;
    }

    public void refreshData(){
        // Keeps the list reference held by News itself, not a separate list.
        mData = News.getInstance().getNewsData().article_list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final NewsInfo info = mData.get(position);
        String imgUrl = info.surface;
        ViewHolder holder;

        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.news_list_item, null);
            holder = new ViewHolder();
            holder.img = (SimpleDraweeView) convertView.findViewById(R.id.img);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.subTitle = (TextView) convertView.findViewById(R.id.sub_title);
            holder.viewTv = (TextView) convertView.findViewById(R.id.tv_view);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // Fixes the cover at 1.7 times as wide as it is tall, on every bind.
        holder.img.setAspectRatio(1.7f);
        // FrescoUtil decides from the position, row view and parent whether the load is deferred.
        // The URL first passes through ImageUtils.createImgUrl.
        boolean isDelay = FrescoUtil.shouldDelay(position, convertView, parent);
        FrescoUtil.loadImageProgressive(holder.img, ImageUtils.createImgUrl(imgUrl), isDelay, null);
        holder.title.setText(info.title);
        // An empty subtitle collapses its line with GONE; the VISIBLE branch restores it for rows
        // reused from that state.
        if (TextUtils.isEmpty(info.subTitle)){
            holder.subTitle.setVisibility(View.GONE);
        }else {
            holder.subTitle.setVisibility(View.VISIBLE);
            holder.subTitle.setText(info.subTitle);
        }
        // Appending an empty string converts pv to text.
        holder.viewTv.setText(info.pv + "");
        // A new listener is set on each bind, so a reused row opens the article now at its
        // position through the captured final info.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, WebDetailActivity.class);
                intent.putExtra("transfer_data",info);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    public static class ViewHolder{
        public SimpleDraweeView img;
        public TextView title;
        public TextView subTitle;
        public TextView viewTv;
    }
}
