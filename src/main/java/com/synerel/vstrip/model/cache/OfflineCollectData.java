/*
 * Buffers want-go, been and collect changes as lists of post id and flag pairs, so they can be
 * replayed later through UserInfo. The add methods upsert by post id, and the remove methods drop
 * a matching entry. sendAll replays every buffered entry in list order, passing no data and no
 * callback. removeAll empties all three lists; sendAll itself leaves the lists untouched, so a
 * caller clears them with removeAll when that is wanted.
 */
package com.synerel.vstrip.model.cache;

import com.synerel.vstrip.logic.UserInfo;
import com.synerel.vstrip.model.entity.RecmdScenRespData;

import java.io.Serializable;
import java.util.ArrayList;

public class OfflineCollectData implements Serializable
{

	public RecmdScenRespData mWantgo = new RecmdScenRespData();
	public RecmdScenRespData mBeen = new RecmdScenRespData();
	public RecmdScenRespData mCollect = new RecmdScenRespData();
	
	public ArrayList<DataInfo> wantgoList = new ArrayList<DataInfo>();
	public ArrayList<DataInfo> beenList = new ArrayList<DataInfo>();
	public ArrayList<DataInfo> collectList = new ArrayList<DataInfo>();
	
	/**
	 * One buffered change. Being a non-static inner class, each instance also holds a reference to
	 * its enclosing OfflineCollectData, which is serialized along with it.
	 */
	public class DataInfo implements Serializable {
		public String postId;
		public int del;
		
		public DataInfo(String postId, int del) {
			this.postId = postId;
			this.del = del;
		}
	}
	
	// Compares post ids by content, allowing null
	private static boolean samePostId(String first, String second) {
		return first == null ? second == null : first.equals(second);
	}
	
	/**
	 * Keeps at most one entry per post id. A repeat add for the same id overwrites its flag in
	 * place and returns, so add("a", 0) then add("a", 1) leaves a single entry with flag 1.
	 */
	public void addWantgoItem(String postId, int del) {
		for (DataInfo item : wantgoList) {
			if (samePostId(item.postId, postId)) {
				item.del = del;
				return;
			}
		}
		wantgoList.add(new DataInfo(postId, del));
	}
	
	public void removeWantgoItem(String postId, int del) {
		if (wantgoList.size() < 1)
			return;
		
		// The loop does not stop at a match, so if duplicates ever exist, the last matching entry
		// is the one removed.
		DataInfo delItem = null;
		for (DataInfo item : wantgoList) {
			if (samePostId(item.postId, postId)) {
				delItem = item;
			}
		}
		
		if (delItem != null)
			wantgoList.remove(delItem);
	}
	
	public void addBeenItem(String postId, int del) {
		for (DataInfo item : beenList) {
			if (samePostId(item.postId, postId)) {
				item.del = del;
				return;
			}
		}
		beenList.add(new DataInfo(postId, del));
	}
	
	public void removeBeenItem(String postId, int del) {
		if (beenList.size() < 1)
			return;
		
		DataInfo delItem = null;
		for (DataInfo item : beenList) {
			if (samePostId(item.postId, postId)) {
				delItem = item;
			}
		}
		
		if (delItem != null)
			beenList.remove(delItem);
	}
	
	public void addCollectItem(String postId, int del) {
		for (DataInfo item : collectList) {
			if (samePostId(item.postId, postId)) {
				item.del = del;
				return;
			}
		}
		collectList.add(new DataInfo(postId, del));
	}
	
	public void removeCollectItem(String postId, int del) {
		if (collectList.size() < 1)
			return;
		
		DataInfo delItem = null;
		for (DataInfo item : collectList) {
			if (samePostId(item.postId, postId)) {
				delItem = item;
			}
		}
		
		if (delItem != null)
			collectList.remove(delItem);
	}
	
	public void sendAll() {
		// Returns early only when all three lists are empty.
		if (wantgoList.size() < 1 && beenList.size() < 1 && collectList.size() < 1)
			return;
		
		// Iterating a shallow clone keeps the loop from failing if the calls below change the live
		// list while it runs.
		@SuppressWarnings("unchecked")
		ArrayList<DataInfo> tempWantgoList = (ArrayList<DataInfo>) wantgoList.clone();
		for (DataInfo item : tempWantgoList) {
			UserInfo.getInstance().wantgo(item.postId, item.del, null, null);
		}
		
		@SuppressWarnings("unchecked")
		ArrayList<DataInfo> tempBeenList = (ArrayList<DataInfo>) beenList.clone();
		for (DataInfo item : tempBeenList) {
			UserInfo.getInstance().been(item.postId, item.del, null, null);
		}
		
		@SuppressWarnings("unchecked")
		ArrayList<DataInfo> tempCollectList = (ArrayList<DataInfo>) collectList.clone();
		for (DataInfo item : tempCollectList) {
			UserInfo.getInstance().collect(item.postId, item.del, null, null);
		}
	}
	
	public void removeAll() {
		wantgoList.clear();
		beenList.clear();
		collectList.clear();
	}
}
