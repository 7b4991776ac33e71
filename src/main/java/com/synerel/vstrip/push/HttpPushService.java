/*
 * Service driven by a repeating wakeup alarm. Each alarm intent fetches notifications when the
 * current hour is between 8 and 22, then calls registerAlarm again. A static flag stops the alarm
 * from being registered twice in one process. A shutdown broadcast cancels the alarm and clears
 * the flag, and onDestroy asks NotificationManage to start the service again.
 */
package com.synerel.vstrip.push;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.SystemClock;

import com.synerel.vstrip.utils.Utils;

import java.util.Date;

public class HttpPushService extends Service {

	/**
	 * 定时器Action
	 */
	public static final String ACTION_ON_ALARM = "com.synerel.vstrip.pushClient.ON_ALARM";
	/**
	 * 注册定时器
	 */
	public static final String ACTION_ON_REGISTER = "com.synerel.vstrip.pushClient.REGISTER";
	/**
	 * 已经注册定时器
	 */
	public static boolean isRegisterAlarm = false;
	/**
	 * Alarm的时间间隔
	 */
	public static long ALARM_PERIOD = 1000 * 60 * 15;

	/**
	 * Binding is not supported. The service works only through start intents.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);

		// A restarted service can receive a null intent, which is ignored here.
		if (Utils.isNull(intent))
			return;

		String action = intent.getAction();
		if (action.equals(ACTION_ON_ALARM)) {
			// 定时执行一次心跳
			if (checkIsWorkTime()) { // pull服务的工作时间还是按照8:00-23:00
				// This runs only inside the work hours checked just above.
				NotificationManage.fetchNotification(getApplicationContext());
			}
			// This does nothing while the flag is set. After a process restart the flag is false
			// again, so this call schedules the alarm anew.
			HttpPushService.registerAlarm(getApplicationContext());
		} else if (action.equals(ACTION_ON_REGISTER)) {
			// 注册定时器
			HttpPushService.registerAlarm(getApplicationContext());
		}
	}

	@SuppressLint("NewApi")
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The base implementation calls onStart, which does all of the work.
		return super.onStartCommand(intent, START_STICKY, startId);
	}

	@Override
	public void onDestroy() {
		// Starts the service again through NotificationManage after it is destroyed.
		NotificationManage.startPushService(this);
	}

	/**
	 * 收到 shutdown 广播时取消定时器并注销自身
	 */
	private static BroadcastReceiver shutdownReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Builds the same action, class and request code 0 as registerAlarm, so cancel matches
			// the scheduled PendingIntent.
			AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			Intent i = new Intent(ACTION_ON_ALARM);
			i.setClass(context, HttpPushService.class);
			PendingIntent pIntent = PendingIntent.getService(context, 0, i, 0);
			alarmManager.cancel(pIntent);
			// Clearing the flag lets the next registerAlarm schedule the alarm again.
			HttpPushService.isRegisterAlarm = false;
			// Unregisters itself so that the next registerAlarm can register it again.
			context.unregisterReceiver(this);
		}
	};

	/**
	 * 注册Alarm
	 * 
	 * @param context
	 * @return 程序第一次调用此函数的返回值设为true，之后再调用为false
	 */
	public final static boolean registerAlarm(final Context context) {
		boolean registered = false;
		if (isRegisterAlarm) {
			MqttService.log("已经启动pull服务，无法再启动");
		} else {
			AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			Intent i = new Intent(ACTION_ON_ALARM);
			i.setClass(context, HttpPushService.class);
			PendingIntent pIntent = PendingIntent.getService(context, 0, i, 0);
			// The first alarm fires immediately, then every ALARM_PERIOD, which is 900,000 ms or
			// 15 minutes. The wakeup type wakes the device to deliver it.
			alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), ALARM_PERIOD, pIntent);
			isRegisterAlarm = true;
			registered = true;
			IntentFilter filter = new IntentFilter("com.synerel.vstrip.push.shutdown");
			// Registered each time the alarm is scheduled and unregistered by the receiver itself
			// on shutdown.
			context.registerReceiver(shutdownReceiver, filter);
		}
		return registered;
	}

	/**
	 * 检查当前时间能否运行
	 */
	public static boolean checkIsWorkTime() {
		Date date = new Date();
		// Reads the hour of the day, from 0 to 23, in the device's local time zone.
		int hour = date.getHours();
		// Hours 8 through 22 inclusive pass, so 22:59 passes while 23:00 and 07:59 do not.
		return hour >= 8 && hour <= 22;
	}

}
