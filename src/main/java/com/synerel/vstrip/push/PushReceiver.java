/*
 * Restarts push delivery through PushInitManager when network connectivity changes or the device
 * finishes booting; any other action is only logged.
 */
package com.synerel.vstrip.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.synerel.vstrip.base.PushInitManager;

public class PushReceiver extends BroadcastReceiver {

	final static String BOOT_COMPLETED = Intent.ACTION_BOOT_COMPLETED;

	protected int messageId = 10001;
	protected String messageTitle = "唯美旅行";
	protected String messageContent = "";
	protected String messageSound = "";
	protected String messageImage = "";
	protected String messageVideo = "";
	protected String messageNum = "";
	protected String messageArgs = "";
	protected Intent contentIntent = null;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		MqttService.log("onReceive..." + action);
		// The two checks are separate ifs, but an action equals at most one of them, so
		// initAndStart runs once per broadcast.
		if("android.net.conn.CONNECTIVITY_CHANGE".equals(action)){
			MqttService.log("网络状态切换...");
			PushInitManager.getInstance().initAndStart(context);
		}

		if(BOOT_COMPLETED.equals(action)){//开机启动
			MqttService.log("开机启动...");
			PushInitManager.getInstance().initAndStart(context);
		}
	}
	
		
}
