/*
 * Counters default to zero and postId to an empty string, while data itself stays null until
 * assigned.
 */
package com.synerel.vstrip.model.response;

import java.io.Serializable;

public class ScenCollectNumResp extends BaseResponse {

	//去过，想去，收藏的人数
	public static class ScenCollectNumData implements Serializable{
		public int wantgo = 0;
		public int collect = 0;
		public int hasgo = 0;
		public String postId = "";
	}

	public ScenCollectNumData data;
}
