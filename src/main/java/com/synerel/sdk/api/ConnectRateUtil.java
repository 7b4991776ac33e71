/*
 * Builds and records one statistics entry per API request. summitInner gathers app, network,
 * timing, status and carrier data into an LApiParam and passes it to Statistics. Failed requests
 * alone trigger the extra probes in getSomeNetworkEnvs: pings to the request host and to a fixed
 * public host, and a DNS address read. The carrier comes from the first five characters of the SIM
 * operator code.
 */
package com.synerel.sdk.api;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.synerel.sdk.base.BaseApplication;
import com.synerel.sdk.base.utils.AndroidUtils;
import com.synerel.sdk.base.utils.PingUtil;
import com.synerel.sdk.base.utils.Utils;
import com.synerel.sdk.statistics.Statistics;
import com.synerel.sdk.statistics.config.CpConfig;

public class ConnectRateUtil {

    /**
     * A fixed service tag, written into every recorded entry.
     */
    public static final String mobile_api_auto_logger = "mobile.api.auto.logger";

    /**
     * 上报api请求的统计信息
     *
     * @param logInfo  请求的url
     * @param api_name client发出请求的url的pathname部分
     * @param startTime
     * @param endTime
     * @param status   httpcode
     * @param isOK
     */
    public static void summitInner(String logInfo, String api_name, long startTime, long endTime, int status, boolean isOK) {
        LApiParam lApiParam = new LApiParam();
        lApiParam.app_name = CpConfig.app_name;
        lApiParam.app_version = AndroidUtils.getAppVersionName("1.0.1");
        //--------------------控制台上需要抓取的参数
        lApiParam.api_name = formalValue(api_name);
        // formalValue turns empty strings into null. So an empty api name, which sendConnectRate
        // passes for a malformed URL, is recorded as absent. An empty network type is handled the
        // same way.
        lApiParam.network = formalValue(Utils.getNetWorkType(BaseApplication.getAppContext()));
        lApiParam.request_time = Long.toString(startTime);
        lApiParam.response_time = Long.toString(endTime);
        //------------keyword --------------
        lApiParam.status = String.valueOf(status);
        //-------------------end-------------

        lApiParam.service = mobile_api_auto_logger;
        lApiParam.request_url = logInfo;
        lApiParam.service_providers = getNetworkCarrier(BaseApplication.getAppContext());
        // Successful requests skip the probes, so mapi_ip, the ping-time fields and dns_ip stay
        // null in their entries.
        if (!isOK) {
            getSomeNetworkEnvs(lApiParam, logInfo);
        }
        Statistics.getInstance().Record(lApiParam);

    }

    private static String formalValue(String value) {
        return (value == null || value.length() <= 0) ? null : value;
    }


    /**
     * 获取网络运营商ISP的名字
     *
     * @param context
     * @return
     */
    private static String getNetworkCarrier(Context context) {
        String carrier;
        String imsi = getSimOperator(context);
        if (!TextUtils.isEmpty(imsi)) {
            // Known five-digit codes map to fixed carrier names; any other non-empty code is
            // recorded as the raw code itself.
            if ("46000".equals(imsi) || "46002".equals(imsi)) {
                carrier = "中国移动";
            } else if ("46001".equals(imsi)) {
                carrier = "中国联通";
            } else if ("46003".equals(imsi)) {
                carrier = "中国电信";
            } else {
                carrier = imsi;
            }
            return carrier;
        } else {
            // Here imsi is the empty string returned by getSimOperator, so the carrier is recorded
            // as empty, not null.
            return imsi;
        }
    }

    /**
     * @return return 46000 means ISP is China Mobile
     * return 46001 means ISP is CHina Unicom
     * return 46003 means ISP is China Telecom
     */
    public static String getSimOperator(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                String simOperator = tm.getSimOperator();
                // Only the first five characters are kept, so a six-character code yields its
                // first five. A null or shorter value, a missing service, or any exception all end
                // in the empty string.
                if (simOperator != null && simOperator.length() >= 5) {
                    return simOperator.substring(0, 5);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 采集网络环境的一些指标 - like DNS IP、ping vip-api host&baidu
     *
     * @param lApiParam
     */
    private static void getSomeNetworkEnvs(LApiParam lApiParam, String logInfo) {

        // Index 0 is used as the host IP and index 1 as the ping time; a null result leaves both
        // fields unset.
        String[] ips = PingUtil.pingUrl(logInfo);
        if (ips != null) {
            lApiParam.mapi_ip = ips[0];
            lApiParam.mapi_response_time = ips[1];
        }

        ips = PingUtil.ping("www.baidu.com");
        if (ips != null) {
            lApiParam.baidu_response_time = ips[1];
        }

        lApiParam.dns_ip = PingUtil.getDnsIp();

    }

    public static class LApiParam extends com.synerel.sdk.statistics.param.BaseParam {
        public LApiParam() {
            // user_group is "1" only when getWns() is true; VipAjaxCallback.getWns always returns
            // false, so it is always "0" here.
            user_group = VipAjaxCallback.getWns() ? "1" : "0";
        }

        public String api_name;
        public String user_group;  // 1 - 走wns组  0- 非wns组
        public String request_time;
        public String response_time;
        public String request_url;


        public String network;
        public String service_providers;
        public String status;
        public String service;      // 表示具体的服务

        public String app_name;
        public String app_version;

        public String mapi_ip;
        public String mapi_response_time;

        public String baidu_response_time;

        public String dns_time;
        public String dns_ip;
        public String client_ip;

    }


}
