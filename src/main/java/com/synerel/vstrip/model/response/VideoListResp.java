/*
 * Holds video entries as HomeListItem with totalCount; both start initialized, so a new instance
 * reads as zero and empty.
 */
package com.synerel.vstrip.model.response;

import com.synerel.vstrip.model.entity.HomeListItem;

import java.io.Serializable;
import java.util.ArrayList;

public class VideoListResp extends BaseResponse implements Serializable{

	public Data data = new Data();

	public static class Data implements Serializable{

		/**
		 * totalCount is stored separately and is not recomputed from videos.size().
		 */
		public int totalCount = 0;
		public ArrayList<HomeListItem> videos = new ArrayList<>();
	}
}
