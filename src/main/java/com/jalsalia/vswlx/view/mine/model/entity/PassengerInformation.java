package com.jalsalia.vswlx.view.mine.model.entity;

import java.io.Serializable;

/**
 * certType is a String holding the listed codes, while sex, crowd and birthday are ints.
 */
public class PassengerInformation implements Serializable {
	public String passengerName ; // 姓名

	public String passengerEnName; // 乘机人英文名

	public String passengerEnLastName; // 乘机人英文姓

	public int sex; // 身份证上的性别

	/**
	 * An int here, unlike the String birthday in TravellerModel.
	 */
	public int birthday; // 出生年月，不包含时分秒（身份证上的生日）

	public int certExpirationTime; // 证件有效期

	public String email; // 乘机人邮箱

	public String mobile; // 乘机人手机号码

	public int crowd; // 乘机人种类（1成人，2儿童）

	public String certType; // 乘机人证件类型（1身份证，2护照，3部队身份证，4港澳通行证，5回乡证，6户口簿）

	public String certNo; // 乘机人证件号码

	public String issueAt; // 证件签发机关（选填）

	public String nationality; // 国籍代码（参考国家区号表）

	public boolean subVar; // 子导标识 boolean
}
