package com.synerel.vstrip.widget.wheel.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 轮子的适配器接口。 可以自定义选取框样式
 */
public interface WheelViewAdapter {
	/**
	 * 获取项目的数量
	 * 
	 * @return
	 */
	int getItemsCount();

	/**
	 * 获取指定索引的项目的视图。
	 * 
	 * @param index
	 *            获取项目以及视图的索引
	 * @param convertView
	 *            实例化或许能被用
	 * @param parent
	 *            在这个项目视图会Attached
	 * @return 项目视图 
	 */
	View getItem(int index, View convertView, ViewGroup parent);

	/**
	 * 获取项目view实在不存在或索引超出范围。通常这是一个空的视图是作为隐藏数据项的活动
	 * 索引超出滚动程序的上限和下限。
	 * 
	 * @param convertView 还能用
	 * @param parent 在这个项目视图会Attached.
	 * @return 
	 */
	View getEmptyItem(View convertView, ViewGroup parent);

	/**
	 * 注册一个用于广播事件的Observer，这是当数据集改变或者失效时
	 * 
	 * @param observer
	 *            注册的observer.
	 * @see #unregisterDataSetObserver(DataSetObserver)
	 */
	void registerDataSetObserver(DataSetObserver observer);

	/**
	 * 取消注册一个用于广播事件的Observer，这是当数据集改变或者失效时
	 * 
	 * @param observer
	 *            未注册的observer
	 * @see #registerDataSetObserver(DataSetObserver)
	 */
	void unregisterDataSetObserver(DataSetObserver observer);
}
