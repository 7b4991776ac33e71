/*
 * Keeps one shared, in-memory copy of the signed-in user's comments, favorites and
 * want-go/been/collect marks, and updates it from AQuery requests. Each request method builds a
 * request object, turns its detail into JSON with Gson, and lets NewParametersUtils produce the
 * URL or form map plus headers. It then merges the reply into the fields inside a VipAjaxCallback,
 * where a reply code of 100200 counts as success. Callers hear back through TravelReqCallBack,
 * CallBack or local broadcasts. Favorites are read from and written to the file cache under
 * "off_line_data", and saveOffLineCache copies mFavorMap and mineFavorList into offlineData before
 * each write.
 */
package com.synerel.vstrip.logic;

import android.content.Intent;
import android.text.TextUtils;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.synerel.sdk.api.VipAjaxCallback;
import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.vstrip.base.TravelReqCallBack;
import com.synerel.vstrip.constants.APIConfig;
import com.synerel.vstrip.model.cache.OfflineCollectData;
import com.synerel.vstrip.model.cache.OfflineData;
import com.synerel.vstrip.model.entity.FullInfoEntity;
import com.synerel.vstrip.model.entity.RecmdScenRespData;
import com.synerel.vstrip.model.request.CommentListReq;
import com.synerel.vstrip.model.request.CommentSendReq;
import com.synerel.vstrip.model.request.GetFavorListReq;
import com.synerel.vstrip.model.request.UserCollectParam;
import com.synerel.vstrip.model.request.UserOperateParam;
import com.synerel.vstrip.model.response.BaseResponse;
import com.synerel.vstrip.model.response.CommentItemResp;
import com.synerel.vstrip.model.response.CommentListResp;
import com.synerel.vstrip.model.response.FavorListSingleTypeResp;
import com.synerel.vstrip.model.response.FavoriteListResp;
import com.synerel.vstrip.model.response.RecmdScenListResp;
import com.synerel.vstrip.model.response.UserOperateResp;
import com.synerel.vstrip.utils.NewParametersUtils;
import com.synerel.vstrip.utils.NewUserEntityKeeper;
import com.synerel.vstrip.utils.filecache.FileCacheManager;
import com.synerel.vstrip.utils.filecache.ICacheCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Reached through getInstance, so every caller shares the same comment, favorite and mark state.
 */
public class UserInfo {


    /**
     * Created lazily on the first getInstance call and kept for the life of the process.
     */
    private static UserInfo instance;

    /**
     * Travels with mFavorMap into offlineData on each save and back out of it on each load.
     */
    private FavoriteListResp mineFavorList;


    /**
     * Snapshot written to and read from the file cache; loadOfflineCache swaps in the stored
     * object, and reqDoFavrite records each favorite request's outcome in it through addFavorItem
     * or removeFavorItem.
     */
    private OfflineData offlineData = new OfflineData();


    /**
     * Comments of the post last asked for by reqCommentList; a pull-down refresh replaces it and a
     * load-more appends to its entityList.
     */
    private CommentListResp commentListResp = new CommentListResp();

    /**
     * Favorites keyed by subtype, such as "videodetail" or "destination", each holding a
     * reqFavorList reply that later pages and local adds or removes change in place.
     */
    private HashMap<String, FavorListSingleTypeResp> mFavorMap = new HashMap<String, FavorListSingleTypeResp>();


    private UserInfo() {
    }

    public static UserInfo getInstance() {
        if (instance == null) {
            instance = new UserInfo();

        }
        return instance;
    }


    /**
     * Issues the cache read first and then the four favorite refreshes; the cache callback assigns
     * mFavorMap as a whole, while each reply puts its entry into whichever map is current at that
     * moment.
     */
    public void initUserInfo() {
        loadOfflineCache();
        reqAllMyFavor();
    }


    public OfflineData getOfflineData() {
        return this.offlineData;
    }


