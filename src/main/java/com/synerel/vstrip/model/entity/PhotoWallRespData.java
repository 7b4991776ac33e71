/*
 * Photo wall response holding a count and a list of image items with size, post id, title and
 * creation time.
 */
package com.synerel.vstrip.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * photo wall 旅游照片墙返回数据
 */
public class PhotoWallRespData implements Serializable {

	/**
	 * Stored as received; it is not derived from list.size().
	 */
	public int count;
	public ArrayList<PhotoWallRespItem> list;
	
	/**
	 * Width and height are ints and createTime is a long, unlike the string fields elsewhere.
	 */
	public static class PhotoWallRespItem implements Serializable {

		/**
		 * 创建时间
		 */
		public long createTime;
		/**
		 * 图片的高度
		 */
		public int height;
		/**
		 * 贴子id
		 */
		public String postId;
		/**
		 * 描述
		 */
		public String imageTitle;
		/**
		 * 宽度
		 */
		public int width;
		
		public String imageUrl;
		public String url; //同imageUrl
	}
	
	
}
