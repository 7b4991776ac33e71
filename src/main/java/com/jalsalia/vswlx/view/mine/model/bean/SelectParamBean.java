/*
 * Serializable parameters for the passenger selection screen: how many travellers are needed and
 * which TravelType applies, which stays null unless set.
 */
package com.jalsalia.vswlx.view.mine.model.bean;

import java.io.Serializable;

/**
 * 进入选择乘机人页面的入参信息
 */
public class SelectParamBean implements Serializable {

    /**
     * 出行人数，若为0，代表不填就行
     */
    public int passCounts;

    public enum TravelType {
        /**
         * 京内旅行社
         */
        JN,
        /**
         * 京外旅行社
         */
        JW,
        /**
         * 公安联网
         */
        GA
    }

    public TravelType traveType;

}