    /**
     * Both favorite collections become empty and are saved at once, so the cached snapshot is
     * emptied too; collectData and commentListResp are left as they are.
     */
    public void clearCollectData() {
        mFavorMap = new HashMap<String, FavorListSingleTypeResp>();
        mineFavorList = new FavoriteListResp();
        saveOffLineCache();
    }

    /**
     * On a null result the fields stay unchanged; otherwise offlineData becomes the stored object
     * and the two favorite fields are taken from it, so the next save writes those same objects
     * back.
     */
    public void loadOfflineCache() {
        FileCacheManager.getInstance().doReadCacheTask(OfflineData.class, "off_line_data",
                new ICacheCallback<OfflineData>() {
                    @Override
                    public void onCacheLoaded(OfflineData result) {

                        if (result != null) {
                            offlineData = result;
                            mFavorMap = offlineData.mFavorMap;
                            mineFavorList = offlineData.mineFavorList;

                        }
                    }
                }
        );
    }

    /**
     * Called after each favorite change and after each favorite reply, whether it succeeded or
     * not.
     */
    public void saveOffLineCache() {
        offlineData.mFavorMap = mFavorMap;
        offlineData.mineFavorList = mineFavorList;
        FileCacheManager.getInstance().doWriteCacheTask(offlineData, "off_line_data");


    }


    /**
     * True only while fewer comments are held than the server's total, e.g. 20 held of count 45
     * gives true and 45 of 45 gives false; any missing level gives false.
     */
    public boolean hasMoreComment() {
        return commentListResp != null && commentListResp.data != null && commentListResp.data.entityList != null
                && commentListResp.data.entityList.size() < commentListResp.data.count;
    }

    public CommentListResp getCommentListResp() {
        return commentListResp;
    }


    /**
     * downFresh true leaves the offset at the Detail default and replaces the list; false starts
     * at the number already held and appends. The outcome goes out as a "get_comment_list" local
     * broadcast with message_code 1 or 0, and then to tCallBack with null data.
     */
    public void reqCommentList(String postId, final boolean downFresh, final TravelReqCallBack tCallBack) {
        CommentListReq req = new CommentListReq();
        CommentListReq.Detail detail = new CommentListReq.Detail();
        // E.g. 20 comments held and downFresh false: the next page is asked for from offset 20.
        if (!downFresh && commentListResp != null && commentListResp.data != null && commentListResp.data.entityList != null) {
            detail.data.offset = commentListResp.data.entityList.size();
        }

        detail.data.postId = postId;

        req.detail = new Gson().toJson(detail);
        NewParametersUtils paramUtils = new NewParametersUtils(req);
        String url = paramUtils.getReqURL(APIConfig.GET_COMMENT_LIST);

        // The body is taken as a raw String so the "data" value can be checked before Gson parses
        // the whole reply.
        VipAjaxCallback<String> cb = new VipAjaxCallback<String>(paramUtils.getHeaderMap()) {
            @Override
            public void callback(String url, String jsonData, AjaxStatus status) {
                super.callback(url, jsonData, status);
                // Set just before the broadcast, so that if the broadcast or tCallBack throws, the
                // catch does not report the outcome a second time.
                boolean notified = false;
                try {
                    // An empty or non-JSON body throws here and lands in the catch, which reports
                    // a failure through the broadcast and tCallBack unless they have already run.
                    JSONObject jsonObject = new JSONObject(jsonData);
                    int code = jsonObject.getInt("code");
                    boolean success = false;
                    int message_code = 0;
                    Intent intent = new Intent("get_comment_list");
                    // Any code other than 100200 is treated as a failure and gives message_code 0.
                    if (!TextUtils.isEmpty(jsonData) && code == 100200) {
                        success = true;
                        message_code = 1;

                        boolean hasData = true;
                        // A "data" value that is an empty string counts as no data; getString
                        // throws when the key is absent, and the catch then reports a failure.
                        if (jsonData.contains("data")) {
                            String data = jsonObject.getString("data");
                            hasData = !TextUtils.isEmpty(data);
                        }

                        if (hasData) {
                            CommentListResp toolData = new Gson().fromJson(jsonData, CommentListResp.class);
                            if (downFresh) {
                                commentListResp = toolData;
                            } else {
                                // Load-more keeps the existing list object and takes the total
                                // from the reply, so hasMoreComment compares against the latest
                                // count.
                                commentListResp.data.count = toolData.data.count;
                                commentListResp.data.entityList.addAll(toolData.data.entityList);
                            }

                        } else {
                            // A successful reply without data clears the list only on refresh; on
                            // load-more, what is already held stays as it is.
                            if (downFresh) {
                                commentListResp = new CommentListResp();
                                commentListResp.data.count = 0;
                            }

                        }
                    } else {
                        message_code = 0;
                        // On a failed refresh the list is cleared, so a screen does not keep
                        // showing another post's comments.
                        if (downFresh) {
                            commentListResp = new CommentListResp();
                            commentListResp.data.count = 0;
                        }

                    }
                    intent.putExtra("message_code", message_code);
                    notified = true;
                    LocalBroadcasts.sendLocalBroadcast(intent);


                    // Runs after the broadcast, always with null data; listeners read the result
                    // through getCommentListResp.
                    if (tCallBack != null) {
                        tCallBack.callBack(null, success);
                    }

                } catch (Exception px) {
                    px.printStackTrace();
                    // Reports the same outcome as a failed reply, with message_code 0 and success
                    // false.
                    if (!notified) {
                        if (downFresh) {
                            commentListResp = new CommentListResp();
                            commentListResp.data.count = 0;
                        }
                        Intent failIntent = new Intent("get_comment_list");
                        failIntent.putExtra("message_code", 0);
                        LocalBroadcasts.sendLocalBroadcast(failIntent);
                        if (tCallBack != null) {
                            tCallBack.callBack(null, false);
                        }
                    }
                }

            }
        };


        // AQuery sends the request asynchronously, so the method returns before the callback has
        // run.
        AQuery aq = new AQuery();
        aq.ajax(url, String.class, cb);
    }


