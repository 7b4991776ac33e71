/*
 * Carries a comment count and a CommentEntity list; data and both fields start initialized, so a
 * new instance reads as zero and empty.
 */
package com.synerel.vstrip.model.response;

import com.synerel.vstrip.model.entity.CommentEntity;

import java.util.ArrayList;

/**
 * ÆÀÂÛ¶àÌõResp
 *
 */
public class CommentListResp extends BaseResponse{
	public Data data = new Data();

	public static class Data {
		/**
		 * count is not derived from entityList.size() and can differ from it.
		 */
		public int count = 0;
		public ArrayList<CommentEntity> entityList = new ArrayList<CommentEntity>();
	}
}
