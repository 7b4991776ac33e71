package com.synerel.vstrip.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.synerel.vstrip.logic.AirTicket;

/**
 * Asks once, at each start, for the booking details of an itinerary (extras "requestId" and
 * "itineraryKey"). The answer arrives as the local broadcast "air_ticket_booking_detailInfo".
 * PollingUtils starts it again and again until the screen stops the polling.
 */
public class BookingDetailPollingService extends Service {

    public static final String ACTION = "com.synerel.vstrip.service.BookingDetailPollingService";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String requestId = intent.getStringExtra("requestId");
            String itineraryKey = intent.getStringExtra("itineraryKey");
            if (!TextUtils.isEmpty(requestId) && !TextUtils.isEmpty(itineraryKey)) {
                AirTicket.getInstance().getBookingDetailInfo(requestId, itineraryKey);
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
