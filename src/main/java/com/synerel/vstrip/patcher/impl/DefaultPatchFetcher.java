/*
 * Fetches the list of available patches for a revision with a blocking AQuery request to the
 * patch-info endpoint. It returns null when no network is available, when the status is not HTTP
 * 200, or when the response or its data is missing. Any exception raised while building or sending
 * the request is rethrown as FetchPatchInfoFailedException.
 */
package com.synerel.vstrip.patcher.impl;

import android.content.Context;

import com.ralvevo.jalsalia.patcher.FetchPatchInfoFailedException;
import com.ralvevo.jalsalia.patcher.Patch;
import com.ralvevo.jalsalia.patcher.PatchFetcher;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.synerel.sdk.api.VipAjaxCallback;
import com.synerel.vstrip.model.request.PatcherReqParam;
import com.synerel.vstrip.model.response.PatcherResp;
import com.synerel.vstrip.utils.NewParametersUtils;
import com.synerel.vstrip.utils.Utils;

import java.net.HttpURLConnection;
import java.util.List;

/**
 * 默认补丁信息获取API接口
 *
 */
public class DefaultPatchFetcher implements PatchFetcher {

    /**
     * Sent as the revision request parameter, so the server can choose which patches apply.
     */
    private String revision;

    public DefaultPatchFetcher(String revision) {
        this.revision = revision;
    }


    @Override
    public List<Patch> getPatches(Context context) throws FetchPatchInfoFailedException {
        List<Patch> patches = null;
        // Without a network connection, no request is sent and null is returned without throwing.
        if (Utils.isNetworkAvailable(context)) {
            try {
                //获取所有的补丁包列表
                PatcherReqParam param = new PatcherReqParam();
                param.revision = revision;
                // Builds both the request URL and the header map from the same parameter object.
                NewParametersUtils parametersUtils = new NewParametersUtils(param);
                String url = parametersUtils
                        .getReqURL("http://patch-api.example/mobile-mip/system/patch/info");
                // The override only delegates to super, so the result is read from cb after the
                // request instead of inside this callback.
                VipAjaxCallback<PatcherResp> cb = new VipAjaxCallback<PatcherResp>(parametersUtils.getHeaderMap()) {
                    @Override
                    public void callback(String url, PatcherResp resp, AjaxStatus status) {
                        super.callback(url, resp, status);
                    }
                };
                cb.url(url).type(PatcherResp.class);
                // sync blocks the calling thread until the response arrives, so cb's status and
                // result are filled in afterwards.
                new AQuery().sync(cb);
                PatcherResp result = null;
                // Only status 200 counts. For example, a 500 leaves result null, and the method
                // then returns null.
                if(cb.getStatus().getCode() == HttpURLConnection.HTTP_OK) {
                    result = cb.getResult();
                }
                if(result != null) {
                    if(result.data != null) {
                        // This can still be null if the response lists no patches.
                        patches = result.data.patches;
                    }
                }


            } catch (Exception e) {
                // Also wraps runtime errors, such as a null status from cb.getStatus().
                throw new FetchPatchInfoFailedException("patch download failed", e);
            }
        }
        return patches;
    }
}
