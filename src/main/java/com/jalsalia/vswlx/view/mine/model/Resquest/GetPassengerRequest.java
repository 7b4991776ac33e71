/*
 * Paged passenger request; without changes it asks for the first page of 30 results.
 */
package com.jalsalia.vswlx.view.mine.model.Resquest;

import com.jalsalia.vswlx.base.network.BaseRequest;

public class GetPassengerRequest extends BaseRequest {
	public int page = 1; // 分页的第几页
	public int count = 30; // 每页的结果数目, -1表示全部
}
