/*
 * Sets up the CP statistics client: enter fills the static CpConfig fields with app name, channel,
 * province, warehouse and the stored user, then registers a receiver and starts CpClient. The
 * receiver keeps CpConfig's user fields in step with the session broadcasts for register, login,
 * WeChat or Weibo login and logout. A separate helper reports whether GPS or network location is
 * on.
 */
package com.synerel.vstrip.cp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.session.control.SessionActionConstants;
import com.synerel.sdk.statistics.CpClient;
import com.synerel.sdk.statistics.config.CpConfig;
import com.synerel.vstrip.base.VipTripApplication;
import com.synerel.vstrip.utils.NewUserEntityKeeper;
import com.synerel.vstrip.utils.Utils;

/**
 * CP 的埋点统计初始化类
 *
 */
public class CpAppStart {

    public static void enter(Context activity) {

        CpConfig.setAppShort(VipTripApplication.getAppInstance().APP_NAME);
        CpConfig.app_name = VipTripApplication.getAppInstance().APP_NAME+"_android";
        // Coordinates are fixed at "0"; only the province id is given as location.
        CpConfig.longitude = "0";
        CpConfig.latitude = "0";
        CpConfig.location = VipTripApplication.getProvinceId();
        CpConfig.app_source = Utils.getPackChannel();
        CpConfig.campain_id = Utils.getPackChannelId();
        CpConfig.warehouse = VipTripApplication.getWare_house();
        // Seeded from whatever user is stored now; the receiver below keeps these two fields up to
        // date afterwards.
        CpConfig.userid = NewUserEntityKeeper
                .readAccessToken().userName;
        CpConfig.vipruid = NewUserEntityKeeper
                .readAccessToken().userId;
        CpConfig.active_backstage_wake = CpBaseDefine.active_backstage_wake;
        CpConfig.active_switching_back = CpBaseDefine.active_switching_back;
        CpConfig.time_deviation = 0;//会话切换时间修正
        // Registered before CpClient.start, and each call to enter adds one more receiver
        // instance.
        LocalBroadcasts.registerLocalReceiver(new MyBroadcastReceiver(),
                SessionActionConstants.SESSION_REGISTER_SUCCESS,
                SessionActionConstants.SESSION_LOGIN_SUCCESS,
                SessionActionConstants.SESSION_WEIXIN_LOGIN_SUCCESS,
                SessionActionConstants.SESSION_WEIBO_LOGIN_SUCCESS,
                SessionActionConstants.SESSION_LOGOUT);
        CpClient.start();
    }

    static class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // 登录/注册后更新统计用户信息，登出后清空

            if (intent.getAction()
                    .equals(SessionActionConstants.SESSION_REGISTER_SUCCESS)
                    || intent.getAction().equals(
                    SessionActionConstants.SESSION_LOGIN_SUCCESS)
                    || intent.getAction().equals(
                    SessionActionConstants.SESSION_WEIXIN_LOGIN_SUCCESS)
                    || intent.getAction().equals(
                    SessionActionConstants.SESSION_WEIBO_LOGIN_SUCCESS)) {
                // Every login-type action re-reads the stored user, so later statistics carry the
                // new userName and userId.
                CpConfig.userid = NewUserEntityKeeper
                        .readAccessToken().userName;
                CpConfig.vipruid = NewUserEntityKeeper
                        .readAccessToken().userId;

            } else if (intent.getAction().equals(SessionActionConstants.SESSION_LOGOUT)) {
                // Logout sets both ids to null, so later events carry no user.
                CpConfig.userid = null;
                CpConfig.vipruid = null;
            }
        }
    }

    /**
     * True when either the GPS or the network provider is enabled. A missing service or any thrown
     * exception gives false.
     */
    public final static boolean isOPen(Context context) {
        try {
            LocationManager locationManager = (LocationManager) context
                    .getSystemService(Context.LOCATION_SERVICE);
            boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if (gps || network) {
                return true;
            }
            return false;
        } catch (Exception e) {
        }
        return false;
    }

}
