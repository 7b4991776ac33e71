/*
 * Serializable page of passengers: totals, the request that produced it, and that page's results.
 */
package com.jalsalia.vswlx.view.mine.model.entity;

import java.io.Serializable;
import java.util.List;

public class TravellerPager implements Serializable {
	public int total; // 总记录数

	public int pageCount; // 总页数

	/**
	 * Defaults to page 1 of 30, the same defaults as GetPassengerRequest.
	 */
	public static class PageRequest {
		public int page = 1; // 分页的第几页

		public int count = 30; // 每页的结果数目
	}

	public PageRequest pageRequest; // 分页请求参数

	public List<TravellerModel> results; // 当前页乘机人信息

}
