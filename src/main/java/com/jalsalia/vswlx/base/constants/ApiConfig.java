package com.jalsalia.vswlx.base.constants;

/**
 * Full URLs of the module's order, passenger and register APIs. The values follow the debug flag
 * given to SellApp.init; until then the release hosts are used.
 */
public class ApiConfig {

    public static String MIP_HOST;
    public static String SHOP_HOST;
    public static String TRAVEL_HOST;

    public static String API_CREATE_ORDER;
    public static String API_GET_ORDER_LIST;
    public static String API_GET_ORDER_DETAIL;
    public static String API_GET_PASSENGER_LIST;
    public static String API_UPDATE_PASSENGER;
    public static String API_GET_PASSENGER_BY_ARGS;
    public static String API_DELETE_PASSENGER;
    public static String API_GET_CHECK_USERNAME_EXIST;
    public static String API_POST_CHECK_VERIFICATION;

    static {
        init(false);
    }

    /**
     * Debug builds talk to the same gateways over plain http, as the host app's session API does.
     */
    static void init(boolean isDebug) {
        String scheme = isDebug ? "http://" : "https://";
        MIP_HOST = scheme + "mip-api.shop.example";
        SHOP_HOST = scheme + "api.shop.example";
        TRAVEL_HOST = scheme + "api.travel.example";

        API_CREATE_ORDER = SHOP_HOST + "/mobile-api/order/create/v1";
        API_GET_ORDER_LIST = MIP_HOST + "/mobile-mip/vpms/order/list/v1";
        API_GET_ORDER_DETAIL = MIP_HOST + "/mobile-mip/vpms/order/detail/v1";
        API_GET_PASSENGER_LIST = MIP_HOST + "/mobile-mip/vpms/passenger/list/v1";
        API_UPDATE_PASSENGER = MIP_HOST + "/mobile-mip/vpms/passenger/update/v1";
        API_GET_PASSENGER_BY_ARGS = MIP_HOST + "/mobile-mip/vpms/passenger/get/v1";
        API_DELETE_PASSENGER = MIP_HOST + "/mobile-mip/vpms/passenger/delete/v1";
        API_GET_CHECK_USERNAME_EXIST = TRAVEL_HOST + "/mobile-api/vpms/check_username_exist/v1";
        API_POST_CHECK_VERIFICATION = TRAVEL_HOST + "/mobile-api/vpms/check_register_verification/v1";
    }
}
