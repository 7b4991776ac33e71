/*
 * Sends label requests to the content service and passes each reply to a caller-supplied
 * TravelReqCallBack rather than keeping it. One request fetches every label, one searches posts by
 * a set of labels with paging, and one lists the post types those labels have results in. Apart
 * from the shared instance, nothing is kept between calls. refresh, loadMore and refreshByType are
 * presets of searchLabelResult that fix the post type and the offset. Each reply counts as a
 * success only when its code is 100200; otherwise the callback gets null, or an empty list for the
 * type query.
 */
package com.synerel.vstrip.logic;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.synerel.sdk.api.VipAjaxCallback;
import com.synerel.vstrip.base.TravelReqCallBack;
import com.synerel.vstrip.model.entity.LabelInfo;
import com.synerel.vstrip.model.entity.LableSearchResult;
import com.synerel.vstrip.model.request.LabelSearchParam;
import com.synerel.vstrip.model.request.LabelsParam;
import com.synerel.vstrip.model.response.LableListResp;
import com.synerel.vstrip.model.response.LableSearchListResp;
import com.synerel.vstrip.model.response.LableSearchTypeResp;
import com.synerel.vstrip.utils.NewParametersUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签搜索结果
 */
public class Label {
    /**
     * Page size of every label search. Callers pass the offset, so for example the third page
     * starts at 60.
     */
    public static final int LIMIT = 30;


    private static Label instance;

    /**
     * Returns the shared instance, creating it on the first call.
     */
    public static Label getInstance() {
        if (instance == null) {
            instance = new Label();
        }
        return instance;
    }

    private Label() {
    }

    /**
     * 获取所有标签
     */
    public void getLabels(final TravelReqCallBack tCallBack) {
        LabelsParam param = new LabelsParam();
        LabelsParam.Detail detail = new LabelsParam.Detail();
        // Asks for the full label list; no paging fields are set.
        detail.type = "label";
        detail.subType = "all";
        param.detail = new Gson().toJson(detail);

        NewParametersUtils newParametersUtils = new NewParametersUtils(param);
        String url = newParametersUtils.getReqURL("https://mip-api.example/mobile-mip/cms/content/getListDetail");

        VipAjaxCallback<LableListResp> callback = new VipAjaxCallback<LableListResp>(newParametersUtils.getHeaderMap()) {

            @Override
            public void callback(String url, LableListResp object, AjaxStatus status) {
                super.callback(url, object, status);
                boolean isSuccess = false;
                ArrayList<LabelInfo> labels = null;
                // On failure tCallBack still runs, with null and false, so callers must handle a
                // null list.
                if (object != null && object.code == 100200) {
                    isSuccess = true;
                    labels = (ArrayList<LabelInfo>) object.data;//标签list
                }
                tCallBack.callBack(labels, isSuccess);
            }
        };
        new AQuery().ajax(url, LableListResp.class, callback);

    }

    /**
     * 标签搜索
     *
     * @param tCallBack   刷新，分页回调
     * @param postType    post类型，“all”表示不限制
     * @param offset      分页偏移
     * @param isReFresh   是否刷新
     * @param labelBodies 标签
     */
    public void searchLabelResult(List<String> labelBodies, String postType, int offset, boolean isReFresh, final TravelReqCallBack tCallBack) {
        LabelSearchParam param = new LabelSearchParam();
        LabelSearchParam.Detail detail = new LabelSearchParam.Detail();
        detail.type = "post";//查询类型
        detail.subType = "label";//子查询类型
        LabelSearchParam.Detail.Data data = new LabelSearchParam.Detail.Data();
        data.labels = labelBodies;
        // Each page asks for LIMIT (30) items starting at offset.
        data.limit = Label.LIMIT;
        data.offset = offset;
        data.postType = postType;
        detail.data = data;
        param.detail = new Gson().toJson(detail);

        NewParametersUtils newParametersUtils = new NewParametersUtils(param);
        String url = newParametersUtils.getReqURL("https://mip-api.example/mobile-mip/cms/content/getListDetail");

        VipAjaxCallback<LableSearchListResp> callback = new VipAjaxCallback<LableSearchListResp>(newParametersUtils.getHeaderMap()) {

            @Override
            public void callback(String url, LableSearchListResp object, AjaxStatus status) {
                super.callback(url, object, status);
                boolean isSuccess = false;
                LableSearchResult labelSearchResult = null;
                if (object != null && object.code == 100200) {
                    isSuccess = true;

                    labelSearchResult = object.data;
                }
                // Called once per reply, with a null result and false when the code is not 100200.
                tCallBack.callBack(labelSearchResult, isSuccess);
            }
        };
        new AQuery().ajax(url, LableSearchListResp.class, callback);
    }

    public void refresh(List<String> labels, TravelReqCallBack back) {
        // Starts over from offset 0 across all post types.
        searchLabelResult(labels, "all", 0, true, back);
    }

    public void loadMore(List<String> labels, String type, int offset, TravelReqCallBack back) {
        // Next page for one post type. The caller tracks the offset; for example, after two pages
        // of 30 it passes 60.
        searchLabelResult(labels, type, offset, false, back);
    }

    public void refreshByType(List<String> labels, String type, TravelReqCallBack back) {
        // First page for one post type.
        searchLabelResult(labels, type, 0, true, back);
    }

    /**
     * 获取label结果类型名单
     */
    public void getLabelTypes(List<String> labels, final TravelReqCallBack tCallBack) {
        // Uses the same type, subType and labels as the search, but without limit or offset, and
        // is sent to the content-marker endpoint.
        LabelSearchParam param = new LabelSearchParam();
        LabelSearchParam.Detail detail = new LabelSearchParam.Detail();
        detail.type = "post";//查询类型
        detail.subType = "label";//子查询类型
        LabelSearchParam.Detail.Data data = new LabelSearchParam.Detail.Data();
        data.labels = labels;
        detail.data = data;
        param.detail = new Gson().toJson(detail);

        NewParametersUtils newParametersUtils = new NewParametersUtils(param);
        String url = newParametersUtils.getReqURL("https://mip-api.example/mobile-mip/cms/getContentMarker");

        VipAjaxCallback<LableSearchTypeResp> callback = new VipAjaxCallback<LableSearchTypeResp>(newParametersUtils.getHeaderMap()) {

            @Override
            public void callback(String url, LableSearchTypeResp object, AjaxStatus status) {
                super.callback(url, object, status);
                boolean isSuccess = false;
                // On failure the caller gets this empty list, never null.
                List typeList = new ArrayList<>();
                if (object != null && object.code == 100200) {
                    isSuccess = true;
                    // The items are copied into a fresh list rather than passed on directly.
                    typeList.addAll(object.data.items);
                }
                tCallBack.callBack(typeList, isSuccess);
            }
        };
        new AQuery().ajax(url, LableSearchTypeResp.class, callback);
    }

}
