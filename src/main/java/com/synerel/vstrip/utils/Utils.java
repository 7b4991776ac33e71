package com.synerel.vstrip.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.NetworkInfo;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.synerel.sdk.base.utils.DeviceUuidFactory;
import com.synerel.vstrip.base.VipTripApplication;

/**
 * App-wide helpers: version, channel, device id, network and a few text checks.
 */
public class Utils {

    private static ChannelReader.ChannelInfo channelInfo;

    private static boolean channelRead = false;

    /**
     * @return the versionName of the app, or "" when it cannot be read
     */
    public static String getVersion() {
        VipTripApplication app = VipTripApplication.getAppInstance();
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * @return "WIFI", "2G", "3G", or "" when there is no network
     */
    public static String getNet(Context context) {
        switch (NetworkHelper.getNetWork(context)) {
            case 2:
                return "2G";
            case 3:
                return "3G";
            case 4:
                return "WIFI";
            default:
                return "";
        }
    }

    /**
     * @return the name of the SIM operator, or "" when there is none
     */
    public static String getProvidersName(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (manager != null && manager.getSimOperatorName() != null) {
                return manager.getSimOperatorName();
            }
        } catch (Exception e) {
            // No telephony on this device.
        }
        return "";
    }

    public static String getCurProcessName(Context context) {
        return ProcessUtils.getProcessName(context, Process.myPid());
    }

    /**
     * @return the channel written into the APK comment, or "" when the APK has none
     */
    public static String getPackChannel() {
        ChannelReader.ChannelInfo info = readChannel();
        return info == null || info.name == null ? "" : info.name;
    }

    /**
     * @return the cps id written into the APK comment, or "" when the APK has none
     */
    public static String getPackChannelId() {
        ChannelReader.ChannelInfo info = readChannel();
        return info == null || info.cps == null ? "" : info.cps;
    }

    private static synchronized ChannelReader.ChannelInfo readChannel() {
        if (!channelRead) {
            channelInfo = ChannelReader.getChannel(VipTripApplication.getAppInstance());
            channelRead = true;
        }
        return channelInfo;
    }

    /**
     * @return the id of this installation, the same as the SDK's (DeviceUuidFactory)
     */
    public static String getMid() {
        return new DeviceUuidFactory(VipTripApplication.getAppInstance()).getDeviceUuid();
    }

    /**
     * @param appName the app asking; every app keeps its own data, so the id of this
     *                installation serves any name
     * @return the id of this installation
     */
    public static String getMid(String appName) {
        return getMid();
    }

    /**
     * @return 0 without a network, otherwise the kind given by {@link NetworkHelper#getNetWork}
     */
    public static int getNetWork(Context context) {
        return NetworkHelper.getNetWork(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = NetworkHelper.getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public static void hideSoftInput(EditText editText) {
        if (editText == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * Hides the middle four digits of an 11-digit phone number, e.g. "13812345678" gives
     * "138****5678". Other text is returned as it is; null gives "".
     */
    public static String hidenPhone(String phone) {
        if (phone == null) {
            return "";
        }
        if (phone.length() == 11 && TextUtils.isDigitsOnly(phone)) {
            return phone.substring(0, 3) + "****" + phone.substring(7);
        }
        return phone;
    }

    /**
     * @return true when the text is not empty and holds only ASCII letters and digits
     */
    public static boolean isNumOrLetter(String text) {
        return text != null && text.matches("[A-Za-z0-9]+");
    }

    /**
     * @return true for null and for an empty or blank string
     */
    public static boolean isNull(Object object) {
        return object == null || (object instanceof String && ((String) object).trim().length() == 0);
    }
}
