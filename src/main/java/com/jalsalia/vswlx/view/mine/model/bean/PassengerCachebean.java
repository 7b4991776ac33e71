/*
 * Lazily created process-wide holder of a passenger page; passengerList stays null until a caller
 * stores one.
 */
package com.jalsalia.vswlx.view.mine.model.bean;

import com.jalsalia.vswlx.view.mine.model.entity.TravellerPager;

/**
 * 全局获取乘机人信息列表单例Bean
 *
 */
public class PassengerCachebean {

    /**
     * 返回所有乘机人信息列表
     */
    public TravellerPager passengerList = null;

    /**
     * Private, so getInstance is the only way to obtain the shared instance.
     */
    private PassengerCachebean() {

    }

    private static PassengerCachebean instance = null;

    public static PassengerCachebean getInstance() {

        if (null == instance) {

            instance = new PassengerCachebean();

        }

        return instance;

    }

}
