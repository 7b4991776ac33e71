/*
 * Holds fixed endpoint addresses for user-account calls as static getters, one per operation, each
 * returning a constant full URL string for callers to pass to their request code.
 */
package com.jalsalia.vswlx.view.mine.manager;

public class MineUserApi {

	/**
	 * 帐户信息三要素
	 */
	public static String getUserBaseInfo() {
		return "https://mip-api.shop.example/neptune/user/get_user_baseinfo/v1";
	}
	/**
	 * 获取用户详细个人信息
	 */
	public static String getPersonalInfo() {
		return "https://mip-api.shop.example/neptune/user/get_personality_data/v1";
	}
	/**
	 * 编辑用户昵称
	 */
	public static String editUserNickName() {
		return "https://mip-api.shop.example/neptune/user/update_personality_nickname/v1";
	}
	
	/**
	 * 上传用户头像
	 */
	public static String uploadUserHeadImg() {
		return "https://mip-api.shop.example/neptune/user/upload_user_avatar/v1";
	}

	/**
	 * 编辑用户基本信息
	 */
	public static String editUserBaseInfo() {
		return "https://mip-api.shop.example/neptune/user/update_user_baseinfo/v1";
	}
}
