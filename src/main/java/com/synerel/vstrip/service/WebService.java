package com.synerel.vstrip.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * An empty service; starting it starts the process it is declared in (the web page process),
 * so that the process is already up when a web page is opened.
 */
public class WebService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }
}
