package com.synerel.sdk.pay.model.entity;

/**
 * Which pay types are offered for the order.
 */
public class PayTypeSupportModel {

    public boolean isWeixinPayEnable;

    public boolean isAliPayEnable;

    public boolean isBankCardEnable;
}
