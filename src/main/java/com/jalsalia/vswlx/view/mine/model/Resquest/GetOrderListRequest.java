/*
 * Request for one page of orders filtered by product type, where 0 asks for all types.
 */
package com.jalsalia.vswlx.view.mine.model.Resquest;

import com.jalsalia.vswlx.base.network.BaseRequest;

public class GetOrderListRequest extends BaseRequest {
    public int productType; // 产品业务类型（1宴会，2演出，3邮轮，4证件，5会务，6斗牛，7 包厢，8聚会，9KTV，10饮品，11淘宝，12 美容，全部传0）
    public int pageNo; // 当前页码
    public int pageSize; // 一页数据
}
