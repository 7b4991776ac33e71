/*
 * Serializable order contact details whose four fields start as empty strings rather than null.
 */
package com.jalsalia.vswlx.view.mine.model.entity;

import java.io.Serializable;

public class ContactInformation implements Serializable
{
	public String contactName = ""; // 联系人姓名

	public String phone = ""; // 联系人电话

	public String email = ""; // 联系人邮箱

	public String remark = ""; // 备注
}
