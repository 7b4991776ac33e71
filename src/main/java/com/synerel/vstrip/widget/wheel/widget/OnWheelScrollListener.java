package com.synerel.vstrip.widget.wheel.widget;

/**
 * 当联动轮发生滚动事件时发生听众界头绪
 */
public interface OnWheelScrollListener{

	/**
	 * 滚动开始回调
	 *
	 * @param wheel
	 *            轮的视图
	 */
	void onScrollingStarted(WheelView wheel);

	/**
	 * 滚动完成回调
	 *
	 * @param wheel
	 *            轮的视
	 */
	void onScrollingFinished(WheelView wheel);

}
