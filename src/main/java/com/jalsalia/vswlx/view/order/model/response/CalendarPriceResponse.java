/*
 * Response of the price calendar call: data holds one page of saleInfo rows plus paging counters.
 * Each saleInfo is one sku date with adult and child prices, vendor prices, stock and locked
 * stock. Prices are kept as strings and stock counts as ints.
 */
package com.jalsalia.vswlx.view.order.model.response;

import com.jalsalia.vswlx.base.network.BaseResponse;

import java.util.ArrayList;

public class CalendarPriceResponse extends BaseResponse {
    public ProductSaleInfoModel data;

    public static class ProductSaleInfoModel {
        public long vendorProductId;
        /**
         * Starts empty, so an object built without rows iterates zero times.
         */
        public ArrayList<saleInfo> data = new ArrayList<saleInfo>();
        public int pageNo; // 用于分页查询，pageNo代表请求的是第几页
        public int pageSize;
        public int pageCnt; // 用于分页查询，表示总共可以拆分的页数
        public int rowCnt; // 用于分页查询，表示总共有多少行记录
    }

    public static class saleInfo {
        public String skuDate;
        public long skuPriceId;
        public String basePrice;// 成人底价
        public String marketPrice;// 成人市场价
        public String singRoomDiff;// 成人单房差
        public int leavings;// 成人剩余库存
        public String childBasePrice;// 儿童底价
        public String childMarketPrice;// 儿童市场价
        public String childSingRoomDiff; // 儿童单房差
        public int childLeavings;// 儿童剩余库存
        public String discount;// 成人折扣
        public String childDiscount;// 儿童折扣
        public long vendorSkuId;
        // 商家结算价相关信息
        public String vendorBasePrice;// 商家成人底价
        public String vendorMarketPrice;// 商家成人市场价
        public String vendorChildBasePrice;// 商家儿童底价
        public String vendorChildMarketPrice;// 商家儿童市场价
        public String vendorSingRoomDiff; // 商家单房差
        public String vendorChildSingRoomDiff;// 商家儿童单房差
        public int shareFlag;// 1:共享库存";0:封闭库存";

        /**
         * Locked counts for adults and children, kept apart from leavings and childLeavings.
         */
        public int lockedStock;
        public int lockedChildStock;
    }
    }
