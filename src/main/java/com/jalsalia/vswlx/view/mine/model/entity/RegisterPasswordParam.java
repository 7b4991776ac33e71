/*
 * Request sending the chosen user name and password for registration.
 */
package com.jalsalia.vswlx.view.mine.model.entity;

import com.jalsalia.vswlx.base.network.BaseRequest;

public class RegisterPasswordParam extends BaseRequest {
	public String userName;
	public String password;
}
