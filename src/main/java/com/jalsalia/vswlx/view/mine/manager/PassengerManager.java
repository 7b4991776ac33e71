/*
 * Wraps the passenger requests (list, fetch by id, add, update, delete, and the identity-type and
 * country lookups) around one shared AQuery instance, with the same pattern in each. Every method
 * calls businessStart on the supplied ServerController and adds the stored user token and secret
 * to the request when the token is non-empty. It then sends the request as a query URL or, for
 * add, update and delete, as posted form parameters. The callback treats only code 100200 as
 * success. Except for the by-id lookup, it stores the result in a shared holder before
 * businessSuccess: PassengerCachebean for the list, and the DelPassController, AddpassController,
 * IdentityController or CountryController singleton for the rest. Any other outcome calls
 * businessFail with a fixed message.
 */
package com.jalsalia.vswlx.view.mine.manager;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.synerel.sdk.api.ParametersUtils;
import com.synerel.sdk.api.VipAjaxCallback;
import com.synerel.sdk.base.BaseApplication;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.jalsalia.vswlx.base.constants.ApiConfig;
import com.jalsalia.vswlx.base.model.ServerController;
import com.jalsalia.vswlx.base.model.ServerErrorResult;
import com.jalsalia.vswlx.base.network.BaseRequest;
import com.jalsalia.vswlx.base.network.BaseResponse;
import com.jalsalia.vswlx.view.mine.controller.AddpassController;
import com.jalsalia.vswlx.view.mine.controller.CountryController;
import com.jalsalia.vswlx.view.mine.controller.DelPassController;
import com.jalsalia.vswlx.view.mine.controller.IdentityController;
import com.jalsalia.vswlx.view.mine.model.Response.AddPassengerResponse;
import com.jalsalia.vswlx.view.mine.model.Response.DelPassengerResponse;
import com.jalsalia.vswlx.view.mine.model.Response.GetCountryListResponse;
import com.jalsalia.vswlx.view.mine.model.Response.GetIdentifyTypeResponse;
import com.jalsalia.vswlx.view.mine.model.Response.GetPassengerByIdResponse;
import com.jalsalia.vswlx.view.mine.model.Response.GetPassengerResponse;
import com.jalsalia.vswlx.view.mine.model.Resquest.AddPassengerRequest;
import com.jalsalia.vswlx.view.mine.model.Resquest.DoPassengerByIdRequest;
import com.jalsalia.vswlx.view.mine.model.Resquest.GetPassengerRequest;
import com.jalsalia.vswlx.view.mine.model.Resquest.UpdatePassengerByIdRequest;
import com.jalsalia.vswlx.view.mine.model.bean.PassengerCachebean;

/**
 *
 *乘旅客管理类，有查询所有旅客，一般通过回调函数将结果返回
 */
public class PassengerManager {
    /**
     * Single manager; set by getInstance and null before its first call.
     */
    public static PassengerManager instance;
    /**
     * Static but assigned in the private constructor, so it is null until getInstance first builds
     * the manager; every request below goes through it.
     */
    static AQuery aq;//ajax核心类

    /**
     * Uses the application context, so the singleton keeps no Activity alive.
     */
    private PassengerManager() {
        aq = new AQuery(BaseApplication.getAppContext());
    }

    /**
     * Checks without a lock for the usual case, then again under the class lock, so concurrent
     * first calls still create only one manager.
     */
    public static PassengerManager getInstance() {
        if (instance == null) {
            synchronized (PassengerManager.class) {
                if (instance == null) {
                    instance = new PassengerManager();
                }
            }
        }
        return instance;
    }

