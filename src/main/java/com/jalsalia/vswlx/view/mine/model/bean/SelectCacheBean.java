/*
 * Lazily created singleton holding the passengers chosen so far; the list starts empty and can be
 * replaced as a whole.
 */
package com.jalsalia.vswlx.view.mine.model.bean;

import com.jalsalia.vswlx.view.mine.model.entity.TravellerModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局乘机人选择单例List
 */
public class SelectCacheBean {

    private static SelectCacheBean instance;

    private List<TravellerModel> haveSelectPassList = new ArrayList<TravellerModel>();

    private SelectCacheBean() {

    }
    public static SelectCacheBean getInstance() {
        if (null == instance) {
            instance = new SelectCacheBean();
        }
        return instance;
    }

    /**
     * Returns the live list, so callers' additions and removals change the shared selection
     * directly.
     */
    public List<TravellerModel> getHaveSelectPassList() {
        return haveSelectPassList;
    }

    /**
     * Swaps the reference, not the contents; anyone still holding the old list stops seeing
     * updates.
     */
    public void setHaveSelectPassList(List<TravellerModel> haveSelectPassList) {
        this.haveSelectPassList = haveSelectPassList;
    }
}
