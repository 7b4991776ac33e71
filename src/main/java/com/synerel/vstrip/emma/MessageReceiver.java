/*
 * On any broadcast it receives, creates an EmmaInstrumentation and calls dumpIntermediateCoverage
 * with a fixed path under /sdcard; nothing in the intent changes the call.
 */
package com.synerel.vstrip.emma;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class MessageReceiver extends BroadcastReceiver {
	
	public static String TAG = "MessageReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		EmmaInstrumentation instrumentation = new EmmaInstrumentation();
		Bundle extras = intent.getExtras();
		if (instrumentation != null) {
			instrumentation.dumpIntermediateCoverage("/sdcard/wmlx_coverage.ec");
		}
	}

}
