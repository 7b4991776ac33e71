package com.synerel.vstrip.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 周边风景, 猜你喜欢 请求结果
 */
public class RecmdScenRespData implements Serializable {

	public int count;
	/**
	 * Starts as an empty list, so it is non-null unless replaced.
	 */
	public ArrayList<RecmdScenRespItem> article_list = new ArrayList<RecmdScenRespData.RecmdScenRespItem>();

	public static class RecmdScenRespItem extends FullInfoEntity {

		/**
		 * Each item can hold nested items of its own type, so the structure can be read
		 * recursively.
		 */
		public ArrayList<RecmdScenRespItem> nearbyScen = new ArrayList<RecmdScenRespData.RecmdScenRespItem>();
	}

}
