/*
 * Holds one shared, pageable video list, filled from the file cache "video_list_file" and from
 * AQuery list requests for type "video", subtype "all", in pages of 30. initVideoList reads the
 * cache, reports it when present, and then always refreshes from the server. Each successful reply
 * is merged in, replacing the list on refresh or appending on load-more, and written back to the
 * cache. getVideoList marks every item as type "videodetail" with tags "tag_video_list" before
 * returning the held list.
 */
package com.synerel.vstrip.logic;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.synerel.sdk.api.VipAjaxCallback;
import com.synerel.vstrip.base.TravelReqCallBack;
import com.synerel.vstrip.model.cache.VideoListCacheDataHolder;
import com.synerel.vstrip.model.entity.HomeListItem;
import com.synerel.vstrip.model.request.CommonReq;
import com.synerel.vstrip.model.response.VideoListResp;
import com.synerel.vstrip.utils.NewParametersUtils;
import com.synerel.vstrip.utils.filecache.FileCacheManager;
import com.synerel.vstrip.utils.filecache.ICacheCallback;

import java.util.ArrayList;

public class Video {
    private static Video instance;


    /**
     * Starts empty; replaced by cached or refreshed data and appended to on load-more.
     */
    private VideoListResp.Data mVideoListData = new VideoListResp.Data();


    public static Video getInstance() {
        if (instance == null) {
            instance = new Video();
        }
        return instance;
    }

    /**
     * Returns the held list itself, not a copy, or null when there is none; the type and tags are
     * written again on each call.
     */
    public ArrayList<HomeListItem> getVideoList() {
        ArrayList<HomeListItem> result = null;
        if (mVideoListData != null && mVideoListData.videos != null) {
            result = mVideoListData.videos;
            for (HomeListItem video : mVideoListData.videos) {
                video.type = "videodetail";
                video.tags = "tag_video_list";
            }

        }
        return result;
    }


    /**
     * E.g. with 60 videos held, a load-more asks for offset 60 and limit 30.
     */
    public void reqVideoList(final boolean downFresh, final TravelReqCallBack tCallBack) {
        CommonReq req = new CommonReq();
        CommonReq.Detail detail = new CommonReq.Detail();
        detail.type = "video";
        detail.subType = "all";

        detail.data.offset = 0;
        if (!downFresh && mVideoListData.videos != null) {
            detail.data.offset = mVideoListData.videos.size();
        }
        detail.data.limit = 30;

        req.detail = new Gson().toJson(detail);

        NewParametersUtils paramUtils = new NewParametersUtils(req);
        String url = paramUtils.getReqURL("http://api.example/mobile/cms/content/getListDetail");

        VipAjaxCallback<VideoListResp> cb = new VipAjaxCallback<VideoListResp>(paramUtils.getHeaderMap()) {
            @Override
            public void callback(String url, VideoListResp data, AjaxStatus status) {
                super.callback(url, data, status);
                boolean success = false;
                if (data != null && data.code == 100200) {
                    success = true;
                    if (downFresh) {
                        // Refresh replaces the whole Data object, including its totalCount.
                        mVideoListData = data.data;
                    } else {
                        mVideoListData.totalCount = data.data.totalCount;
                        // Load-more appends to the held list and takes the latest total, so
                        // hasMore stays accurate.
                        mVideoListData.videos.addAll(data.data.videos);
                    }

                    // Only successful replies are written to the cache.
                    saveCache();
                }
                if (tCallBack != null) {
                    // Passes the current list even on failure, so the caller can keep showing it.
                    tCallBack.callBack(getVideoList(), success);
                }

            }
        };

        AQuery aq = new AQuery();
        aq.ajax(url, VideoListResp.class, cb);
    }

    public void pullDownFresh(TravelReqCallBack tCallBack) {
        reqVideoList(true, tCallBack);
    }

    public void pullUpMore(TravelReqCallBack tCallBack) {
        reqVideoList(false, tCallBack);
    }

    /**
     * E.g. 60 held with a totalCount of 75 gives true; a null list gives false.
     */
    public boolean hasMore() {
        boolean hasMore = false;
        if (mVideoListData.videos != null && mVideoListData.videos.size() < mVideoListData.totalCount) {
            hasMore = true;
        }
        return hasMore;
    }


    /**
     * tCallBack can run twice: once with null data when a cache is found, then with the list once
     * the refresh answers.
     */
    public void initVideoList(final TravelReqCallBack tCallBack) {
        loadCache(new ICacheCallback() {
            @Override
            public void onCacheLoaded(Object result) {
                pullDownFresh(tCallBack);
            }     //总是刷新视频列表
        }, tCallBack);
    }


    /**
     * cacheCallback runs whether or not a cache was found, always with null; tCallBack runs only
     * when cached data was loaded.
     */
    public void loadCache(final ICacheCallback cacheCallback, final TravelReqCallBack tCallBack) {
        FileCacheManager.getInstance().doReadCacheTask(VideoListCacheDataHolder.class, "video_list_file",
                new ICacheCallback<VideoListCacheDataHolder>() {
                    @Override
                    public void onCacheLoaded(VideoListCacheDataHolder result) {
                        if (result != null) {
                            mVideoListData = result.videoList;
                            // 存在本地缓存回调
                            if (tCallBack != null) {
                                tCallBack.callBack(null, true);
                            }
                        }
                        if (cacheCallback != null) {
                            cacheCallback.onCacheLoaded(null);
                        }
                    }
                });
    }


    /**
     * Wraps the current data in a holder so it is stored under the same type that loadCache reads.
     */
    private void saveCache() {
        VideoListCacheDataHolder result = new VideoListCacheDataHolder();
        result.videoList = mVideoListData;
        FileCacheManager.getInstance().doWriteCacheTask(result, "video_list_file");
    }

}
