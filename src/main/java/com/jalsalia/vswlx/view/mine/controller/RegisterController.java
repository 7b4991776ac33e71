/*
 * Static navigation helpers for registration. The check screen and the password screen both
 * receive the username under USER_NAME plus a cp_from extra of "1". The agreement screen is opened
 * with no extras.
 */
package com.jalsalia.vswlx.view.mine.controller;

import android.content.Context;
import android.content.Intent;

import com.jalsalia.vswlx.view.mine.activity.CheckRegisterActivity;
import com.jalsalia.vswlx.view.mine.activity.RegisterPasswordActivity;
import com.jalsalia.vswlx.view.mine.activity.TermsOfServiceActivity;

public class RegisterController {
	
	/**
	 * Extra key under which both username-carrying intents put the name.
	 */
	public final static String USER_NAME = "username";
	
	public static void gotoCheckRegister(Context context,String username){
		Intent intent = new Intent();
		intent.setClass(context, CheckRegisterActivity.class);
		intent.putExtra(USER_NAME, username);
		intent.putExtra("cp_from", "1");
		// The context must be able to start activities without FLAG_ACTIVITY_NEW_TASK, normally an
		// Activity, because the flag is not added here.
		context.startActivity(intent);
	}
	
	public static void gotoSetPassword(Context context,String username){
		Intent intent = new Intent();
		intent.setClass(context, RegisterPasswordActivity.class);
		intent.putExtra(USER_NAME, username);
		intent.putExtra("cp_from", "1");
		context.startActivity(intent);
	}
	
	public static void gotoAgreement(Context context){
		Intent intent = new Intent(context, TermsOfServiceActivity.class);
    	context.startActivity(intent);
	}
}
