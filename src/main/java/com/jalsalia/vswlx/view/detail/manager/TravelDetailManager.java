/*
 * Process-wide singleton that fetches product detail and vendor info with AQuery. Each request
 * fills a request object, adds the user token and secret when the stored token is non-empty, and
 * lets ParametersUtils build the URL and headers for a VipAjaxCallback. The detail result is
 * cached in mDetailData and pushed to the registered listener, so setCallBackDetailListener must
 * be called before requestDetailInfo. The vendor result is copied into a VendorInfo supplied by
 * the caller and reported through a ServerController.
 */
package com.jalsalia.vswlx.view.detail.manager;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.synerel.sdk.api.ParametersUtils;
import com.synerel.sdk.api.VipAjaxCallback;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.jalsalia.vswlx.base.model.ServerController;
import com.jalsalia.vswlx.base.model.ServerErrorResult;
import com.jalsalia.vswlx.base.utils.StringUtil;
import com.jalsalia.vswlx.view.detail.entity.model.ProductDetail;
import com.jalsalia.vswlx.view.detail.entity.model.VendorInfo;
import com.jalsalia.vswlx.view.detail.entity.reponse.GoodDetailResponse;
import com.jalsalia.vswlx.view.detail.entity.reponse.VendorInfoResponse;
import com.jalsalia.vswlx.view.detail.entity.request.GoodDetailRequest;
import com.jalsalia.vswlx.view.detail.entity.request.VendorInfoRequest;

public class TravelDetailManager {
    private AQuery mAquery;
    /**
     * The last detail result: replaced on success, set to null on any failure.
     */
    private ProductDetail mDetailData;

    public interface CallBackDetailListener {
        public void successCallBack(ProductDetail detailData);

        public void failCallBack(String errorMsg);
    }

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile TravelDetailManager managerInstance;
    /**
     * Only one listener is held; the callback uses whichever listener is set when the response
     * arrives.
     */
    private CallBackDetailListener mCallBackDetailListener;

    private TravelDetailManager() {
        mAquery = new AQuery();
    }

    public static TravelDetailManager getInstance() {
        if (managerInstance == null) {
            synchronized (TravelDetailManager.class) {
                if (managerInstance == null) {
                    managerInstance = new TravelDetailManager();
                }
            }
        }
        return managerInstance;
    }

    public void setCallBackDetailListener(CallBackDetailListener action) {
        mCallBackDetailListener = action;
    }

    public void requestDetailInfo(String gid) {
        GoodDetailRequest mRequest = new GoodDetailRequest();
        mRequest.productId = gid;
        // getUserToken must return non-null because length() is called on it; with an empty token
        // the request goes out without user fields.
        String user_token = UserEntityKeeper.readAccessToken().getUserToken();
        if (user_token.length() != 0) {
            mRequest.user_token = UserEntityKeeper.readAccessToken().getUserToken();
            mRequest.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
        }
        // ParametersUtils is built from the request as already filled, and this one instance
        // supplies both the URL and the header map.
        ParametersUtils mParametersUtils = new ParametersUtils(mRequest);
        String requestUrl = mParametersUtils.getReqURL("https://api.shop.example/mobile-veronica-mip/vpms/goods/detail");
        VipAjaxCallback<GoodDetailResponse> callBack = new VipAjaxCallback<GoodDetailResponse>(mParametersUtils.getHeaderMap()) {
            @Override
            public void callback(String url, GoodDetailResponse object, AjaxStatus status) {
                super.callback(url, object, status);
                // Success needs a non-null body with code 100200; anything else, including a
                // transport failure with a null body, takes the fail branch.
                if (object != null && object.code == 100200) {
                    mDetailData = object.data;
                    // The cache is written before the listener runs, so getDetailData called
                    // inside successCallBack already returns this result.
                    mCallBackDetailListener.successCallBack(mDetailData);
                } else {
                    mDetailData = null;
                    // Falls back to "" when emptyOrNull reports the status message as empty.
                    String errorMessage = StringUtil.emptyOrNull(status.getMessage()) ? "" : status.getMessage();
                    mCallBackDetailListener.failCallBack(errorMessage);
                }
            }
        };
        // AQuery's ajax is asynchronous, so this method returns before either listener method
        // runs.
        mAquery.ajax(requestUrl, GoodDetailResponse.class, callBack);
    }

    /**
     * Fills the caller's info object in place instead of returning data; mServerController reports
     * completion.
     */
    public void requestVendorInfo(final VendorInfo info, long proudctId, final ServerController mServerController) {
        VendorInfoRequest mRequest = new VendorInfoRequest();
        mRequest.productId = proudctId;
        String user_token = UserEntityKeeper.readAccessToken().getUserToken();
        if (user_token.length() != 0) {
            mRequest.user_token = UserEntityKeeper.readAccessToken().getUserToken();
            mRequest.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
        }
        ParametersUtils mParametersUtils = new ParametersUtils(mRequest);
        String requestUrl = mParametersUtils.getReqURL("https://api.shop.example/mobile-veronica-mip/vpms/goods/get_vendor_info/v1");
        VipAjaxCallback<VendorInfoResponse> callBack = new VipAjaxCallback<VendorInfoResponse>(mParametersUtils.getHeaderMap()) {
            @Override
            public void callback(String url, VendorInfoResponse object, AjaxStatus status) {
                super.callback(url, object, status);
                // Unlike the detail call, a null data field also counts as a failure here.
                if (object != null && object.data != null && object.code == 100200) {
                    VendorInfo vendorInfo = object.data;
                    info.vendor_code = vendorInfo.vendor_code;
                    info.confirmType = vendorInfo.confirmType;
                    info.deduction = vendorInfo.deduction;
                    String temp = vendorInfo.phone;
                    // 区号后插入分隔符
                    if (temp != null && temp.length() >= 3) {
                        temp = temp.substring(0, 3) + "-" + temp.substring(3);
                    }
                    info.phone = temp;
                    info.productId = vendorInfo.productId;
                    info.sales_model = vendorInfo.sales_model;
                    info.tips = vendorInfo.tips;
                    info.vendor_id = vendorInfo.vendor_id;
                    info.vendor_name = vendorInfo.vendor_name;
                    // Called only after every field of info has been copied.
                    mServerController.businessSuccess();
                } else {
                    String errorMessage = StringUtil.emptyOrNull(status.getMessage()) ? "" : status.getMessage();
                    mServerController.businessFail(new ServerErrorResult(errorMessage));
                }
            }
        };
        mAquery.ajax(requestUrl, VendorInfoResponse.class, callBack);
    }

    /**
     * Returns null before any detail response arrives and after a failed one.
     */
    public ProductDetail getDetailData() {
        return mDetailData;
    }


}
