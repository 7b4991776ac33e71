/*
 * Loads talent lists and talent notes page by page and keeps the merged results in a lazily
 * created singleton. Each page request sends a Gson-serialised Detail with type "talent", a
 * subType, a page size of LIMIT and an offset equal to the number of items already held. A refresh
 * replaces the held data, while a load-more appends the new page. Talent list results are
 * announced by local broadcasts and read back through getDarenData. Note results go to a
 * TravelReqCallBack and are also written to a file cache, and initNoteList shows cached notes
 * before fetching fresh ones.
 */
package com.synerel.vstrip.logic;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.synerel.sdk.api.VipAjaxCallback;
import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.vstrip.base.TravelReqCallBack;
import com.synerel.vstrip.model.cache.TalentListCacheDataHolder;
import com.synerel.vstrip.model.entity.TalentData;
import com.synerel.vstrip.model.request.DarenListParam;
import com.synerel.vstrip.model.request.TalentBoxParam;
import com.synerel.vstrip.model.response.DarenListResp;
import com.synerel.vstrip.model.response.TalentBoxResp;
import com.synerel.vstrip.utils.NewParametersUtils;
import com.synerel.vstrip.utils.filecache.FileCacheManager;
import com.synerel.vstrip.utils.filecache.ICacheCallback;

public class Daren {

    private static Daren instance = null;
    /**
     * Page size sent with every list and notes request.
     */
    public static final int LIMIT = 30;
    /**
     * Merged talent list pages, replaced on refresh and appended to on load-more. It is null
     * before the first success and after a failed refresh.
     */
    private TalentData darenData;
    /**
     * Merged note pages, filled from the file cache or the network and saved back after each
     * successful fetch.
     */
    private TalentData noteData;

    private Daren(){

    }

    public static Daren getInstance(){
        if(instance == null){
            instance = new Daren();
        }

        return instance;
    }

    public TalentData getDarenData(){
        return darenData;
    }

    public TalentData getNoteData(){
        return noteData;
    }

    public void refreshDarenList(String userId){
        getDarenList(userId, 0, true);
    }

    public void loadMoreDarenList(String userId){
        // The offset is the number of items already held, so with 30 loaded the next request
        // starts at 30. With nothing held it starts at 0, and the callback stores that page as a
        // fresh list.
        getDarenList(userId, (darenData != null && darenData.talentNotes != null) ? darenData.talentNotes.size() : 0, false);
    }

    public boolean hasMore(){
        // True while fewer items are held than the server's totalCount: 30 of 45 gives true, and
        // 45 of 45 gives false. Missing data counts as having no more.
        return darenData != null && darenData.talentNotes != null && darenData.talentNotes.size() < darenData.totalCount;
    }

    public void getDarenList(String userId, int offset, final boolean isRefresh){
        DarenListParam params = new DarenListParam();
        DarenListParam.Detail detail = new DarenListParam.Detail();
        detail.type = "talent";
        detail.subType = "list";
        detail.data.limit = LIMIT;
        detail.data.userId = userId;
        detail.data.offset = offset;
        Gson gson = new Gson();
        String detailJson = gson.toJson(detail);
        params.detail = detailJson;
        NewParametersUtils newParametersUtils = new NewParametersUtils(params);
        String url = newParametersUtils.getReqURL("https://api.travelapp.example/mobile-api/cms/content/getListDetail");
        VipAjaxCallback<DarenListResp> callback = new VipAjaxCallback<DarenListResp>(newParametersUtils.getHeaderMap()){
            @Override
            public void callback(String url, DarenListResp object, AjaxStatus status){
                super.callback(url, object, status);
                if (object != null && 100200 == object.code) {
                    // A refresh, or having no list yet, replaces the data with this page;
                    // otherwise the page is appended to the held list.
                    if(isRefresh || darenData == null || darenData.talentNotes == null){
                        darenData = object.data;
                    } else {
                        darenData.talentNotes.addAll(object.data.talentNotes);
                    }
                } else {
                    // A failed refresh clears the list, while a failed load-more keeps what is
                    // already held.
                    if(isRefresh){
                        darenData = null;
                    }
                }

                // The broadcast goes out on success and failure alike and carries no data, so
                // receivers read getDarenData and call hasMore to see what changed.
                if(isRefresh){
                    LocalBroadcasts.sendLocalBroadcast("daren_list_refresh");
                } else {
                    LocalBroadcasts.sendLocalBroadcast("daren_list_more");
                }
            }

        };
        new AQuery().ajax(url, DarenListResp.class, callback);
    }

    /**
     * The callback can fire twice. It fires once with null data and true when a cache file was
     * read, and again after the network refresh with the held notes.
     */
    public void initNoteList(final TravelReqCallBack tCallBack){
        loadCache(new ICacheCallback() {
            @Override
            public void onCacheLoaded(Object result) {
                refreshNoteList(tCallBack);
            }
        }, tCallBack);
    }

