/*
 * Talks to the invoice endpoints through one shared AQuery held by a lazily built singleton.
 * addOrUpdateInvoice copies a form bean into an AddOrUpdateRequest and posts it as a parameter
 * map. getInvoice sends an InvoiceGetRequest folded into the URL and reports the result to the
 * registered CallBackListener. Both requests carry the user's token and secret only when the
 * stored token is non-empty. The listener is shared state, so the last one passed to
 * setCallBackListener receives every later getInvoice result.
 */
package com.jalsalia.vswlx.view.invoice.controller;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.synerel.sdk.api.ParametersUtils;
import com.synerel.sdk.api.VipAjaxCallback;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.jalsalia.vswlx.base.utils.StringUtil;
import com.jalsalia.vswlx.view.invoice.model.bean.InvoiceParamBean;
import com.jalsalia.vswlx.view.invoice.request.AddOrUpdateRequest;
import com.jalsalia.vswlx.view.invoice.request.InvoiceGetRequest;
import com.jalsalia.vswlx.view.invoice.response.AddOrUpdateResponse;
import com.jalsalia.vswlx.view.invoice.response.InvoiceGetResponse;

import java.util.Map;

public class InvoiceManager {
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile InvoiceManager managerInstance;
    private AQuery mAquery = new AQuery();

    // 单例
    public static InvoiceManager getInstance() {
        if (managerInstance == null) {
            synchronized (InvoiceManager.class) {
                // The second null test runs under the lock, so two threads that both passed the
                // first test still create only one instance. The first test lets later calls skip
                // the lock.
                if (managerInstance == null) {
                    managerInstance = new InvoiceManager();
                }
            }
        }
        return managerInstance;
    }

    /**
     * Private, so getInstance is the only way to obtain the manager.
     */
    private InvoiceManager(){
    }

    // 添加或修改发票信息
    public void addOrUpdateInvoice(InvoiceParamBean invoiceBean) {
        AddOrUpdateRequest request = new AddOrUpdateRequest();
        request.invoiceRise = invoiceBean.getInvoiceRise();
        request.recipient = invoiceBean.getRecipient();
        request.regionCode = invoiceBean.getRegionCode();
        request.address = invoiceBean.getAddress();
        request.phone = invoiceBean.getPhone();
        request.postCode = invoiceBean.getPostCode();
        String userToken = UserEntityKeeper.readAccessToken().getUserToken();
        // With an empty token, user_token and userSecret stay unset and the request goes out
        // without user credentials.
        if (userToken.length() != 0){
            request.user_token = UserEntityKeeper.readAccessToken().getUserToken();
            request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
        }
        // The parameter map and the headers given to the callback both come from this one
        // ParametersUtils, so they are built from the same request object.
        ParametersUtils parametersUtils = new ParametersUtils(request);
        Map<String, String> params = parametersUtils.getReqMap();
        String url = "https://api.example/invoice/add_or_update/v1";

        VipAjaxCallback<AddOrUpdateResponse> callback = new VipAjaxCallback<AddOrUpdateResponse>(parametersUtils.getHeaderMap()) {
            @Override
            public void callback(String url, AddOrUpdateResponse object, AjaxStatus status) {
                super.callback(url, object, status);
                if (object != null && object.code == 100200) {
                }
            }
        };
        // Because a parameter map is passed, AQuery sends the fields as a POST body.
        mAquery.ajax(url, params, AddOrUpdateResponse.class, callback);
    }

    private CallBackListener mCallDetailListener;
    /**
     * Receives the outcome of getInvoice: successCallBack gets the fetched bean, and failCallBack
     * gets a message that may be empty.
     */
    public interface CallBackListener {
        public void successCallBack(InvoiceParamBean detail);
        public void failCallBack(String errorMessage);
    }
    /**
     * Replaces any earlier listener; only the most recent one is called.
     */
    public void setCallBackListener(CallBackListener action) {
        mCallDetailListener = action;
    }

    // 查询发票信息
    public void getInvoice() {
        InvoiceGetRequest request = new InvoiceGetRequest();
        String userToken = UserEntityKeeper.readAccessToken().getUserToken();
        if (userToken.length() != 0){
            request.user_token = UserEntityKeeper.readAccessToken().getUserToken();
            request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
        }
        ParametersUtils parametersUtils = new ParametersUtils(request);
        // getReqURL puts the request fields into the URL, unlike the add call, which sends them as
        // a map.
        String url = parametersUtils.getReqURL("https://api.example/invoice/get/v1");

        VipAjaxCallback<InvoiceGetResponse> callback = new VipAjaxCallback<InvoiceGetResponse>(parametersUtils.getHeaderMap()) {
            @Override
            public void callback(String url, final InvoiceGetResponse object, AjaxStatus status) {
                super.callback(url, object, status);
                // Success needs a non-null response whose code equals 100200. A success code with
                // null data still goes to failCallBack, with an empty message, so InvoiceFragment
                // shows no toast.
                if (object != null && object.code == 100200) {
                    if (object.data != null){  // 保存数据
                        // Sets useInvoice to 1, which InvoiceFragment.initData treats as the
                        // need-invoice choice, showing the detail section.
                        object.data.setUseInvoice(1);
                        mCallDetailListener.successCallBack(object.data);
                    } else { // 失败回调
                        mCallDetailListener.failCallBack("");
                    }
                } else {
                    // The failure text comes from the AjaxStatus; a null or empty status message
                    // becomes an empty string.
                    String mess = "";
                    if (StringUtil.emptyOrNull(status.getMessage())){ // 错误提示
                        mess = "";
                    } else {
                        mess = status.getMessage();
                    }
                    mCallDetailListener.failCallBack(mess);
                }
            }
        };
        // No parameter map is passed, so AQuery issues a GET on the built URL.
        mAquery.ajax(url, InvoiceGetResponse.class, callback);
    }

}
