/*
 * Keeps the recommended post list in memory and in a file cache. It also fetches extra data for
 * one post's detail page: nearby posts, the full post, and its want-go, been and collect counts.
 * For the list, init loads the cache and starts a refresh only after that finishes, each
 * successful page is saved, and every list reply is announced by broadcast. The three detail
 * requests go through one helper that builds the URL and headers and flags success for code
 * 100200. Their results are kept in fields read through getters and are not cached to disk.
 */
package com.synerel.vstrip.logic;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.synerel.sdk.api.VipAjaxCallback;
import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.vstrip.base.TravelReqCallBack;
import com.synerel.vstrip.model.cache.RecmdCacheDataHolder;
import com.synerel.vstrip.model.entity.RecmdScenReqData;
import com.synerel.vstrip.model.entity.RecmdScenRespData;
import com.synerel.vstrip.model.request.CommonDetailReq;
import com.synerel.vstrip.model.request.NearbyScenParam;
import com.synerel.vstrip.model.request.RecmdScenListParam;
import com.synerel.vstrip.model.request.UserCollectNumParam;
import com.synerel.vstrip.model.response.BaseResponse;
import com.synerel.vstrip.model.response.RecmdScenListResp;
import com.synerel.vstrip.model.response.ScenCollectNumResp;
import com.synerel.vstrip.model.response.ScenItemResp;
import com.synerel.vstrip.utils.NewParametersUtils;
import com.synerel.vstrip.utils.filecache.FileCacheManager;
import com.synerel.vstrip.utils.filecache.ICacheCallback;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 推荐攻略
 */
public class RecommendScen {

    private static RecommendScen instance;

    /**
     * Starts as an empty object, so the list and count can be read before any reply. A refresh or
     * a cache load replaces the whole object.
     */
    private RecmdScenRespData scenData = new RecmdScenRespData();

    public static RecommendScen getInstance() {
        if (instance == null) {
            instance = new RecommendScen();
        }
        return instance;
    }

    private RecommendScen() {
    }

    //=================================================== interfaces =======================================

    /**
     * 获取列表
     *
     * @return 列表信息.
     */
    public ArrayList<RecmdScenRespData.RecmdScenRespItem> getScenList() {
        // Returns the live list rather than a copy. It is null until the first page has arrived.
        return scenData != null ? scenData.article_list : null;
    }


    //=================================================== handle cache start =====================================

    public void saveCache() {
        RecmdCacheDataHolder dataHolder = new RecmdCacheDataHolder();
        dataHolder.cacheScenData = scenData;

        // Only the list data goes to the cache; the detail-page fields do not.
        FileCacheManager.getInstance().doWriteCacheTask(dataHolder, "recmd_scen_file");
    }

    public void loadCache(final ICacheCallback callback) {
        FileCacheManager cacheManager = FileCacheManager.getInstance();
        cacheManager.doReadCacheTask(RecmdCacheDataHolder.class, "recmd_scen_file", new ICacheCallback<RecmdCacheDataHolder>() {

            @Override
            public void onCacheLoaded(RecmdCacheDataHolder data) {
                // When no cache is found, the current data stays and no broadcast is sent. The
                // caller's callback still runs, with null.
                if (data != null) {
                    scenData = data.cacheScenData;
                    LocalBroadcasts.sendLocalBroadcast("recmd_scen_cache_load");

                }
                if (callback != null) {
                    callback.onCacheLoaded(null);
                }
            }
        });
    }

    /**
     * The refresh starts only after the cache read completes, so a late cache load cannot
     * overwrite network data.
     */
    public void init() {
        loadCache(new ICacheCallback() {
            @Override
            public void onCacheLoaded(Object object) {
                pullDownFresh();
            }
        });
    }

    /**
     * 是否还有更多
     *
     * @return true 表示还有更多，false 没有更多
     */
    public boolean hasMore() {
        // For example, 10 held of a count of 25 gives true, while no list yet gives false.
        return scenData.article_list != null && scenData.article_list.size() < scenData.count;
    }

    /**
     * 下拉刷新
     */
    public void pullDownFresh() {
        reqRecmdScenList(true);
    }


    /**
     * 上拉加载更多
     */
    public void pullUpMore() {
        reqRecmdScenList(false);
    }


    /**
     * 获取所推荐的攻略信息
     *
     * @param downFresh true 表示刷新，false 表示分页
     */
    public void reqRecmdScenList(final boolean downFresh) {
        RecmdScenListParam param = new RecmdScenListParam();
        RecmdScenReqData data = new RecmdScenReqData();
        RecmdScenReqData.ListData listData = new RecmdScenReqData.ListData();
        // A refresh asks from 0. Loading more continues after the items held; for example, 10 held
        // gives offset 10 with limit 10.
        listData.offset = 0;
        if (!downFresh && scenData.article_list != null) {
            listData.offset = scenData.article_list.size();
        }
        listData.limit = 10;
        data.data = listData;
        data.type = "operate";//写死的
        data.subType = "index_banner";
        param.detail = new Gson().toJson(data);

        NewParametersUtils newParametersUtils = new NewParametersUtils(param);
        String url = newParametersUtils.getReqURL("https://mip-api.example/mobile-mip/cms/content/getListDetail");

        VipAjaxCallback<RecmdScenListResp> callback = new VipAjaxCallback<RecmdScenListResp>(newParametersUtils.getHeaderMap()) {

            @Override
            public void callback(String url, RecmdScenListResp object, AjaxStatus status) {
                super.callback(url, object, status);
                if (object != null && object.code == 100200) {
                    // A refresh, or loading more with no list held (offset 0), replaces the whole
                    // object. Otherwise loading more updates the count and appends.
                    if (downFresh || scenData.article_list == null) {
                        scenData = object.data;
                    } else {
                        scenData.count = object.data.count;
                        scenData.article_list.addAll(object.data.article_list);
                    }
                    // Saved after each successful page.
                    saveCache();
                }
                // Sent on failure as well.
                LocalBroadcasts.sendLocalBroadcast("recmd_scen_list");
            }
        };
        new AQuery().ajax(url, RecmdScenListResp.class, callback);
    }

