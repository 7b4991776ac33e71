package com.synerel.vstrip.model.entity;

/**
 * 周边风景, 猜你喜欢 请求参数
 */
public class RecmdScenReqData {

	public String type; // "around" 或 "talent"
	public String subType; // 达人Id, 或 向导Id
	
	public ListData data;
	/**
	 * 查询点
	 */
	public static class ListData {
		/**
		 * Paging window for the request, as an offset and a limit.
		 */
		public int offset;
		public int limit;
	}


}
