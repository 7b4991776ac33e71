package com.jalsalia.vswlx.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.jalsalia.vswlx.base.push.mqtt.MQTTService;

/**
 * The module's background entry: started with the action "push", it starts the push connection
 * service.
 */
public class TravelService extends Service {

    private static final String ACTION_PUSH = "push";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_PUSH.equals(intent.getAction())) {
            startService(new Intent(this, MQTTService.class));
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
