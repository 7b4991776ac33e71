/*
 * Keeps the travel home page data in one lazily built instance and fetches it with AQuery. init
 * reads the cached home data first and then refreshes it from the network; each step announces
 * itself with a local broadcast, and receivers read the result through getNewTravelTypeList. A
 * separate group request takes a path with a query string, splits it into key-sorted parameters
 * and hands the reply to a callback.
 */
package com.synerel.vstrip.logic;

import android.text.TextUtils;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.synerel.sdk.api.VipAjaxCallback;
import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.vstrip.base.TravelReqCallBack;
import com.synerel.vstrip.model.entity.HomeListItem;
import com.synerel.vstrip.model.entity.RecmdScenRespData;
import com.synerel.vstrip.model.entity.TravelTypeEntity;
import com.synerel.vstrip.model.request.BaseRequest;
import com.synerel.vstrip.model.request.TravelIndexParam;
import com.synerel.vstrip.model.response.GroupDataResp;
import com.synerel.vstrip.model.response.NewTravelInfoDataResp;
import com.synerel.vstrip.model.response.TravelIndexResp;
import com.synerel.vstrip.model.response.TravelInfoDataResp;
import com.synerel.vstrip.utils.NewParametersUtils;
import com.synerel.vstrip.utils.filecache.FileCacheManager;
import com.synerel.vstrip.utils.filecache.ICacheCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;

/**
 * Travel 首页数据包装
 */
public class TravelIndexScen {

    private static TravelIndexScen instance;

    private TravelInfoDataResp scenData;
    /**
     * Home data from the last successful request or from the cache; it is the only value saveCache
     * writes.
     */
    private NewTravelInfoDataResp newScenData;
    private RecmdScenRespData bannerData;

    /**
     * Last successful group reply; a later failed group request keeps it.
     */
    private GroupDataResp groupData;

    private TravelIndexResp mTravelIndexResp;

    public static TravelIndexScen getInstance() {
        if (instance == null) {
            instance = new TravelIndexScen();
        }
        return instance;
    }

    private TravelIndexScen() {

    }

    /**
     * Serializable wrapper written to and read from travelinfo_scen_file; only the new home data
     * goes into it.
     */
    public static class TravelInexDataHolder implements Serializable {
        public NewTravelInfoDataResp newCacheScenData;
    }

    public void pullDownFresh() {
        // Pull-down reissues the whole home request, which carries no paging.
        reqTravelIndexResp();
    }

    public void pullUpMore() {

    }

    /**
     * 请求 Travel 首页数据
     */
    public void reqTravelIndexResp() {
        TravelIndexParam param = new TravelIndexParam();
        TravelIndexParam.Detail detail = new TravelIndexParam.Detail();
        // The detail is sent as JSON with whatever defaults its fields have; nothing here sets
        // them.
        param.detail = new Gson().toJson(detail);
        NewParametersUtils utils= new NewParametersUtils(param);
        String url = utils.getReqURL("http://api.example/mobile-mip/cms/content/getDetail");

        VipAjaxCallback<NewTravelInfoDataResp> cb = new VipAjaxCallback<NewTravelInfoDataResp>(utils.getHeaderMap()) {

            @Override
            public void callback(String url, NewTravelInfoDataResp object,
                                 AjaxStatus status) {
                super.callback(url, object, status);
                if (object != null) {
                    // Only a 100200 reply replaces newScenData and is cached; the broadcast goes
                    // out either way, so after a failure receivers still see the older data.
                    if (object.code == 100200) {
                        newScenData = object;
                        saveCache();
                    }
                }
                LocalBroadcasts.sendLocalBroadcast("discover_scen_travelindex_data");
            }
        };

        new AQuery().ajax(url, NewTravelInfoDataResp.class, cb);
    }


    /**
     * 描述：Cache
     */
    public void saveCache() {

        TravelInexDataHolder dataHolder = new TravelInexDataHolder();
        dataHolder.newCacheScenData = newScenData;

        FileCacheManager.getInstance().doWriteCacheTask(dataHolder, "travelinfo_scen_file");
    }

