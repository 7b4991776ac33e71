package com.synerel.vstrip.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One flat record for several content kinds, so fields unused by a given type or key may stay
 * null.
 */
public class TravelTypeEntity implements Serializable {

    public static final String KEY_SPECIAL = "special";//专题的key
    public static final String KEY_EXPERTDETAIL = "expertDetail";//达人详情的key

    public String type;// 类型
    public String id;// 类型id
    public String name;// 名称
    public String engName;// 英文名称
    public String content;// 内容
    public String img;// 封面图
    public String value;// 数值
    public String paragraph;//专辑详情
    public List<String> photos;//专辑照片列表
    public String key;//json数据中的key
    public String title;
    public long time;//浏览时间
    public String icon;//达人头像
    public String label;//达人标签
    public String subTitle;//达人介绍
    public String link;//分享地址
}
