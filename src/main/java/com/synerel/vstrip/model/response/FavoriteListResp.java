/*
 * Groups four FullInfoEntity lists, destination, subject, news and talent, each paired with its
 * count stored as a String rather than an int.
 */
package com.synerel.vstrip.model.response;

import com.synerel.vstrip.model.entity.FullInfoEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 我的收藏列表Resp
 *
 */
public class FavoriteListResp extends BaseResponse{
	public Data data = new Data();

	public static class Data implements Serializable {

		/**
		 * None of these lists or counts has an initializer, so each stays null until assigned even
		 * though data itself starts non-null.
		 */
		public ArrayList<FullInfoEntity> destination;
		public String destinationCount;
		public ArrayList<FullInfoEntity> subject;
		public String subjectCount;
		public ArrayList<FullInfoEntity> news;
		public String newsCount;
		public ArrayList<FullInfoEntity> talent;
		public String talentCount;
	}
}