    /**
     * Fills the author fields from the stored access token, posts the detail as a form map, and
     * passes the parsed CommentItemResp to tCallBack with success true only for code 100200;
     * commentListResp is left unchanged.
     */
    public void sendComment(CommentSendReq.Detail detail, final TravelReqCallBack tCallBack) {
        CommentSendReq testReq = new CommentSendReq();
        detail.data.userId = NewUserEntityKeeper.readAccessToken().userId;
        detail.data.userName = NewUserEntityKeeper.readAccessToken().userName;
        detail.data.userPhoto = NewUserEntityKeeper.readAccessToken().headimgurl;

        testReq.detail = new Gson().toJson(detail);

        NewParametersUtils paramUtils = new NewParametersUtils(testReq);
        Map<String, String> reqMap = paramUtils.getReqMap();

        AQuery aq = new AQuery();
        VipAjaxCallback<CommentItemResp> cb = new VipAjaxCallback<CommentItemResp>(paramUtils.getHeaderMap()) {
            @Override
            public void callback(String url, CommentItemResp data, AjaxStatus status) {
                super.callback(url, data, status);
                boolean success = false;
                if (data != null && data.code == 100200) {
                    success = true;
                }
                if (tCallBack != null) {
                    tCallBack.callBack(data, success);
                }
            }
        };
        String url = APIConfig.POST_CONTENT;
        aq.ajax(url, reqMap, CommentItemResp.class, cb);


    }