    public void refreshNoteList(TravelReqCallBack back){
        getDarenTalentNotes(0, true, back);
    }

    public void loadMoreNoteList(TravelReqCallBack back){
        getDarenTalentNotes((noteData != null && noteData.talentNotes != null) ? noteData.talentNotes.size() : 0, false, back);
    }

    public boolean hasMoreNote(){
        return noteData != null && noteData.talentNotes != null && noteData.talentNotes.size() < noteData.totalCount;
    }

    public void getDarenTalentNotes(int offset, final boolean isRefresh, final TravelReqCallBack tCallBack){
        DarenListParam params = new DarenListParam();
        DarenListParam.Detail detail = new DarenListParam.Detail();
        detail.type = "talent";
        // Same request shape as the talent list, but with subType "allNotes" and no user id.
        detail.subType = "allNotes";
        detail.data.limit = LIMIT;
        detail.data.offset = offset;
        Gson gson = new Gson();
        String detailJson = gson.toJson(detail);
        params.detail = detailJson;
        NewParametersUtils newParametersUtils = new NewParametersUtils(params);
        String url = newParametersUtils.getReqURL("https://api.travelapp.example/mobile-api/cms/content/getListDetail");
        VipAjaxCallback<DarenListResp> callback = new VipAjaxCallback<DarenListResp>(newParametersUtils.getHeaderMap()){
            @Override
            public void callback(String url, DarenListResp object, AjaxStatus status){
                super.callback(url, object, status);
                boolean success;
                if (object != null && 100200 == object.code) {
                    success = true;
                    if(isRefresh || noteData == null || noteData.talentNotes == null){
                        noteData = object.data;
                    } else {
                        noteData.talentNotes.addAll(object.data.talentNotes);
                    }
                    // Every successful page rewrites the cache file with all notes held so far,
                    // not only the new page.
                    saveCache();
                } else {
                    success = false;
                }
                if(tCallBack != null){
                    // The callback receives the whole merged note data, not just this page. On
                    // failure it still gets whatever was held before, with success false.
                    tCallBack.callBack(getNoteData(), success);
                }
            }
        };
        new AQuery().ajax(url, DarenListResp.class, callback);
    }

    public void reqTalentBox(String id, final TravelReqCallBack travelReqCallBack){
        TalentBoxParam params = new TalentBoxParam();
        TalentBoxParam.Detail detail = new TalentBoxParam.Detail();
        detail.data.id = id;
        Gson gson = new Gson();
        String detailJson = gson.toJson(detail);
        params.detail = detailJson;
        NewParametersUtils newParametersUtils = new NewParametersUtils(params);
        String url = newParametersUtils.getReqURL("https://api.travelapp.example/mobile-api/cms/content/getListDetail");
        VipAjaxCallback<TalentBoxResp> callback = new VipAjaxCallback<TalentBoxResp>(newParametersUtils.getHeaderMap()){
            @Override
            public void callback(String url, TalentBoxResp object, AjaxStatus status){
                super.callback(url, object, status);
                // Success requires code 100200, but the response data is passed on whenever a
                // response was parsed. A failed call can therefore still deliver data with success
                // false.
                boolean success = (object != null && 100200 == object.code);
                TalentBoxResp.Data data = null;
                if(object != null){
                    data = object.data;
                }

                if(travelReqCallBack != null){
                    travelReqCallBack.callBack(data, success);
                }
            }
        };
        new AQuery().ajax(url, TalentBoxResp.class, callback);
    }

    /**
     * Reads the "talent_list_file" cache. When the cache holds something, noteData is replaced and
     * tCallBack hears true with null data. The outer callback is called with null whether or not
     * anything was cached, which lets initNoteList always go on to refresh.
     */
    public void loadCache(final ICacheCallback callback, final TravelReqCallBack tCallBack){
        FileCacheManager.getInstance().doReadCacheTask(TalentListCacheDataHolder.class, "talent_list_file",
                new ICacheCallback<TalentListCacheDataHolder>() {
                    @Override
                    public void onCacheLoaded(TalentListCacheDataHolder result) {
                        if (result != null) {
                            noteData = result.talentList;
                            if(tCallBack != null){
                                tCallBack.callBack(null, true);
                            }
                        }
                        if (callback != null) {
                            callback.onCacheLoaded(null);
                        }
                    }
                });
    }

    /**
     * Writes the current noteData under the same file name that loadCache reads, so the next
     * initNoteList can show it before the network answers.
     */
    private void saveCache() {
        TalentListCacheDataHolder holder = new TalentListCacheDataHolder();
        holder.talentList = this.noteData;
        FileCacheManager.getInstance().doWriteCacheTask(holder, "talent_list_file");
    }
}
