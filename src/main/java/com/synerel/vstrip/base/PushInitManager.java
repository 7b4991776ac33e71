/*
 * Singleton that sets up the push notification handler and callback and, when the stored notice
 * setting allows, registers with and starts the push service. Each public entry point stores the
 * context first, because initPush and startPush read it from the field. initAndStart runs setup
 * and then start, in that order.
 */
package com.synerel.vstrip.base;

import android.content.Context;

import com.synerel.sdk.share_sdk.manager.ShareManager;
import com.synerel.vstrip.push.NotificationManage;
import com.synerel.vstrip.push.PushCallbackImp;

public class PushInitManager {

	/**
	 * Created eagerly when the class loads; the private constructor keeps it the only instance.
	 */
	private static final PushInitManager instance = new PushInitManager();
	public static final String STANDBY_ID_KEY = "CPS_ID";
	public static final String YOUMEN_ID_KEY = "UMENG_CHANNEL";

	private PushInitManager() {
	}

	public static PushInitManager getInstance() {
		return instance;
	}

	private Context context;

	public void initAndStart(Context context) {
		this.context = context;
		initAndStartPush();
	}
	public void init(Context context) {
		this.context = context;
		initPush();
	}
	public void startPush(Context context) {
		this.context = context;
		startPush();
	}

	private void initPush(){
		NotificationManage.initHandler(context);
		NotificationManage.registerCallback(new PushCallbackImp());
	}
	private void initAndStartPush() {
		initPush();
		startPush();
	}
	private void startPush(){
		// push starts only when the stored notice setting is 101 (also the default)
		boolean acceptNotice = ShareManager.getInt(context, "acceptNoticeKey", 101) == 101;

		if(acceptNotice){
			NotificationManage.register(context);
			NotificationManage.startPushService(context);
		}
	}
}
