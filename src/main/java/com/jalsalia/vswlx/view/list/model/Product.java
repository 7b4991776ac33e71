package com.jalsalia.vswlx.view.list.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A product as listed on the home page and in product lists. Prices are strings as the server
 * sends them; isSaleOut is the text "true" when sold out. isShowTitle is set on the client to show
 * a section title above the first item of a section.
 */
public class Product implements Serializable {
    //商品ID
    public long productId;
    //商品标题
    public String title;
    //售价
    public String salePrice;
    //原价
    public String oriPrice;
    //标签
    public String tags;
    //推荐理由
    public String recommendReason;
    //是否售罄
    public String isSaleOut = "false";
    //列表图
    public ArrayList<String> listImg = new ArrayList<>();
    //大图
    public ArrayList<String> bigImg = new ArrayList<>();
    //热卖图
    public ArrayList<String> hotImg = new ArrayList<>();
    //亮点特色图
    public ArrayList<String> highLightImg = new ArrayList<>();

    public boolean isShowTitle;
}
