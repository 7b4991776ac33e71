/*
 * Serializable registration check result with a fixed serialVersionUID of 1.
 */
package com.jalsalia.vswlx.view.mine.model.entity;

import java.io.Serializable;

public class CheckRegister implements Serializable{

	private static final long serialVersionUID = 1L;
	public String ssid;
	public String code; // 是否已经注册过，0未注册，1已经注册
}
