/*
 * Keeps a process-wide store of destination country lists, one list per area id, together with the
 * selected area and the list of selectable areas, and hands all three to one file cache entry on
 * each save. init reads the cache first and refreshes from the network only after that read
 * finishes, so cached data shows until fresh data replaces it. Network replies update the store in
 * their AQuery callbacks and then announce it by local broadcast, whether the request succeeded or
 * not. Callers read results through the getters, each of which looks at the area that is current
 * at call time. Per-country posts and photo walls are attached to the country entities held in the
 * current area's list.
 */
package com.synerel.vstrip.logic;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.synerel.sdk.api.VipAjaxCallback;
import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.vstrip.model.cache.DestCacheDataHolder;
import com.synerel.vstrip.model.entity.AreaEntity;
import com.synerel.vstrip.model.entity.CountryEntity;
import com.synerel.vstrip.model.entity.DestinationScenData;
import com.synerel.vstrip.model.entity.PhotoWallRespData;
import com.synerel.vstrip.model.entity.RecmdScenRespData;
import com.synerel.vstrip.model.request.AreaListParam;
import com.synerel.vstrip.model.request.CountryDetailParam;
import com.synerel.vstrip.model.request.DestinationScenListParam;
import com.synerel.vstrip.model.request.PhotoWallParam;
import com.synerel.vstrip.model.response.AreaListResp;
import com.synerel.vstrip.model.response.DestinationScenListResp;
import com.synerel.vstrip.model.response.PhotoWallListResp;
import com.synerel.vstrip.model.response.RecmdScenListResp;
import com.synerel.vstrip.utils.NewParametersUtils;
import com.synerel.vstrip.utils.filecache.FileCacheManager;
import com.synerel.vstrip.utils.filecache.ICacheCallback;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 目的地攻略
 */
public class DestinationScen {

    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static DestinationScen instance;

    /**
     * Country list data keyed by area id. An entry is created the first time an id is looked up,
     * so even a read for an unseen area adds an empty entry. loadCache replaces the whole map when
     * a cache is found.
     */
    public HashMap<String, DestinationScenData> allDestData = new HashMap<String, DestinationScenData>();
    /**
     * Selected area. It starts as a freshly constructed AreaEntity until changeArea or loadCache
     * replaces it. Its id keys allDestData, and its ename goes into the list request.
     */
    private AreaEntity currentArea = new AreaEntity();
    /**
     * 地区列表
     */
    public ArrayList<AreaEntity> areaList = new ArrayList<AreaEntity>();

    /**
     * Returns the shared instance, creating it on the first call. All state lives in this one
     * object.
     */
    public static DestinationScen getInstance() {
        if (instance == null) {
            instance = new DestinationScen();
        }
        return instance;
    }

    private DestinationScen() {
    }

    public AreaEntity getCurrentArea() {
        return currentArea;
    }

    /**
     * Get-or-create, so it never returns null. On a miss it stores a new empty DestinationScenData
     * under areaid and saves the whole cache. As a result, read-only getters also write the cache
     * the first time an area is seen.
     */
    private DestinationScenData getScenByArea(String areaid) {
        DestinationScenData data;
        if (allDestData.containsKey(areaid)) {
            data = allDestData.get(areaid);
        } else {
            data = new DestinationScenData();
            allDestData.put(areaid, data);
            saveCache();
        }
        return data;
    }

