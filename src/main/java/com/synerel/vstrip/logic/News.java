/*
 * Holds one paged news list in memory, loaded from the content service, and fetches single news
 * details on demand. A refresh asks from offset 0 and replaces the held data; loading more asks
 * from the number of articles already held and appends. Results are not returned: list replies are
 * announced by a broadcast whose action tells a refresh from a load-more, and a detail travels
 * inside its broadcast intent. Nothing is written to disk.
 */
package com.synerel.vstrip.logic;

import android.content.Intent;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.synerel.sdk.api.VipAjaxCallback;
import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.vstrip.model.entity.NewsData;
import com.synerel.vstrip.model.request.NewsParam;
import com.synerel.vstrip.model.response.NewsDetailResp;
import com.synerel.vstrip.model.response.NewsListResp;
import com.synerel.vstrip.utils.NewParametersUtils;

public class News {

    /**
     * Page size for list requests. With 60 articles held, loading more asks for items from offset
     * 60, up to 30 more.
     */
    public static final int LIMIT = 30;

    /**
     * Latest list state. It is null until the first successful reply.
     */
    private NewsData newsData;

    private static News instance;

    private News() {
    }

    /**
     * Returns the shared instance, creating it on the first call.
     */
    public static News getInstance() {
        if (instance == null) {
            instance = new News();
        }
        return instance;
    }

    public NewsData getNewsData() {
        return newsData;
    }

    /**
     * 刷新
     */
    public void refreshNewsList() {
        getNewsList(0, true);
    }

    /**
     * 加载更多
     */
    public void loadMoreNewsList() {
        // The offset is the number of articles held, or 0 when there is no data or no list yet.
        getNewsList(newsData == null ? 0 : newsData.article_list == null ? 0 : newsData.article_list.size(), false);
    }

    /**
     * 是否还有更多信息
     *
     * @return true, 有； false, 没有
     */
    public boolean hasMore() {
        // False until a list is held. True while it holds fewer articles than count; for example,
        // 30 of 75 gives true.
        return newsData != null && newsData.article_list != null && newsData.article_list.size() < newsData.count;
    }

    /**
     * 获取新闻列表
     *
     * @param offset    分页偏移
     * @param isReFresh 是否刷新
     */
    public void getNewsList(int offset, final boolean isReFresh) {
        NewsParam param = new NewsParam();
        NewsParam.Detail detail = new NewsParam.Detail();
        detail.type = "cms";
        detail.subType = "get_news_list";
        detail.data.limit = LIMIT;
        detail.data.offset = offset;
        param.detail = new Gson().toJson(detail);

        NewParametersUtils newParametersUtils = new NewParametersUtils(param);
        String url = newParametersUtils.getReqURL("https://mip-api.example/mobile-mip/cms/content/getListDetail");

        VipAjaxCallback<NewsListResp> callback = new VipAjaxCallback<NewsListResp>(newParametersUtils.getHeaderMap()) {

            @Override
            public void callback(String url, NewsListResp object, AjaxStatus status) {
                super.callback(url, object, status);
                if (object != null && object.code == 100200) {
                    // A refresh replaces the whole data object, including count. Loading more takes
                    // the whole object when nothing is held yet; otherwise it appends articles and
                    // keeps the count from the last refresh.
                    if (isReFresh || newsData == null) {
                        newsData = object.data;
                    } else {
                        newsData.article_list.addAll(object.data.article_list);
                    }
                }
                // Sent whether or not the request succeeded; the action only tells which kind of
                // request finished.
                if (isReFresh) {
                    LocalBroadcasts.sendLocalBroadcast("news_list_refresh");
                } else {
                    LocalBroadcasts.sendLocalBroadcast("news_list_more");
                }
            }
        };

        new AQuery().ajax(url, NewsListResp.class, callback);
    }

    /**
     * 获取新闻详情
     *
     * @param newId 新闻newId
     */
    public void getNewsDetail(String newId) {
        NewsParam param = new NewsParam();
        NewsParam.Detail detail = new NewsParam.Detail();
        detail.type = "get_news_detail";
        // Only the type and newId are set; no paging fields.
        detail.data.newId = newId;
        param.detail = new Gson().toJson(detail);

        NewParametersUtils newParametersUtils = new NewParametersUtils(param);
        String url = newParametersUtils.getReqURL("https://mip-api.example/mobile-mip/cms/content/getDetail");

        VipAjaxCallback<NewsDetailResp> callback = new VipAjaxCallback<NewsDetailResp>(newParametersUtils.getHeaderMap()) {

            @Override
            public void callback(String url, NewsDetailResp object, AjaxStatus status) {
                super.callback(url, object, status);
                Intent intent = new Intent();
                intent.setAction("news_detail");
                if (object != null && object.code == 100200) {
                    // On failure the intent goes out without "message_data", so receivers must
                    // allow for that extra being absent.
                    intent.putExtra("message_data", object.data);
                }

                LocalBroadcasts.sendLocalBroadcast(intent);
            }
        };

        new AQuery().ajax(url, NewsDetailResp.class, callback);
    }

}
