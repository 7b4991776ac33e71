package com.synerel.vstrip.widget.wheel.widget;

/**
 *监听轮子上的项目时点击
 */
public interface OnWheelClickedListener {
    /**
     * 当用户点击轮子上的项目时发生
     * @param wheel 轮的视图 
     * @param itemIndex 在点击项目的索引
     */

    void onItemClicked(WheelView wheel, int itemIndex);
}
