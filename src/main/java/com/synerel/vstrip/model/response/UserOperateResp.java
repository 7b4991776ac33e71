/*
 * Returns a single favorite_id integer, which is zero when unset.
 */
package com.synerel.vstrip.model.response;

/**
 * 用户操作Resp
 *
 */
public class UserOperateResp extends BaseResponse {
	public UserOperateData data;

	public static class UserOperateData {
		public int favorite_id;
	}
}
