package com.jalsalia.vswlx.view.list.manager;

import android.content.Intent;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.synerel.sdk.api.ParametersUtils;
import com.synerel.sdk.api.VipAjaxCallback;
import com.synerel.sdk.base.LocalBroadcasts;
import com.jalsalia.vswlx.base.network.BaseResponse;
import com.jalsalia.vswlx.view.list.model.Product;
import com.jalsalia.vswlx.view.list.model.request.GetGoodsListRequest;

import java.util.ArrayList;

/**
 * Process-wide singleton that pages the product list. Results are kept in one shared list and
 * announced by a local broadcast on the caller's action: message_code 1 on success (0 on
 * failure), message_content "1" when the page brought no product and "0" otherwise.
 * "GET_GOODS_LIST_ACTION" replaces the kept list with the first page; any other action appends.
 */
public class GoodListManager {
    private static final String GET_GOODS_LIST_ACTION = "GET_GOODS_LIST_ACTION";
    private static final String GOODS_LIST_URL = "https://api.shop.example/mobile-veronica-mip/vpms/goods/list";
    private static final int SUCCESS_CODE = 100200;

    private static GoodListManager managerInstance;
    private AQuery mAquery;
    private ArrayList<Product> mGoodList = new ArrayList<Product>();
    private int mAllListCount;

    private GoodListManager() {
        mAquery = new AQuery();
    }

    public static synchronized GoodListManager getInstance() {
        if (managerInstance == null) {
            managerInstance = new GoodListManager();
        }
        return managerInstance;
    }

    /**
     * The products loaded so far; the same list object is kept and refilled.
     */
    public ArrayList<Product> getGoodList() {
        return mGoodList;
    }

    /**
     * Number of products the server has for the current filters.
     */
    public int getAllListCount() {
        return mAllListCount;
    }

    public void getProductListInfo(GetGoodsListRequest request, final String action) {
        ParametersUtils parametersUtils = new ParametersUtils(request);
        String url = parametersUtils.getReqURL(GOODS_LIST_URL);
        VipAjaxCallback<GoodsListResponse> callback = new VipAjaxCallback<GoodsListResponse>(parametersUtils.getHeaderMap()) {
            @Override
            public void callback(String url, GoodsListResponse object, AjaxStatus status) {
                super.callback(url, object, status);
                Intent it = new Intent(action);
                if (object != null && object.code == SUCCESS_CODE && object.data != null) {
                    if (GET_GOODS_LIST_ACTION.equals(action)) {
                        mGoodList.clear();
                    }
                    boolean empty = object.data.list == null || object.data.list.isEmpty();
                    if (!empty) {
                        mGoodList.addAll(object.data.list);
                    }
                    mAllListCount = object.data.total;
                    it.putExtra("message_code", 1);
                    it.putExtra("message_content", empty ? "1" : "0");
                } else {
                    it.putExtra("message_code", 0);
                    it.putExtra("message_content", object != null ? object.msg : status.getMessage());
                }
                LocalBroadcasts.sendLocalBroadcast(it);
            }
        };
        mAquery.ajax(url, GoodsListResponse.class, callback);
    }

    /**
     * Reply of the product list request.
     */
    public static class GoodsListResponse extends BaseResponse {
        public GoodsListData data;
    }

    public static class GoodsListData {
        public int total;
        public ArrayList<Product> list;
    }
}