    /**
     * Returns the list held in mFavorMap itself, so changes to it show up in isMyFavor and in the
     * next save; returns null when the type is unknown or its reply has no list.
     */
    public ArrayList<FullInfoEntity> getFavorByType(String type) {
        if (mFavorMap.containsKey(type)) {
            FavorListSingleTypeResp favorListSingleTypeResp = mFavorMap.get(type);
            if (favorListSingleTypeResp != null && favorListSingleTypeResp.data != null && favorListSingleTypeResp.data.list != null) {
                return favorListSingleTypeResp.data.list;
            }
        }
        return null;
    }


    /**
     * Fetches one favorite subtype with a limit of 10000, while load-more starts at the count
     * already held. The merged map is handed to tCallBack and then saved, even when the request
     * failed.
     */
    public void reqFavorList(final String subType, final boolean downFresh, final TravelReqCallBack tCallBack) {
        GetFavorListReq req = new GetFavorListReq();
        GetFavorListReq.Detail detail = new GetFavorListReq.Detail();


        detail.subType = subType;

        detail.data.offset = 0;

        FavorListSingleTypeResp favorList = null;
        if (mFavorMap.containsKey(subType)) {
            favorList = mFavorMap.get(subType);
        }

        // E.g. 12 destination favorites held and downFresh false: offset 12.
        if (!downFresh && favorList != null && favorList.data != null && favorList.data.list != null) {
            detail.data.offset = favorList.data.list.size();
        }
        detail.data.limit = 10000;

        req.detail = new Gson().toJson(detail);

        NewParametersUtils paramUtils = new NewParametersUtils(req);
        String url = paramUtils.getReqURL("http://api.example/mobile/cms/content/getListDetail");

        VipAjaxCallback<FavorListSingleTypeResp> cb = new VipAjaxCallback<FavorListSingleTypeResp>(paramUtils.getHeaderMap()) {
            @Override
            public void callback(String url, FavorListSingleTypeResp data, AjaxStatus status) {
                super.callback(url, data, status);
                boolean success = false;
                if (data != null && data.code == 100200) {
                    success = true;

                    // Refresh replaces the whole entry for subType with the reply; removing before
                    // putting has the same effect as the put alone.
                    if (downFresh) {
                        if (mFavorMap.containsKey(subType)) {
                            mFavorMap.remove(subType);
                            mFavorMap.put(subType, data);
                        } else {
                            mFavorMap.put(subType, data);
                        }

                    } else {
                        // Load-more takes the new total and appends the page to the held list; if
                        // either side lacks data or a list, only the parts that are present are
                        // updated, and an unknown subType simply stores the reply.
                        if (mFavorMap.containsKey(subType)) {
                            FavorListSingleTypeResp oldData = mFavorMap.get(subType);
                            if (oldData != null && oldData.data != null && data.data != null) {
                                oldData.data.count = data.data.count;
                                if (oldData.data.list != null && data.data.list != null) {
                                    oldData.data.list.addAll(data.data.list);
                                }
                            }
                        } else {
                            mFavorMap.put(subType, data);
                        }

                    }


                }

                // The callback receives the whole map rather than just this subtype, and it runs
                // before the save.
                if (tCallBack != null) {
                    tCallBack.callBack(mFavorMap, success);
                }

                saveOffLineCache();

            }
        };

        AQuery aq = new AQuery();
        aq.ajax(url, FavorListSingleTypeResp.class, cb);

    }

    /**
     * Refresh of one subtype, replacing its held list.
     */
    public void pullDownFreshFavor(String subType, TravelReqCallBack tCallBack) {
        reqFavorList(subType, true, tCallBack);
    }

    /**
     * Next page of one subtype, appended to its held list.
     */
    public void pullUpMoreFavor(String subType, TravelReqCallBack tCallBack) {
        reqFavorList(subType, false, tCallBack);
    }


    /**
     * Four independent refreshes without callbacks; each reply triggers its own save of the
     * snapshot.
     */
    public void reqAllMyFavor() {
        reqFavorList("videodetail", true, null);
        reqFavorList("destination", true, null);
        reqFavorList("talentnote", true, null);
        reqFavorList("topicdetail", true, null);
    }

