package com.jalsalia.vswlx.view.mine.model.entity;

import java.io.Serializable;

/**
 * Ids start at 0, strings start empty and gender starts at 2 for unknown, so a new model reads as
 * blank rather than null.
 */
public class TravellerModel implements Serializable {
	public long id = 0; // 乘机人ID

	public long userId=0; // 用户ID

	public String name=""; // 乘机人姓名(包含中文、英文等)

	public long identifyTypeId = 0; // 证件类型ID

	public String identifyTypeDesc=""; // 证件类型文字描述

	public String identityNumber=""; // 证件号码

	public String mobilePhone=""; // 出行人手机号码

	public String firstName=""; // 出行人英文姓

	public String lastName=""; // 出行人英文名

	public byte gender=2; // 出行人性别(2表示未知)

	public String birthday=""; // 出行人生日

	public String countryCode=""; // 国籍代码

	public String countryName=""; // 国籍名
}