    /**
     *获取所有有乘机人
     */
    public void getAllPassengerManagers(int pageindex,
                                        final ServerController controller) {
        controller.businessStart();
        GetPassengerRequest request = new GetPassengerRequest();
        // When the stored token is empty the request carries no user_token or userSecret;
        // otherwise both are read again from the keeper.
        String token = UserEntityKeeper.readAccessToken().getUserToken();
        if (token.length() != 0) {
            request.user_token = UserEntityKeeper.readAccessToken().getUserToken();
            request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
        }

        ParametersUtils mParams = new ParametersUtils(request);
        // GET-style call: ParametersUtils turns the request fields into query parameters of the
        // list URL and supplies the headers for the callback.
        String url = mParams.getReqURL(ApiConfig.API_GET_PASSENGER_LIST);
        VipAjaxCallback<GetPassengerResponse> callback = new VipAjaxCallback<GetPassengerResponse>(mParams.getHeaderMap()) {

            @Override
            public void callback(String url, GetPassengerResponse object, AjaxStatus status) {
                super.callback(url, object, status);
                // A null object (no parsed reply) fails the same way as a reply with any code
                // other than 100200.
                if (object != null && object.code == 100200) {
                    //保存查询得到的乘机人信息
                    PassengerCachebean.getInstance().passengerList = object.data;
                    controller.businessSuccess();
                } else {
                    controller.businessFail(new ServerErrorResult("信息获取失败"));
                }
            }
        };
        aq.ajax(url, GetPassengerResponse.class, callback);
    }

    /**
     *更新乘机人
     */
    public void updatePassenger(final ServerController controller,UpdatePassengerByIdRequest request) {
        controller.businessStart();
        String token = UserEntityKeeper.readAccessToken().getUserToken();
        if (token.length() != 0) {
            request.user_token = UserEntityKeeper.readAccessToken().getUserToken();
            request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
        }

        ParametersUtils mParams = new ParametersUtils(request);
        VipAjaxCallback<BaseResponse> callback = new VipAjaxCallback<BaseResponse>(mParams.getHeaderMap()) {

            @Override
            public void callback(String url, BaseResponse object, AjaxStatus status) {
                super.callback(url, object, status);
                if (object != null && object.code == 100200) {
                    controller.businessSuccess();
                } else {
                    controller.businessFail(new ServerErrorResult("修改失败"));
                }
            }
        };
        // Posted as form parameters from getReqMap; the reply only signals success or failure, and
        // nothing is cached.
        aq.ajax(ApiConfig.API_UPDATE_PASSENGER, mParams.getReqMap(), BaseResponse.class, callback);
    }

    /**
     * 按照条件获取乘机人
     */
    public void getPassengerManagersByWhereArgs(int passengerid,
                                                final ServerController controller) {
        controller.businessStart();
        DoPassengerByIdRequest request = new DoPassengerByIdRequest();
        request.passengerId = passengerid;
        String token = UserEntityKeeper.readAccessToken().getUserToken();
        if (token.length() != 0) {
            request.user_token = UserEntityKeeper.readAccessToken().getUserToken();
            request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
        }

        ParametersUtils mParams = new ParametersUtils(request);
        String url = mParams.getReqURL(ApiConfig.API_GET_PASSENGER_BY_ARGS);
        VipAjaxCallback<GetPassengerByIdResponse> callback = new VipAjaxCallback<GetPassengerByIdResponse>(mParams.getHeaderMap()) {

            @Override
            public void callback(String url, GetPassengerByIdResponse object, AjaxStatus status) {
                super.callback(url, object, status);
                if (object != null && object.code == 100200) {
                    controller.businessSuccess();
                } else {
                    controller.businessFail(new ServerErrorResult("修改失败"));
                }
            }
        };
        aq.ajax(url, GetPassengerByIdResponse.class, callback);
    }

    /**
     *删除乘机人
     */
    public void deletePassenger(int passengerid,
                                final ServerController controller) {
        controller.businessStart();
        DoPassengerByIdRequest request = new DoPassengerByIdRequest();
        request.passengerId = passengerid;
        String token = UserEntityKeeper.readAccessToken().getUserToken();
        if (token.length() != 0) {
            request.user_token = UserEntityKeeper.readAccessToken().getUserToken();
            request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
        }
        // The delete is sent as form parameters from getReqMap rather than as a query URL.
        ParametersUtils mParams = new ParametersUtils(request);
        VipAjaxCallback<DelPassengerResponse> callback = new VipAjaxCallback<DelPassengerResponse>(mParams.getHeaderMap()) {

            @Override
            public void callback(String url, DelPassengerResponse object, AjaxStatus status) {
                super.callback(url, object, status);
                if (object != null && object.code == 100200) {
                    DelPassController delPassCon = DelPassController.getInstance();
                    delPassCon.setDelpassResp(object);
                    controller.businessSuccess();
                } else {
                    controller.businessFail(new ServerErrorResult("删除失败"));
                }
            }
        };
        aq.ajax(ApiConfig.API_DELETE_PASSENGER, mParams.getReqMap(), DelPassengerResponse.class, callback);
    }