    /**
     * E.g. 8 held with a count of 10 gives true; an unknown subType or a missing list gives false.
     */
    public boolean hasMoreFavor(String subType) {
        FavorListSingleTypeResp originFavor = mFavorMap.get(subType);
        return originFavor != null && originFavor.data != null && originFavor.data.list != null && originFavor.data.list.size() < originFavor.data.count;
    }


    /**
     * del 0 adds the favorite and 1 removes it. After the reply, offlineData records the outcome,
     * with removeFavorItem on code 100200 and addFavorItem otherwise. The local list then changes
     * either way, and tCallBack always receives true.
     */
    public void reqDoFavrite(final String mType, final String postId, final int del, final TravelReqCallBack tCallBack) {

        UserOperateParam testReq = new UserOperateParam();
        UserOperateParam.Detail detail = new UserOperateParam.Detail();
        detail.type = "doFavorite";
        detail.data.postId = postId;
        detail.data.typeName = "collect";
        detail.data.del = del;

        testReq.detail = new Gson().toJson(detail);

        NewParametersUtils paramUtils = new NewParametersUtils(testReq);
        Map<String, String> reqMap = paramUtils.getReqMap();

        AQuery aq = new AQuery();
        VipAjaxCallback<BaseResponse> cb = new VipAjaxCallback<BaseResponse>(paramUtils.getHeaderMap()) {
            @Override
            public void callback(String url, BaseResponse data, AjaxStatus status) {
                super.callback(url, data, status);
                if (data != null && data.code == 100200) {

                    offlineData.removeFavorItem(mType, postId, del);

                } else {
                    offlineData.addFavorItem(mType, postId, del);

                }
                // Changes the in-memory list whatever the server answered; this variant adds a
                // stub entity that carries only the postId.
                addItemToFavorList(mType, postId, del);
                if (tCallBack != null) {
                    tCallBack.callBack(null, true);
                }


            }
        };

        String url = "http://api.example/mobile/cms/content/postContentMarker";
        aq.ajax(url, reqMap, BaseResponse.class, cb);


    }

    /**
     * Same request as the postId variant, but the local list receives the given entity itself; a
     * null entity sends an empty postId and leaves mFavorMap untouched.
     */
    public void reqDoFavrite(final String mType, final FullInfoEntity entity, final int del, final TravelReqCallBack tCallBack) {

        String postId = "";
        if (entity != null) {
            postId = entity.postId;
        }

        UserOperateParam testReq = new UserOperateParam();
        UserOperateParam.Detail detail = new UserOperateParam.Detail();
        detail.type = "doFavorite";
        detail.data.postId = postId;
        detail.data.typeName = "collect";
        detail.data.del = del;

        testReq.detail = new Gson().toJson(detail);

        NewParametersUtils paramUtils = new NewParametersUtils(testReq);
        Map<String, String> reqMap = paramUtils.getReqMap();

        AQuery aq = new AQuery();
        // A separate final copy is needed because postId is reassigned above, so the anonymous
        // callback cannot capture it.
        final String finalPostId = postId;
        VipAjaxCallback<BaseResponse> cb = new VipAjaxCallback<BaseResponse>(paramUtils.getHeaderMap()) {
            @Override
            public void callback(String url, BaseResponse data, AjaxStatus status) {
                super.callback(url, data, status);
                if (data != null && data.code == 100200) {

                    offlineData.removeFavorItem(mType, finalPostId, del);

                } else {
                    offlineData.addFavorItem(mType, finalPostId, del);

                }
                addItemToFavorList(mType, entity, del);
                if (tCallBack != null) {
                    tCallBack.callBack(null, true);
                }
            }
        };

        String url = "http://api.example/mobile/cms/content/postContentMarker";
        aq.ajax(url, reqMap, BaseResponse.class, cb);


    }

