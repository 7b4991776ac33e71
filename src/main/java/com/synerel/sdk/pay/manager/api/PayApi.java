package com.synerel.sdk.pay.manager.api;

/**
 * Addresses of the pay service.
 */
public class PayApi {

    private static final String PAY_HOST = "https://api.shop.example/mobile-api/pay/";

    /**
     * Pays an order: the pay app's parameters, or with operate "wap" the bank's web page.
     */
    public static String getPayUrl() {
        return PAY_HOST + "pay/v1";
    }

    /**
     * Pay types offered to the user.
     */
    public static String getPayTypesUrl() {
        return PAY_HOST + "pay_types/v1";
    }

    /**
     * Banks that take card payments.
     */
    public static String getBankListUrl() {
        return PAY_HOST + "bank_list/v1";
    }
}