    /**
     *添加乘机人
     */
    public void addPassenger(final ServerController controller,AddPassengerRequest request) {
        controller.businessStart();

        String token = UserEntityKeeper.readAccessToken().getUserToken();
        if (token.length() != 0) {
            request.user_token = UserEntityKeeper.readAccessToken().getUserToken();
            request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
        }

        ParametersUtils mParams = new ParametersUtils(request);
        VipAjaxCallback<AddPassengerResponse> callback = new VipAjaxCallback<AddPassengerResponse>(mParams.getHeaderMap()) {

            @Override
            public void callback(String url, AddPassengerResponse object, AjaxStatus status) {
                super.callback(url, object, status);
                if (object != null && object.code == 100200) {
                    AddpassController addpassControl = AddpassController.getInstance();
                    addpassControl.setAddpassResp(object);
                    controller.businessSuccess();
                } else {
                    controller.businessFail(new ServerErrorResult("添加失败"));
                }
            }
        };
        // Posted to a fixed address rather than one taken from ApiConfig.
        aq.ajax("https://mip-api.shop.example/mobile-mip/vpms/passenger/create/v1", mParams.getReqMap(), AddPassengerResponse.class, callback);
    }
    /**
     *查询证件类型接口
     */
    public void getIdentity(final ServerController controller) {
        controller.businessStart();
        BaseRequest request = new BaseRequest();
        String token = UserEntityKeeper.readAccessToken().getUserToken();
        if (token.length() != 0) {
            request.user_token = UserEntityKeeper.readAccessToken().getUserToken();
            request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
        }

        ParametersUtils mParams = new ParametersUtils(request);
        // GET-style call to a fixed address; ParametersUtils appends the credential fields, if
        // any, as query parameters.
        String url = mParams.getReqURL("https://mip-api.shop.example/mobile-mip/vpms/passenger/get_identify_list/v1");
        VipAjaxCallback<GetIdentifyTypeResponse> callback = new VipAjaxCallback<GetIdentifyTypeResponse>(mParams.getHeaderMap()) {

            @Override
            public void callback(String url, GetIdentifyTypeResponse object, AjaxStatus status) {
                super.callback(url, object, status);
                if (object != null && object.code == 100200) {
                    IdentityController identityControl = IdentityController.getInstance();
                    identityControl.setTypeResponse(object);
                    controller.businessSuccess();
                } else {
                    controller.businessFail(new ServerErrorResult("添加失败"));
                }
            }
        };
        aq.ajax(url, GetIdentifyTypeResponse.class, callback);
    }

    /**
     * 获取国家列表接口
     */
    public void getCountry(final ServerController controller) {
        controller.businessStart();
        BaseRequest request = new BaseRequest();
        String token = UserEntityKeeper.readAccessToken().getUserToken();
        if (token.length() != 0) {
            request.user_token = UserEntityKeeper.readAccessToken().getUserToken();
            request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
        }

        ParametersUtils mParams = new ParametersUtils(request);
        String url = mParams.getReqURL("https://mip-api.shop.example/mobile-mip/vpms/passenger/get_country_list/v1");
        VipAjaxCallback<GetCountryListResponse> callback = new VipAjaxCallback<GetCountryListResponse>(mParams.getHeaderMap()) {

            @Override
            public void callback(String url, GetCountryListResponse object, AjaxStatus status) {
                super.callback(url, object, status);
                // As in the other lookups, only code 100200 stores the reply; on failure the
                // CountryController keeps whatever it held before.
                if (object != null && object.code == 100200) {
                    CountryController countryControl = CountryController.getInstance();
                    countryControl.setCountryListResponse(object);
                    controller.businessSuccess();
                } else {
                    controller.businessFail(new ServerErrorResult("添加失败"));
                }
            }
        };
        aq.ajax(url, GetCountryListResponse.class, callback);
    }
}
