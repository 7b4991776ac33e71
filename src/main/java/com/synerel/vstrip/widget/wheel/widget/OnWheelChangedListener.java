package com.synerel.vstrip.widget.wheel.widget;

/**
 * 当轮子的目前的选取发生改变时发生
 */
public interface OnWheelChangedListener {

	/**
	 * 回调在当前选取的项目发生改变时发生
	 *
	 * @param wheel
	 *            这个轮夫被改变
	 * @param oldValue
	 *            旧的选择
	 * @param newValue
	 *            新的选择
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