    /**
     * Creates an empty entry for an unseen type, but if a new FavorListSingleTypeResp has no data
     * or list nothing is added, though the save still runs. del 0 adds only when the postId is
     * absent and del 1 removes only when it is present, so repeats change nothing, and other del
     * values change nothing either. data.count is not adjusted here.
     */
    private void addItemToFavorList(String type, String postId, int del) {

        if (!TextUtils.isEmpty(type)) {
            if (!mFavorMap.containsKey(type)) {
                FavorListSingleTypeResp favorListSingleTypeResp = new FavorListSingleTypeResp();
                mFavorMap.put(type, favorListSingleTypeResp);
            }
            FavorListSingleTypeResp toolFavorData = mFavorMap.get(type);
            FullInfoEntity originFullInfoEntity = null;
            if (toolFavorData != null && toolFavorData.data != null && toolFavorData.data.list != null) {
                for (FullInfoEntity fullInfoEntity : toolFavorData.data.list) {
                    // When several entries share the postId, the last match is the one removed.
                    if (fullInfoEntity.postId.equals(postId)) {
                        originFullInfoEntity = fullInfoEntity;
                    }
                }
                if (del == 0 && originFullInfoEntity == null) {
                    FullInfoEntity entity = new FullInfoEntity();
                    entity.postId = postId;
                    toolFavorData.data.list.add(entity);

                } else if (del == 1 && originFullInfoEntity != null) {
                    toolFavorData.data.list.remove(originFullInfoEntity);
                }
            }
            saveOffLineCache();
        }


    }


    /**
     * Same rules as the private variant, but it needs a non-null entity and stores that object, so
     * the list keeps its full details.
     */
    public void addItemToFavorList(String type, FullInfoEntity entity, int del) {

        if (entity != null && !TextUtils.isEmpty(type)) {
            if (!mFavorMap.containsKey(type)) {
                FavorListSingleTypeResp favorListSingleTypeResp = new FavorListSingleTypeResp();
                mFavorMap.put(type, favorListSingleTypeResp);
            }
            FavorListSingleTypeResp toolFavorData = mFavorMap.get(type);
            FullInfoEntity originFullInfoEntity = null;
            if (toolFavorData != null && toolFavorData.data != null && toolFavorData.data.list != null) {
                for (FullInfoEntity fullInfoEntity : toolFavorData.data.list) {
                    if (fullInfoEntity.postId.equals(entity.postId)) {
                        originFullInfoEntity = fullInfoEntity;
                    }
                }
                if (del == 0 && originFullInfoEntity == null) {
                    toolFavorData.data.list.add(entity);

                } else if (del == 1 && originFullInfoEntity != null) {
                    toolFavorData.data.list.remove(originFullInfoEntity);
                }
            }
            saveOffLineCache();
        }

    }

    /**
     * Searches every subtype, so a postId favored under any type counts. The break leaves only the
     * inner loop; the outer loop keeps going but can never reset isFavor.
     */
    public boolean isMyFavor(String postId) {
        boolean isFavor = false;
        if (mFavorMap == null || TextUtils.isEmpty(postId)) {

        } else {
            for (Map.Entry<String, FavorListSingleTypeResp> value : mFavorMap.entrySet()) {

                FavorListSingleTypeResp favorListSingleTypeResp = value.getValue();
                if (favorListSingleTypeResp != null && favorListSingleTypeResp.data != null && favorListSingleTypeResp.data.list != null) {
                    for (FullInfoEntity fullInfoEntity : favorListSingleTypeResp.data.list) {
                        if (fullInfoEntity != null) {
                            if (postId.equals(fullInfoEntity.postId)) {
                                isFavor = true;
                                break;
                            }
                        }
                    }
                }
            }
        }
        return isFavor;
    }

    /**
     * Signals only that a mark request has finished, without a result or data; used by wantgo,
     * been and collect.
     */
    public interface CallBack {
        void callBack();
    }