    /**
     * 获取国家列表
     *
     * @param downFresh 是否下拉刷新
     */
    private void reqCountryList(final boolean downFresh) {
        DestinationScenListParam param = new DestinationScenListParam();
        DestinationScenListParam.Detail detail = new DestinationScenListParam.Detail();
        detail.type = "cms";
        detail.subType = "country";
        detail.data = new DestinationScenListParam.Detail.Data();
        // Page size is 10, and a refresh asks from offset 0.
        detail.data.limit = 10;
        detail.data.offset = 0;
        // Loading more continues from the number of countries already held for the current area.
        // For example, 20 held gives offset 20, and limit 10 then asks for items 21 to 30. With no
        // list held yet, the offset stays 0.
        if (!downFresh) {
            DestinationScenData scenData = getScenByArea(currentArea.id);
            if (scenData.article_list != null) {
                detail.data.offset = scenData.article_list.size();
            }
        }
        // The area's ename filters the server list; the id is only the local key.
        detail.data.zhou = currentArea.ename;
        final String areaId = currentArea.id;
        param.detail = new Gson().toJson(detail);
        NewParametersUtils newParametersUtils = new NewParametersUtils(param);

        // The URL and the header map both come from the same NewParametersUtils built around
        // param.
        String url = newParametersUtils.getReqURL("https://mip-api.example/mobile-mip/cms/content/getListDetail");
        VipAjaxCallback<DestinationScenListResp> callback = new VipAjaxCallback<DestinationScenListResp>(newParametersUtils.getHeaderMap()) {

            @Override
            public void callback(String url, DestinationScenListResp object, AjaxStatus status) {
                super.callback(url, object, status);
                // Only a non-null reply with code 100200 changes state. Any other reply leaves the
                // store as it was.
                if (object != null && object.code == 100200) {
                    // The page is stored under the area that was current when the request was sent,
                    // not when the response arrives.
                    DestinationScenData scenData = getScenByArea(areaId);
                    // A refresh replaces the list and count. Loading more appends to the list
                    // already held, or starts it when none is held yet.
                    if (downFresh) {
                        // The count is taken from every successful reply, in both branches.
                        scenData.count = object.data.count;
                        scenData.article_list = object.data.article_list;
                    } else {
                        scenData.count = object.data.count;
                        if (scenData.article_list == null) {
                            scenData.article_list = object.data.article_list;
                        } else {
                            // Entries are appended as received, and nothing removes duplicates, so
                            // a page fetched twice appears twice.
                            scenData.article_list.addAll(object.data.article_list);
                        }
                    }
                    // Saves the whole store, including areaList and currentArea, after each
                    // successful page.
                    saveCache();
                }
                // Carries no data and is sent on failure too, so listeners must reread through
                // getDestScenList.
                LocalBroadcasts.sendLocalBroadcast("dest_scen_list");
            }
        };
        new AQuery().ajax(url, DestinationScenListResp.class, callback);
    }

    /**
     * 请求地区列表，用于选择地区
     */
    private void reqAreaList() {
        AreaListParam param = new AreaListParam();
        AreaListParam.Detail detail = new AreaListParam.Detail();
        detail.type = "zhouList";
        param.detail = new Gson().toJson(detail);

        NewParametersUtils newParametersUtils = new NewParametersUtils(param);
        String url = newParametersUtils.getReqURL("https://mip-api.example/mobile-mip/cms/content/getConfig");
        VipAjaxCallback<AreaListResp> callback = new VipAjaxCallback<AreaListResp>(newParametersUtils.getHeaderMap()) {

            @Override
            public void callback(String url, AreaListResp object, AjaxStatus status) {
                super.callback(url, object, status);
                if (object != null && object.code == 100200) {
                    // Replaces the area list outright with whatever data the reply holds.
                    areaList = object.data;
                    saveCache();
                }
                // Sent on both success and failure.
                LocalBroadcasts.sendLocalBroadcast("area_selector");

            }
        };
        new AQuery().ajax(url, AreaListResp.class, callback);
    }

    /**
     * A null argument is ignored. Otherwise the new area becomes current, the cache is saved, and
     * the area's first page is fetched again from offset 0, replacing whatever was held for that
     * id.
     */
    public void changeArea(AreaEntity areaInfo) {
        if (areaInfo != null) {
            currentArea = areaInfo;
            saveCache();
            reqCountryList(true);
        }
    }

    //================================================= interfaces =======================================================


