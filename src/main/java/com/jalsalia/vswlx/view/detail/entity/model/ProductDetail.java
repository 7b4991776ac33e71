/*
 * Serializable holder for one product's detail. TravelDetailManager stores the data of a
 * GoodDetailResponse as this type and passes it to its listener. sn and the description strings
 * start as empty strings and the image and price lists start as empty lists, while the other
 * reference fields start as null until something sets them.
 */
package com.jalsalia.vswlx.view.detail.entity.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductDetail implements Serializable {
    //商品ID
    public long productId;
    //商品条形码
    public String sn="";
    //售卖开始时间
    public long saleFrom;
    //售卖结束时间
    public long saleTo;

    //商品标题
    public String title;

    //副标题
    public String subTitle;

    //起始地点
    public String departure;
    //目的地点
    public String destination;
    //价格
    public String oriPrice;
    public String salePrice;

    //产品类型 或者叫凭单类型
    public int productType;
    //标签
    public String tags;

    //旅行天数
    public String travelDays;

    //最小售卖数量
    public Integer minSaleNum;
    //最大售卖数量
    public Integer maxSaleNum;

    public String ticketFlag;

    //类目名称
    public String categoryName;

    //商品图片
    public ArrayList<String> listImg = new ArrayList<>();


    //签证说明
    public String visaDesc;

    //价格日历
    public ArrayList<ProductDatePrice> priceList = new ArrayList<>();

    //商品亮点
    public String prdHighlights="";

    //费用说明
    public String feeDesc="";

    //预订须知
    public String bookDesc="";

    //行程详情
    public String tripsDetail="";

    //相关商品
    public String relatedProducts="";

    public String routeType;

    // 确认方式类型
    public int confirmType;
    public String shareUrl;

    // 推荐理由
    public String recommendReason;

    /**
     * Held as a String here, while ProductOrderParam keeps childAllowed as a boolean, so copying
     * between them needs a conversion.
     */
    public String childAllowed;

    //hot和new的标签
    public Integer recommendFlag;
    /**
     * Integer rather than int, like recommendFlag and the sale-number limits, so it can be null
     * and must be checked before unboxing into an int.
     */
    public Integer hotFlag;

    //是否需要详细信息
    public int profileRequire;

    public ArrayList<String> bigImg = new ArrayList<>();//大图
    public ArrayList<String> highLightImg = new ArrayList<>();//亮点特色
    public ArrayList<String> hotImg = new ArrayList<>(); // 为您想到

    /**
     * The field name matches its lowercase type name ticketDetail; the field starts as null.
     */
    public ticketDetail ticketDetail;
}