    /** Favorite subtypes, as reqFavorList and reqDoFavrite take them. */
    public static final String FAVOR_DESTINATION = "destination";
    public static final String FAVOR_TOPICDETAIL = "topicdetail";
    public static final String FAVOR_TALENTNOTE = "talentnote";

    /**
     * The user's want-go, been and collect marks (typeName "wantgo", "hasgo" and "collect"), and the
     * marks whose request failed.
     */
    private OfflineCollectData collectData = new OfflineCollectData();

    /**
     * These getters return the objects held in collectData, so later updates from reqMyMarks and
     * reqMark show up through them.
     */
    public RecmdScenRespData getmWantgo() {
        return collectData.mWantgo;
    }

    public RecmdScenRespData getmBeen() {
        return collectData.mBeen;
    }

    public RecmdScenRespData getmCollect() {
        return collectData.mCollect;
    }

    /**
     * All three checks delegate to isMarked, so an empty postId gives false.
     */
    public boolean isWantgo(String postId) {
        return isMarked(collectData.mWantgo, postId);
    }

    public boolean isBeen(String postId) {
        return isMarked(collectData.mBeen, postId);
    }

    public boolean isCollect(String postId) {
        return isMarked(collectData.mCollect, postId);
    }

    /**
     * Each request broadcasts its own action, here "my_wantgo".
     */
    public void reqMyWantgo() {
        reqMyMarks("wantgo", "my_wantgo");
    }

    /**
     * The server names the been list "hasgo"; its broadcast action is "my_been".
     */
    public void reqMyBeen() {
        reqMyMarks("hasgo", "my_been");
    }

    public void reqMyCollect() {
        reqMyMarks("collect", "my_collect");
    }

    /**
     * When item is given, it is the entry shown in the local list; otherwise a stub that carries
     * only the postId is added.
     */
    public void wantgo(String postId, int del, RecmdScenRespData.RecmdScenRespItem item, CallBack callBack) {
        reqMark("wantgo", postId, del, item, callBack);
    }

    public void been(String postId, int del, RecmdScenRespData.RecmdScenRespItem item, CallBack callBack) {
        reqMark("hasgo", postId, del, item, callBack);
    }

    public void collect(String postId, int del, RecmdScenRespData.RecmdScenRespItem item, CallBack callBack) {
        reqMark("collect", postId, del, item, callBack);
    }

    /**
     * Any typeName other than "wantgo" or "hasgo" maps to the collect list.
     */
    private RecmdScenRespData marksOf(String typeName) {
        if ("wantgo".equals(typeName)) {
            return collectData.mWantgo;
        }
        return "hasgo".equals(typeName) ? collectData.mBeen : collectData.mCollect;
    }

