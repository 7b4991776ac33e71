/*
 * Serializable country entry with a code, Chinese and English names, and a numeric dialling code.
 */
package com.jalsalia.vswlx.view.mine.model.entity;

import java.io.Serializable;

public class CountryModel implements Serializable{
    public String code; // 国家代码

    public String name; // 中文名称

    public String englishName; // 英文名称

    public int phoneCode; // 国家电话代码，如中国86
}
