/*
 * Holds the topic list and the detail parts of a topic in one lazily built instance, fetching them
 * with AQuery and keeping the list on disk. initTopicList reads the file cache first and only then
 * calls pullDownFresh, so a cached list can be shown before the network reply replaces it. A
 * pull-down asks from offset 0 and replaces mTopicListData, while a pull-up asks from after the
 * posts already held and appends to them. Each successful list reply is written back to the cache.
 * Detail parts are requested separately, stored in topicParts under their broadcast action, and
 * read through the get...Data methods.
 */
package com.synerel.vstrip.logic;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.synerel.sdk.api.VipAjaxCallback;
import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.vstrip.base.TravelReqCallBack;
import com.synerel.vstrip.model.cache.SpecialTopicCacheDataHolder;
import com.synerel.vstrip.model.entity.HomeListItem;
import com.synerel.vstrip.model.request.SpecialTopicListReq;
import com.synerel.vstrip.model.request.SpecialTopicReq;
import com.synerel.vstrip.model.response.BaseResponse;
import com.synerel.vstrip.model.response.SpecialTopicGoneResp;
import com.synerel.vstrip.model.response.SpecialTopicHeadResp;
import com.synerel.vstrip.model.response.SpecialTopicListResp;
import com.synerel.vstrip.model.response.SpecialTopicRelatedResp;
import com.synerel.vstrip.utils.NewParametersUtils;
import com.synerel.vstrip.utils.filecache.FileCacheManager;
import com.synerel.vstrip.utils.filecache.ICacheCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class SpecialTopic {
    /**
     * Current list state, shared by the list request, the cache load and the getters; it starts as
     * an empty SpecialData so hasMore and the offset step can read it before any reply.
     */
    SpecialTopicListResp.SpecialData mTopicListData;

    private static SpecialTopic instance;

    /**
     * Creates the instance on the first call; later calls return that same object.
     */
    public static SpecialTopic getInstance() {
        if (instance == null) {
            instance = new SpecialTopic();
        }
        return instance;
    }

    private SpecialTopic() {
        mTopicListData = new SpecialTopicListResp.SpecialData();
    }

    /**
     * Tags each held item in place and returns the held list itself rather than a copy; returns
     * null while no posts are held.
     */
    public ArrayList<HomeListItem> getTopicList() {
        ArrayList<HomeListItem> list = null;
        if (mTopicListData != null) {
            if (mTopicListData.subjectPosts != null) {
                list = mTopicListData.subjectPosts;
                for (HomeListItem item : list) {
                    item.tags = "tag_topic_list";
                }
            }
        }
        return list;
    }

    /**
     * 请求专题列表；downFresh 为 true 时从头刷新，否则从当前条数之后加载更多
     */
    public void reqSpecialTopicList(final boolean downFresh, final TravelReqCallBack tCallBack) {

        SpecialTopicListReq param = new SpecialTopicListReq();
        SpecialTopicListReq.Detail detail = new SpecialTopicListReq.Detail();
        detail.data.offset = 0;
        int currentCount = 0;
        // Offset example: with 60 posts held, a pull-up asks for offset 60 and limit 30, while a
        // pull-down always asks from 0.
        if (!downFresh) {
            if (mTopicListData.subjectPosts != null) {
                currentCount = mTopicListData.subjectPosts.size();
            } else {
                currentCount = 0;
            }
            detail.data.offset = currentCount;
        }
        detail.data.limit = 30;
        // The paging detail travels as a JSON string inside the request object, and the URL and
        // header map for the call both come from NewParametersUtils built on it.
        param.detail = new Gson().toJson(detail);
        NewParametersUtils utils = new NewParametersUtils(param);

        String url = utils.getReqURL("http://api.example/mobile-mip/cms/content/getListDetail");

        VipAjaxCallback<SpecialTopicListResp> cb = new VipAjaxCallback<SpecialTopicListResp>(utils.getHeaderMap()) {

            @Override
            public void callback(String url, SpecialTopicListResp object, AjaxStatus status) {
                super.callback(url, object, status);
                boolean requestSuc = false;
                if (object != null) {
                    // Only a reply with code 100200 changes the list; any other reply leaves the
                    // held list as it was.
                    if (object.code == 100200) {
                        requestSuc = true;
                        if (downFresh) {
                            // Pull-down replaces the whole data object, dropping any pages
                            // appended earlier.
                            mTopicListData = object.data;
                        } else {
                            // Pull-up keeps the held posts, appends the new page and takes the
                            // latest total, which hasMore compares against.
                            mTopicListData.totalCount = object.data.totalCount;
                            mTopicListData.subjectPosts.addAll(object.data.subjectPosts);
                        }
                        // The cache is rewritten after every successful page, so it holds all
                        // pages loaded so far.
                        saveCache();
                    }
                }
                if (tCallBack != null) {
                    // Runs on success and on failure alike, each time passing the list currently
                    // held.
                    tCallBack.callBack(getTopicList(), requestSuc);
                }
            }
        };

        new AQuery().ajax(url, SpecialTopicListResp.class, cb);
    }

    public void pullDownFresh(final TravelReqCallBack tCallBack) {
        reqSpecialTopicList(true, tCallBack);
    }

    public void pullUpMore(final TravelReqCallBack tCallBack) {
        reqSpecialTopicList(false, tCallBack);
    }

    public boolean hasMore() {
        if (mTopicListData.subjectPosts == null) {
            return false;
        }
        // More pages exist while fewer posts are held than the reported total: 60 held of 75 gives
        // true, 75 of 75 gives false.
        return (mTopicListData.subjectPosts.size() < mTopicListData.totalCount);
    }

    /**
     * 先读缓存，读完后再下拉刷新
     */
    public void initTopicList(final TravelReqCallBack tCallBack) {

        // The network refresh starts from the cache callback, which runs whether or not a cache
        // file was found.
        loadCache(new ICacheCallback() {

            @Override
            public void onCacheLoaded(Object data) {
                pullDownFresh(tCallBack);
            }
        }, tCallBack);
    }

    public void loadCache(final ICacheCallback callback, final TravelReqCallBack tCallBack) {
        FileCacheManager.getInstance().doReadCacheTask(SpecialTopicCacheDataHolder.class,
                "special_topic_list_file", new ICacheCallback<SpecialTopicCacheDataHolder>() {

                    @Override
                    public void onCacheLoaded(SpecialTopicCacheDataHolder resp) {
                        // A missing cache leaves mTopicListData untouched and skips tCallBack;
                        // when found, tCallBack gets a null list with true, unlike request
                        // replies, which pass getTopicList().
                        if (resp != null) {
                            mTopicListData = resp.topicList;
                            if (tCallBack != null) {
                                tCallBack.callBack(null, true);
                            }
                        }
                        // Told after the cached data is applied, always with null data.
                        if (callback != null) {
                            callback.onCacheLoaded(null);
                        }
                    }
                });
    }

    /**
     * 描述：缓存
     */
    private void saveCache() {
        SpecialTopicCacheDataHolder cacheData = new SpecialTopicCacheDataHolder();
        // The whole list state, including totalCount, is written under the same file name that
        // loadCache reads.
        cacheData.topicList = mTopicListData;
        FileCacheManager.getInstance().doWriteCacheTask(cacheData, "special_topic_list_file");
    }

    public SpecialTopicListResp.SpecialData getmTopicListData() {
        return mTopicListData;
    }

    //=================================================== topic detail =====================================

    /** The last good reply of each part of a topic's detail, by the action it sends; a failed request drops it. */
    private HashMap<String, BaseResponse> topicParts = new HashMap<String, BaseResponse>();

    /**
     * Each getter casts the stored reply to the type reqTopicPart was given for that action and
     * returns null while no good reply is held.
     */
    public SpecialTopicHeadResp.Data getHeadData() {
        SpecialTopicHeadResp resp = (SpecialTopicHeadResp) topicParts.get("special_topic_head");
        return resp != null ? resp.data : null;
    }

    public SpecialTopicRelatedResp.Data getRelatedData() {
        SpecialTopicRelatedResp resp = (SpecialTopicRelatedResp) topicParts.get("special_topic_related");
        return resp != null ? resp.data : null;
    }

    public SpecialTopicGoneResp.Data getGoneData() {
        SpecialTopicGoneResp resp = (SpecialTopicGoneResp) topicParts.get("special_topic_gone");
        return resp != null ? resp.data : null;
    }

    /** 专题头部：封面、标题、链接 */
    public void reqSpecialTopicHead(String postId) {
        // Head uses the getDetail endpoint; related and gone share getListDetail and are told
        // apart only by subType.
        reqTopicPart(postId, "head", "http://api.example/mobile-mip/cms/content/getDetail",
                SpecialTopicHeadResp.class, "special_topic_head");
    }

    /** 相关专题 */
    public void reqSpecialTopicRelated(String postId) {
        reqTopicPart(postId, "related", "http://api.example/mobile-mip/cms/content/getListDetail",
                SpecialTopicRelatedResp.class, "special_topic_related");
    }

    /** 往期专题 */
    public void reqSpecialTopicGone(String postId) {
        reqTopicPart(postId, "gone", "http://api.example/mobile-mip/cms/content/getListDetail",
                SpecialTopicGoneResp.class, "special_topic_gone");
    }

    /**
     * The first 30 of one part; the action is sent whether or not the request succeeded.
     */
    private <T extends BaseResponse> void reqTopicPart(String postId, String subType, String api, Class<T> type,
                                                      final String action) {
        SpecialTopicReq param = new SpecialTopicReq();
        SpecialTopicReq.Detail detail = new SpecialTopicReq.Detail();
        // subType and postId pick the part and the topic; offset and limit are fixed for every
        // part.
        detail.subType = subType;
        detail.data.postId = postId;
        detail.data.offset = 0;
        detail.data.limit = 30;
        param.detail = new Gson().toJson(detail);
        NewParametersUtils utils = new NewParametersUtils(param);

        VipAjaxCallback<T> cb = new VipAjaxCallback<T>(utils.getHeaderMap()) {

            @Override
            public void callback(String url, T object, AjaxStatus status) {
                super.callback(url, object, status);
                // A failed reply removes the earlier entry, so the matching getter then returns
                // null rather than data from an older request.
                if (object != null && object.code == 100200) {
                    topicParts.put(action, object);
                } else {
                    topicParts.remove(action);
                }
                // The broadcast follows the map update, so a receiver calling the matching getter
                // sees this reply's outcome.
                LocalBroadcasts.sendLocalBroadcast(action);
            }
        };

        new AQuery().ajax(utils.getReqURL(api), type, cb);
    }
}