    /**
     * 获取目的地攻略列表
     *
     * @return 目的地攻略列表信息
     */
    public ArrayList<CountryEntity> getDestScenList() {
        // Returns the live list held for the current area, not a copy. It is null until a page for
        // that area has arrived, and calling it for a new area creates that area's empty entry.
        DestinationScenData scenData = getScenByArea(currentArea.id);
        return scenData != null ? scenData.article_list : null;
    }


    /**
     * 是否还有更多
     *
     * @return true 表示还有更多，false 没有更多
     */
    public boolean hasMore() {
        DestinationScenData scenData = getScenByArea(currentArea.id);
        // Reports more only once a list exists and holds fewer items than the server's count. For
        // example, 20 held of 35 gives true, 35 of 35 gives false, and no list yet gives false.
        return scenData.article_list != null && scenData.article_list.size() < scenData.count;
    }

    /**
     * The refresh runs only inside the cache callback, so a cache read that finishes late cannot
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
     * 下拉刷新
     */
    public void pullDownFresh() {
        // The two requests run independently, and each sends its own broadcast when its reply
        // arrives.
        reqCountryList(true);
        reqAreaList();
    }


    /**
     * 上拉加载更多
     */
    public void pullUpMore() {
        // Fetches the next page after the countries already held for the current area.
        reqCountryList(false);
    }


    //=================================================== handle cache start =====================================

    public void saveCache() {
        // Each save hands all three fields to the file cache together, under the same key that
        // loadCache reads.
        DestCacheDataHolder dataHolder = new DestCacheDataHolder();
        dataHolder.allDestData = allDestData;
        dataHolder.currentArea = currentArea;
        dataHolder.areaList = areaList;

        FileCacheManager.getInstance().doWriteCacheTask(dataHolder, "dest_scen_file");
    }

    /**
     * 载入缓存数据
     *
     * @param callback 缓存加载完成回调
     */
    public void loadCache(final ICacheCallback callback) {
        FileCacheManager cacheManager = FileCacheManager.getInstance();
        // The read reports through onCacheLoaded, and the caller's callback runs after it whether
        // or not anything was found.
        cacheManager.doReadCacheTask(DestCacheDataHolder.class, "dest_scen_file", new ICacheCallback<DestCacheDataHolder>() {

            @Override
            public void onCacheLoaded(DestCacheDataHolder data) {
                // When no cache is found, the in-memory state stays as it is and no
                // "dest_scen_cache_load" is sent.
                if (data != null) {
                    // All three fields are taken from the holder as stored.
                    allDestData = data.allDestData;
                    currentArea = data.currentArea;
                    areaList = data.areaList;

                    LocalBroadcasts.sendLocalBroadcast("dest_scen_cache_load");

                }
                if (callback != null) {
                    // The caller's callback receives null; it only signals that loading has
                    // finished.
                    callback.onCacheLoaded(null);
                }
            }
        });
    }


    //==============================================

    /**
     * 获取国家详情
     */
    public void reqCountryDetail(final String postId) {
        CountryDetailParam param = new CountryDetailParam();
        CountryDetailParam.Detail detail = new CountryDetailParam.Detail();
        // Asks for up to 100 child posts of postId in one page from offset 0, with no further
        // paging.
        detail.data.offset = 0;
        detail.data.limit = 100;
        detail.data.parent_id = postId;
        param.detail = new Gson().toJson(detail);

        NewParametersUtils newParametersUtils = new NewParametersUtils(param);
        String url = newParametersUtils.getReqURL("https://mip-api.example/mobile-mip/cms/content/getListDetail");
        VipAjaxCallback<RecmdScenListResp> callback = new VipAjaxCallback<RecmdScenListResp>(newParametersUtils.getHeaderMap()) {

            @Override
            public void callback(String url, RecmdScenListResp object, AjaxStatus status) {
                super.callback(url, object, status);
                if (object != null && object.code == 100200) {
                    // The posts are attached in the list of whichever area is current when the
                    // reply arrives.
                    addScensInCountry(postId, object.data.article_list);
                }
                // Sent on success and failure alike.
                LocalBroadcasts.sendLocalBroadcast("country_detail");
            }
        };
        new AQuery().ajax(url, RecmdScenListResp.class, callback);
    }

