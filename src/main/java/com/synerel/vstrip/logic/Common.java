/*
 * Issues the general content-detail and configuration requests. The detail calls go through a
 * lazily created shared instance, and configuration goes through a static method. Each request
 * wraps its arguments in a Detail object, serialises it with Gson into the request's detail
 * string, and then lets NewParametersUtils build the URL and headers before an asynchronous AQuery
 * call. Detail results go either to a caller-supplied TravelReqCallBack or out as a
 * "common_detail" local broadcast. Configuration is written to preferences instead of being
 * returned.
 */
package com.synerel.vstrip.logic;

import android.content.Intent;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.synerel.sdk.api.VipAjaxCallback;
import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.vstrip.base.TravelReqCallBack;
import com.synerel.vstrip.model.request.CommonDetailReq;
import com.synerel.vstrip.model.request.ConfigReq;
import com.synerel.vstrip.model.response.CommonDetailResp;
import com.synerel.vstrip.model.response.ConfigResp;
import com.synerel.vstrip.utils.NewParametersUtils;
import com.synerel.vstrip.utils.PreferencesUtils;
import com.jalsalia.vswlx.base.utils.SharePreferencesUtil;

public class Common {

    private static Common instance = null;

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static Common getInstance() {
        if(instance == null){
            instance = new Common();
        }

        return instance;
    }

    /**
     * 获取详情 带回调
     * @param postId
     * @param tCallBack
     */
    public void reqDetail(final String postId, final TravelReqCallBack tCallBack){
        CommonDetailReq params = new CommonDetailReq();
        CommonDetailReq.Detail detail = new CommonDetailReq.Detail();
        detail.data.postId = postId;
        // The detail parameter is a JSON string of the Detail object, so the post id travels
        // nested inside it rather than as a field of its own.
        Gson gson = new Gson();
        String detailJson = gson.toJson(detail);
        params.detail = detailJson;
        NewParametersUtils newParametersUtils = new NewParametersUtils(params);
        String url = newParametersUtils.getReqURL("https://api.travelapp.example/mobile-api/cms/content/getDetail");
        VipAjaxCallback<CommonDetailResp> callback = new VipAjaxCallback<CommonDetailResp>(newParametersUtils.getHeaderMap()){
            @Override
            public void callback(String url, CommonDetailResp object, AjaxStatus status){
                super.callback(url, object, status);
                Intent intent = new Intent();
                intent.setAction("common_detail");
                // Success needs both a parsed response and code 100200. Otherwise the callback
                // gets null and false, and when tCallBack is null the result goes nowhere.
                if (object != null && 100200 == object.code) {
                    if(tCallBack != null){
                        tCallBack.callBack(object.data, true);
                    }
                } else {
                    if(tCallBack != null){
                        tCallBack.callBack(null, false);
                    }
                }
            }
        };
        new AQuery().ajax(url, CommonDetailResp.class, callback);
    }

    /**
     * 获取详情
     * @param postId
     */
    public void reqDetail(String postId){
        CommonDetailReq params = new CommonDetailReq();
        CommonDetailReq.Detail detail = new CommonDetailReq.Detail();
        detail.data.postId = postId;
        Gson gson = new Gson();
        String detailJson = gson.toJson(detail);
        params.detail = detailJson;
        NewParametersUtils newParametersUtils = new NewParametersUtils(params);
        String url = newParametersUtils.getReqURL("https://api.travelapp.example/mobile-api/cms/content/getDetail");
        VipAjaxCallback<CommonDetailResp> callback = new VipAjaxCallback<CommonDetailResp>(newParametersUtils.getHeaderMap()){
            @Override
            public void callback(String url, CommonDetailResp object, AjaxStatus status){
                super.callback(url, object, status);
                Intent intent = new Intent();
                intent.setAction("common_detail");
                // Unlike the overload above, this one always sends the broadcast. Only a parsed
                // response with code 100200 adds "message_data", so a receiver that finds no extra
                // should treat the call as failed.
                if (object != null && 100200 == object.code) {
                    intent.putExtra("message_data", object.data);
                }
                LocalBroadcasts.sendLocalBroadcast(intent);
            }
        };
        new AQuery().ajax(url, CommonDetailResp.class, callback);
    }

    /**
     * 获取配置数据
     */
    public static void getConfig() {
        // Being static, this method can run without getInstance. The Detail object is serialised
        // without any fields being set by this code.
        ConfigReq params = new ConfigReq();
        ConfigReq.Detail detail = new ConfigReq.Detail();
        Gson gson = new Gson();
        String detailJson = gson.toJson(detail);
        params.detail = detailJson;
        NewParametersUtils newParametersUtils = new NewParametersUtils(params);
        String url = newParametersUtils.getReqURL("https://api.travelapp.example/mobile-api/cms/getConfig");
        VipAjaxCallback<ConfigResp> callback = new VipAjaxCallback<ConfigResp>(newParametersUtils.getHeaderMap()) {

            @Override
            public void callback(String url, ConfigResp object, AjaxStatus status) {
                super.callback(url, object, status);
                // On success the data is serialised back to JSON and saved under "config_info" in
                // both preference stores, so the two hold the same text. On failure neither store
                // is written, and whatever was saved before stays in place.
                if (object != null && 100200 == object.code) {
                    PreferencesUtils.saveString("config_info", new Gson().toJson(object.data));
                    SharePreferencesUtil.saveString("config_info", new Gson().toJson(object.data));
                }
            }
        };
        new AQuery().ajax(url, ConfigResp.class, callback);
    }
}
