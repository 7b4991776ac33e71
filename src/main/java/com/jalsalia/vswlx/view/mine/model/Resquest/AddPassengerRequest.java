package com.jalsalia.vswlx.view.mine.model.Resquest;

import com.jalsalia.vswlx.base.network.BaseRequest;

/**
 * Strings default to empty rather than null. Unset fields send identity type 1 and gender 2, as
 * noted below.
 */
public class AddPassengerRequest extends BaseRequest {
	public String name = ""; // 出行人姓名
	public long identifyTypeId = 1; // 证件类型ID TODO 1表示身份证
	public String identifyTypeDesc = ""; // 证件类型文字描述
	public String identityNumber = ""; // 证件号码
	public String mobilePhone = ""; // 出行人手机号码
	public String firstName = ""; // 出行人英文姓
	public String lastName = ""; // 出行人英文名
	public byte gender = 2; // 出行人性别 TODO 2表示未知
	public String birthday = ""; // 出行人生日，不包含时分秒
	public String countryCode = ""; // 国籍代码 TODO 代码参照国家地区编码
	public String countryName = ""; // 国籍名
}
