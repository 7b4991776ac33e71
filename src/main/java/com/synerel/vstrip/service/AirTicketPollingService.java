package com.synerel.vstrip.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.synerel.vstrip.logic.AirTicket;

/**
 * Asks once, at each start, for the further results of a pending outbound flight search (extra
 * "requestId"). The answer arrives as the local broadcast "air_ticket_poll". PollingUtils starts
 * it again and again until the search is completed.
 */
public class AirTicketPollingService extends Service {

    public static final String ACTION = "com.synerel.vstrip.service.AirTicketPollingService";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String requestId = intent == null ? null : intent.getStringExtra("requestId");
        if (!TextUtils.isEmpty(requestId)) {
            AirTicket.getInstance().getAirTicketOutboundInfoPool(requestId);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