    //=================================================== scenic detail =====================================

    /** Near-by posts per postId, as reqNearByScen got them. */
    private HashMap<String, ArrayList<RecmdScenRespData.RecmdScenRespItem>> nearbyScen =
            new HashMap<String, ArrayList<RecmdScenRespData.RecmdScenRespItem>>();

    /** The post of the last reqScenItemDetail; null when that request failed. */
    private RecmdScenRespData.RecmdScenRespItem singleScenDetail;

    /** Want-go, been and collect counts of the post of the last reqScenCollectNum. */
    private ScenCollectNumResp.ScenCollectNumData collectNumData;

    /**
     * Null until reqNearByScen for this postId has succeeded.
     */
    public ArrayList<RecmdScenRespData.RecmdScenRespItem> getNearbyScen(String postId) {
        return nearbyScen.get(postId);
    }

    /**
     * This field is not keyed by post, so with two detail requests in flight it holds whichever
     * reply came back last.
     */
    public RecmdScenRespData.RecmdScenRespItem getSingleScenDetail() {
        return singleScenDetail;
    }

    /**
     * One slot shared by all posts; a newer reply overwrites it.
     */
    public ScenCollectNumResp.ScenCollectNumData getCollectNumData() {
        return collectNumData;
    }

    /**
     * 周边风景; "near_by_scen" is sent whether or not the request succeeded.
     */
    public void reqNearByScen(final String postId) {
        NearbyScenParam param = new NearbyScenParam();
        NearbyScenParam.Detail detail = new NearbyScenParam.Detail();
        detail.data = new NearbyScenParam.Detail.Data();
        detail.data.postId = postId;
        param.detail = new Gson().toJson(detail);
        // A successful reply with data replaces any list held for the same postId.
        reqScenDetail(param, "https://mip-api.example/mobile-mip/cms/content/getListDetail", RecmdScenListResp.class,
                new TravelReqCallBack() {
                    @Override
                    public void callBack(Object data, boolean isSucess) {
                        if (isSucess && ((RecmdScenListResp) data).data != null) {
                            // A success with null data keeps the earlier entry for this postId.
                            nearbyScen.put(postId, ((RecmdScenListResp) data).data.article_list);
                        }
                        LocalBroadcasts.sendLocalBroadcast("near_by_scen");
                    }
                });
    }

    /**
     * The whole post by its id (the detail request of Common); "scen_item" is sent either way.
     */
    public void reqScenItemDetail(String postId) {
        CommonDetailReq param = new CommonDetailReq();
        CommonDetailReq.Detail detail = new CommonDetailReq.Detail();
        detail.data.postId = postId;
        param.detail = new Gson().toJson(detail);
        // Sent to a different endpoint base from the list requests in this class.
        reqScenDetail(param, "https://api.travelapp.example/mobile-api/cms/content/getDetail", ScenItemResp.class,
                new TravelReqCallBack() {
                    @Override
                    public void callBack(Object data, boolean isSucess) {
                        ScenItemResp resp = (ScenItemResp) data;
                        // A failure or missing data clears the held post to null rather than
                        // keeping the previous one.
                        singleScenDetail = isSucess && resp.data != null ? resp.data.article : null;
                        LocalBroadcasts.sendLocalBroadcast("scen_item");
                    }
                });
    }

    /**
     * 想去、去过、收藏的人数; "collect_num" is sent only when they arrived.
     */
    public void reqScenCollectNum(String postId) {
        UserCollectNumParam param = new UserCollectNumParam();
        UserCollectNumParam.Detail detail = new UserCollectNumParam.Detail();
        detail.data.postId = postId;
        param.detail = new Gson().toJson(detail);
        reqScenDetail(param, "https://mip-api.example/mobile-mip/cms/content/getListDetail", ScenCollectNumResp.class,
                new TravelReqCallBack() {
                    @Override
                    public void callBack(Object data, boolean isSucess) {
                        // A failure leaves the previous counts in place.
                        if (isSucess && ((ScenCollectNumResp) data).data != null) {
                            collectNumData = ((ScenCollectNumResp) data).data;
                            LocalBroadcasts.sendLocalBroadcast("collect_num");
                        }
                    }
                });
    }

    /**
     * Sends one request of the detail pages; tCallBack gets the reply, with success only for code 100200.
     */
    private <T extends BaseResponse> void reqScenDetail(Object param, String api, Class<T> type,
                                                       final TravelReqCallBack tCallBack) {
        // The URL and the header map both come from the same NewParametersUtils built around
        // param.
        NewParametersUtils newParametersUtils = new NewParametersUtils(param);
        VipAjaxCallback<T> callback = new VipAjaxCallback<T>(newParametersUtils.getHeaderMap()) {

            @Override
            public void callback(String url, T object, AjaxStatus status) {
                super.callback(url, object, status);
                // The reply is passed on even when it is null or has failed, so each caller checks
                // the flag before reading fields.
                tCallBack.callBack(object, object != null && object.code == 100200);
            }
        };
        // type tells AQuery which response class to parse into, and it must match the class the
        // caller casts to.
        new AQuery().ajax(newParametersUtils.getReqURL(api), type, callback);
    }
}