    public void loadCache(final ICacheCallback callback) {
        FileCacheManager.getInstance().doReadCacheTask(TravelInexDataHolder.class,
                "travelinfo_scen_file", new ICacheCallback<TravelInexDataHolder>() {

                    @Override
                    public void onCacheLoaded(TravelInexDataHolder resp) {
                        // A missing cache sends no cache-load broadcast, but callback still runs,
                        // so the refresh in init always follows.
                        if (resp != null) {
                            newScenData = resp.newCacheScenData;
                            LocalBroadcasts.sendLocalBroadcast("discover_scen_cache_load");
                        }
                        if (callback != null) {
                            callback.onCacheLoaded(null);
                        }
                    }
                });
    }

    /**
     * 先读缓存，读完后再下拉刷新
     */
    public void init() {
        loadCache(new ICacheCallback() {

            @Override
            public void onCacheLoaded(Object data) {
                pullDownFresh();
            }
        });
    }

    public ArrayList<HomeListItem> getGroupList() {
        if (groupData != null && groupData.data != null && groupData.data != null) {
            return groupData.data.dataList;
        }
        return null;
    }

    /**
     * group的请求
     */
    public void reqGroup(String path, final TravelReqCallBack travelReqCallBack) {
        // Orders parameter names by their string form, so they reach NewParametersUtils sorted by
        // key; any comparison involving null gives 0.
        TreeMap<String, String> params = new TreeMap<String, String>(new Comparator<Object>() {
            @Override
            public int compare(Object lhs, Object rhs) {
                if (lhs != null && rhs != null) {
                    return String.valueOf(lhs).compareTo(String.valueOf(rhs));
                }
                return 0;
            }
        });

        String urlPath = "";
        String urlParams = "";
        // Example: "a/b?x=1&y=2" gives urlPath "a/b" and urlParams "x=1&y=2", while a trailing "?"
        // leaves urlParams empty.
        if (path.contains("?")) {
            int pos = path.indexOf("?");
            urlPath = path.substring(0, pos);
            if (path.length() > pos + 1) {
                urlParams = path.substring(pos + 1);
            }
        } else {
            urlPath = path;
        }
        String[] paramsStr = null;
        if (!TextUtils.isEmpty(urlParams)) {
            paramsStr = urlParams.split("&");

            for (String str : paramsStr) {
                // Pieces without "=" are skipped, and only pairs splitting into exactly two parts
                // are kept, so "k=v=w" and "k=" are dropped while "=v" is kept with an empty key.
                if (TextUtils.isEmpty(str) || !str.contains("=")) {
                    continue;
                }
                String[] tStr = str.split("=");
                if (tStr.length == 2 && tStr != null) {
                    // A repeated name keeps its last value, since put replaces the earlier entry.
                    params.put(tStr[0], tStr[1]);
                }
            }
        }

        BaseRequest param = new BaseRequest();

        // The parsed pairs go to NewParametersUtils alongside a plain BaseRequest, and the URL is
        // built from the bare path.
        NewParametersUtils utils = new NewParametersUtils(param, params);

        String url = utils.getReqURL(urlPath);

        VipAjaxCallback<GroupDataResp> cb = new VipAjaxCallback<GroupDataResp>(utils.getHeaderMap()) {
            @Override
            public void callback(String url, GroupDataResp object,
                                 AjaxStatus status) {
                super.callback(url, object, status);

                boolean requestSuc = false;
                if (object != null) {
                    if (object.code == 100200) {
                        requestSuc = true;
                        groupData = object;
                    }
                }
                if (travelReqCallBack != null) {
                    // On failure the callback still receives the previous groupData with false,
                    // which is null only if no group request has yet succeeded.
                    travelReqCallBack.callBack(groupData, requestSuc);
                }
            }
        };

        new AQuery().ajax(url, GroupDataResp.class, cb);
    }

    public ArrayList<RecmdScenRespData.RecmdScenRespItem> getBannerList() {
        if (bannerData != null) {
            return bannerData.article_list;
        }
        return null;
    }

    public List<TravelTypeEntity> gettTravelTypeList() {
        if (scenData != null) {
            return scenData.dataList;
        }
        return null;
    }

    public ArrayList<HomeListItem> getNewTravelTypeList() {
        // Each link is checked for null, so this returns null until home data arrives from the
        // cache or the network.
        if (newScenData != null && newScenData.data != null && newScenData.data.content != null) {
            return newScenData.data.content.dataList;
        }
        return null;
    }
}
