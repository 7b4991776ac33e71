/*
 * Holds serializable favorites data and a queue of favorite actions recorded offline, with one
 * entry per post id. sendAll replays the queue through UserInfo.reqDoFavrite, and removeAll clears
 * it. Entries match by postId alone, so the type is not part of the key.
 */
package com.synerel.vstrip.model.cache;

import com.synerel.vstrip.logic.UserInfo;
import com.synerel.vstrip.model.response.FavorListSingleTypeResp;
import com.synerel.vstrip.model.response.FavoriteListResp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class OfflineData implements Serializable{
	public HashMap<String, FavorListSingleTypeResp> mFavorMap = new HashMap<String, FavorListSingleTypeResp>();

	/**总览列表数据*/
	public FavoriteListResp mineFavorList = new FavoriteListResp();
	public ArrayList<DataInfo> mFavorOffList = new ArrayList<DataInfo>();
	/**
	 * 发送剩余离线点赞信息
	 */
	public void sendAll(){
		ArrayList<DataInfo> copyMap = (ArrayList<DataInfo>) mFavorOffList.clone();
		for (DataInfo dataInfo : copyMap) {
			UserInfo.getInstance().reqDoFavrite(dataInfo.type, dataInfo.postId, dataInfo.del, null);
		}
	}
	public void removeAll(){
		mFavorOffList.clear();
	}
	/**
	 * A post already queued only gets its del overwritten and keeps its old type, e.g. queuing
	 * post p with del 0 and then 1 leaves one entry with del 1.
	 */
	public void addFavorItem(String type, String postID, int del){
		for (DataInfo dataInfo : mFavorOffList) {
			if(postID == null ? dataInfo.postId == null : postID.equals(dataInfo.postId)){
				dataInfo.del = del;
				return;
			}
		}

		mFavorOffList.add(new DataInfo(type, postID, del));
	}
	/**
	 * type and del play no part in matching; with several entries for one id, the last match goes,
	 * and at most one entry per call.
	 */
	public void removeFavorItem(String type, String postId, int del){
		if(mFavorOffList.size()<1) return;
		DataInfo remove = null;
		for (DataInfo info : mFavorOffList) {
			if(postId == null ? info.postId == null : postId.equals(info.postId)){
				remove = info;
			}
		}
		if(remove!=null) mFavorOffList.remove(remove);
	}

	/**
	 * Inner non-static class, so serializing an entry also serializes its enclosing OfflineData.
	 */
	public class DataInfo implements Serializable{
		public String postId;
		public int del;
		public String type;
		/**
		 * Leaves type null.
		 */
		public DataInfo(String postId, int del) {
			this.postId = postId;
			this.del = del;
		}
		public DataInfo(String type, String postId, int del) {
			this.type = type;
			this.postId = postId;
			this.del = del;
		}

	}

}
