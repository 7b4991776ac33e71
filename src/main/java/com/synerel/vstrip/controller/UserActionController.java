package com.synerel.vstrip.controller;

/**
 *
 * 用户操作
 */
public class UserActionController {

	/*
	 * 点赞
	 */
	public void like() {
	}

	/*
	 * 收藏
	 */
	public void collect() {
	}

	/*
	 * 去过
	 */
	public void been() {
	}

	/*
	 * 想去
	 */
	public void wantGo() {
	}

	/*
	 * 分享
	 */
	public void share() {
	}

}