    /**
     * marks must be non-null; a null article_list or an empty postId gives false.
     */
    private boolean isMarked(RecmdScenRespData marks, String postId) {
        if (!TextUtils.isEmpty(postId) && marks.article_list != null) {
            for (RecmdScenRespData.RecmdScenRespItem item : marks.article_list) {
                if (item != null && postId.equals(item.postId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A good reply replaces the list of that type; the action is broadcast either way, with
     * message_code 1 for success and 0 otherwise.
     */
    private void reqMyMarks(final String typeName, final String action) {
        // Only subType is set; offset and limit are not set here.
        UserCollectParam req = new UserCollectParam();
        UserCollectParam.Detail detail = new UserCollectParam.Detail();
        detail.subType = typeName;
        req.detail = new Gson().toJson(detail);

        NewParametersUtils paramUtils = new NewParametersUtils(req);
        String url = paramUtils.getReqURL("http://api.example/mobile/cms/content/getListDetail");

        VipAjaxCallback<RecmdScenListResp> cb = new VipAjaxCallback<RecmdScenListResp>(paramUtils.getHeaderMap()) {
            @Override
            public void callback(String url, RecmdScenListResp data, AjaxStatus status) {
                super.callback(url, data, status);
                // Success also needs a non-null data part, so a 100200 reply without one still
                // broadcasts 0.
                boolean success = data != null && data.code == 100200 && data.data != null;
                if (success) {
                    // Changes the object held in collectData instead of replacing it, so
                    // references returned by getmWantgo and the others stay current.
                    RecmdScenRespData marks = marksOf(typeName);
                    marks.count = data.data.count;
                    // A missing list becomes an empty one, so reqMark can later insert into it.
                    marks.article_list = data.data.article_list != null ? data.data.article_list
                            : new ArrayList<RecmdScenRespData.RecmdScenRespItem>();
                }
                Intent intent = new Intent(action);
                intent.putExtra("message_code", success ? 1 : 0);
                LocalBroadcasts.sendLocalBroadcast(intent);
            }
        };

        new AQuery().ajax(url, RecmdScenListResp.class, cb);
    }

    /**
     * As reqDoFavrite: del 0 marks, 1 unmarks; the local list follows whatever the server answers,
     * and a failed mark is kept in collectData until it is sent again.
     */
    private void reqMark(final String typeName, final String postId, final int del,
                         final RecmdScenRespData.RecmdScenRespItem item, final CallBack callBack) {
        // Unlike reqDoFavrite, detail.type is not set here.
        UserOperateParam req = new UserOperateParam();
        UserOperateParam.Detail detail = new UserOperateParam.Detail();
        detail.data.typeName = typeName;
        detail.data.postId = postId;
        detail.data.del = del;
        req.detail = new Gson().toJson(detail);

        NewParametersUtils paramUtils = new NewParametersUtils(req);
        Map<String, String> reqMap = paramUtils.getReqMap();

        VipAjaxCallback<UserOperateResp> cb = new VipAjaxCallback<UserOperateResp>(paramUtils.getHeaderMap()) {
            @Override
            public void callback(String url, UserOperateResp data, AjaxStatus status) {
                super.callback(url, data, status);
                boolean success = data != null && data.code == 100200;
                // The outcome is recorded for each type, with remove on success and add on
                // failure; the shown list then changes either way.
                if ("wantgo".equals(typeName)) {
                    if (success) {
                        collectData.removeWantgoItem(postId, del);
                    } else {
                        collectData.addWantgoItem(postId, del);
                    }
                } else if ("hasgo".equals(typeName)) {
                    if (success) {
                        collectData.removeBeenItem(postId, del);
                    } else {
                        collectData.addBeenItem(postId, del);
                    }
                } else if (success) {
                    collectData.removeCollectItem(postId, del);
                } else {
                    collectData.addCollectItem(postId, del);
                }

                // del 0 on an unmarked post puts it at the front and raises count, e.g. count 5
                // becomes 6 with the item at index 0; del 1 on a marked post removes every copy
                // but lowers count by one.
                RecmdScenRespData marks = marksOf(typeName);
                boolean marked = isMarked(marks, postId);
                if (del == 0 && !marked) {
                    RecmdScenRespData.RecmdScenRespItem entry = item;
                    if (entry == null) {
                        entry = new RecmdScenRespData.RecmdScenRespItem();
                        entry.postId = postId;
                    }
                    marks.article_list.add(0, entry);
                    marks.count++;
                } else if (del == 1 && marked) {
                    // Iterates over a copy so that removing from article_list inside the loop does
                    // not throw ConcurrentModificationException.
                    for (RecmdScenRespData.RecmdScenRespItem old : new ArrayList<RecmdScenRespData.RecmdScenRespItem>(marks.article_list)) {
                        if (old != null && postId.equals(old.postId)) {
                            marks.article_list.remove(old);
                        }
                    }
                    marks.count--;
                }
                // Runs after the local list has changed, whether or not the request succeeded.
                if (callBack != null) {
                    callBack.callBack();
                }
            }
        };

        new AQuery().ajax("http://api.example/mobile/cms/content/postContentMarker", reqMap, UserOperateResp.class, cb);
    }
}