    /**
     * A null list is ignored and nothing is saved. Otherwise every country with a matching postId
     * gets its posts replaced rather than merged. The cache is saved even when no entry matched.
     */
    private void addScensInCountry(String postId, ArrayList<RecmdScenRespData.RecmdScenRespItem> scenList) {
        if (scenList != null) {
            ArrayList<CountryEntity> destData = getScenByArea(currentArea.id).article_list;
            if (destData != null) {
                for (CountryEntity entity : destData) {
                    if (entity.postId.equals(postId)) {
                        entity.scensInCountry.clear();
                        entity.scensInCountry.addAll(scenList);
                    }
                }
            }
            saveCache();
        }
    }

    /**
     * Returns the first matching country's live list. It returns null when the current area has no
     * list or no entry matches.
     */
    public ArrayList<RecmdScenRespData.RecmdScenRespItem> getScensInCountry(String postId) {
        ArrayList<CountryEntity> destData = getScenByArea(currentArea.id).article_list;
        if (destData == null) {
            return null;
        }
        for (CountryEntity entity : destData) {
            if (entity.postId.equals(postId)) {
                return entity.scensInCountry;
            }
        }
        return null;
    }

    /**
     * Searches the current area's countries in order and returns the first one whose postId
     * matches, or null.
     */
    public CountryEntity getCountryDetail(String postId) {
        ArrayList<CountryEntity> destData = getScenByArea(currentArea.id).article_list;
        if (destData == null) {
            return null;
        }
        for (CountryEntity entity : destData) {
            if (entity.postId.equals(postId)) {
                return entity;
            }
        }
        return null;
    }

    /**
     * 请求照片墙
     */
    public void reqPhotoWall(final String countryId) {
        PhotoWallParam param = new PhotoWallParam();
        PhotoWallParam.Detail detail = new PhotoWallParam.Detail();
        // Asks for up to 100 photos for countryId in one request from offset 0.
        detail.data.offset = 0;
        detail.data.limit = 100;
        detail.data.countryId = countryId;
        param.detail = new Gson().toJson(detail);

        NewParametersUtils newParametersUtils = new NewParametersUtils(param);
        String url = newParametersUtils.getReqURL("https://mip-api.example/mobile-mip/cms/content/getListDetail");
        VipAjaxCallback<PhotoWallListResp> callback = new VipAjaxCallback<PhotoWallListResp>(newParametersUtils.getHeaderMap()) {

            @Override
            public void callback(String url, PhotoWallListResp object, AjaxStatus status) {
                super.callback(url, object, status);
                if (object != null && object.code == 100200) {
                    // countryId is matched against the postId of the current area's countries.
                    addPhotoInCountry(countryId, object.data);
                }
                LocalBroadcasts.sendLocalBroadcast("photo_wall_get");
            }
        };
        new AQuery().ajax(url, PhotoWallListResp.class, callback);
    }

    /**
     * A null photoData is ignored and nothing is saved. Otherwise every matching country's photo
     * wall is replaced, and the cache is saved even when no entry matched.
     */
    private void addPhotoInCountry(String postId, PhotoWallRespData photoData) {
        if (photoData != null) {
            ArrayList<CountryEntity> destData = getScenByArea(currentArea.id).article_list;
            if (destData != null) {
                for (CountryEntity entity : destData) {
                    if (entity.postId.equals(postId)) {
                        entity.photoWall = photoData;
                    }
                }
            }
            saveCache();
        }
    }

    /**
     * Returns null when the current area has no list or no country matches.
     */
    public PhotoWallRespData getPhotoInCountry(String postId) {
        ArrayList<CountryEntity> destData = getScenByArea(currentArea.id).article_list;
        if (destData == null) {
            return null;
        }
        for (CountryEntity entity : destData) {
            if (entity.postId.equals(postId)) {
                return entity.photoWall;
            }
        }
        return null;
    }

}
