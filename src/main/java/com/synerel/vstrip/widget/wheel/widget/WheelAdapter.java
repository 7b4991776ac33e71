package com.synerel.vstrip.widget.wheel.widget;

/**
 * 用于联轮轮提供数据的适配器接口
 */
public interface WheelAdapter {
	/**
	 * 在适配器中获取数据项数量它  
	 * @return 适配器的数据项的数量
	 */
	int getItemsCount();
	
	/**
	 * 决定了在轮的适配器中的最大长度。
     * 返回-1指定轮长度，所述适配器自行调整
	 * @return 轮的最大长度或-1
	 */
	int getMaximumLength();

	/**
	 * 获取一些项目文本
	 * @param index 获取项目和文本的索引
	 * @return 项目文本字符串
	 */
	String getItem(int index);
}
