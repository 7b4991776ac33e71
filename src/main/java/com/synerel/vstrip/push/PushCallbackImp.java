/*
 * Supplies this app's values to the push callback: a fixed app name, a device id computed once,
 * the warehouse, the logged-in user id, and a consent check on acceptNoticeKey, where a missing
 * value counts as 101 and 101 means accepted. messageArrived repeats that check before showing.
 */
package com.synerel.vstrip.push;

import android.content.Context;
import android.content.Intent;

import com.synerel.sdk.share_sdk.manager.ShareManager;
import com.synerel.vstrip.base.VipTripApplication;
import com.synerel.vstrip.controller.NewSessionController;
import com.synerel.vstrip.utils.NewUserEntityKeeper;
import com.synerel.vstrip.utils.Utils;

import java.util.Random;

public class PushCallbackImp implements NotificationManage.PushCallback {
    public final static String APPNAME = "weimeilvxing_android";
    private final Random r = new Random(System.currentTimeMillis());
    /**
     * Cached per instance after the first non-empty Utils.getMid result.
     */
    private String mid = null;

    @Override
    public void messageArrived(Context context, HttpPushMessage message) {
            // Checked again here, so a notice queued before the user opted out is not shown.
            if (ShareManager.getInt(context, "acceptNoticeKey", 101) == 101) {//当用户接收推送通知的时候
                PushMultiStyle p = new PushMultiStyle(context);
                p.showNotification(message);
            }
    }

    @Override
    public String getWarehouse(Context context) {
       return VipTripApplication.getAppInstance().getWare_house();
    }

    @Override
    public String getMid(Context context) {
        if (Utils.isNull(mid)) {
            mid = Utils.getMid(getAppName(context));
        }
        return mid;
    }

    @Override
    public String getAppName(Context context) {
        return APPNAME;
    }

    @Override
    public String getChannelId(Context context) {
        // An empty string, so the registration URL sends an empty channel.
        return "";
    }

    @Override
    public boolean acceptNotice(Context context) {
        return ShareManager.getInt(context, "acceptNoticeKey", 101) == 101;
    }

    @Override
    public String getVipruid(Context context) {
        // A logged-out user is sent as "0".
        return NewSessionController.getInstance().isLogin() ?
                NewUserEntityKeeper.readAccessToken().userId : "0";
    }

    @Override
    public Intent getIntent(Context context, HttpPushMessage message) {
        // Returns null, so NotificationManage.getIntent gives null for this app.
        return null;
    }
}
