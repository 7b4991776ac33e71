package com.synerel.sdk.pay.model.entity;

/**
 * The pay types offered for the current order and the one the user chose.
 */
public class PayTypeSelectCacheBean {

    private static PayTypeSelectCacheBean sInstance = new PayTypeSelectCacheBean();

    public static PayTypeSelectCacheBean getInstance() {
        return sInstance;
    }

    private PayTypeSelectCacheBean() {
    }

    public PayTypeSelectModel payTypeSelectModel = new PayTypeSelectModel();

    public PayTypeSupportModel payTypeSupportModel = new PayTypeSupportModel();
}
