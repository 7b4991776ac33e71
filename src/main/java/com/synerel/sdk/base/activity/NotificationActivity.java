package com.synerel.sdk.base.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.synerel.sdk.base.LocalBroadcasts;

/**
 * Activity that receives the local broadcasts whose actions a subclass lists. The receiver is
 * registered in onCreate, before the subclass's own onCreate code runs, and removed in onDestroy.
 */
public abstract class NotificationActivity extends Activity {

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onBroadCastReceiver(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocalBroadcasts.registerLocalReceiver(mReceiver, listReceiveActions());
    }

    @Override
    protected void onDestroy() {
        LocalBroadcasts.unregisterLocalReceiver(mReceiver);
        super.onDestroy();
    }

    /**
     * @return the actions to receive; null or empty receives nothing
     */
    protected abstract String[] listReceiveActions();

    /**
     * Called on the main thread for each broadcast of a listed action.
     */
    protected abstract void onBroadCastReceiver(Intent intent);
}
