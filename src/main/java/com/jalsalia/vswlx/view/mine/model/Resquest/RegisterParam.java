/*
 * Request for starting registration, carrying only the mobile number.
 */
package com.jalsalia.vswlx.view.mine.model.Resquest;

import com.jalsalia.vswlx.base.network.BaseRequest;

public class RegisterParam extends BaseRequest {
	public String mobile;
}
