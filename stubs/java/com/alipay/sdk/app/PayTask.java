// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (pay): every payment ends as cancelled, unless a test has
// called payForTest(true).
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs an Alipay payment. Alipay is not available here, so each payment answers "cancelled by the user"
 * (resultStatus 6001) without paying. Only a test may make payments go through (payForTest): Alipay then tells the
 * merchant's notify_url of the trade, as its server does, and answers 9000 once the merchant took the notice.
 */
public class PayTask {

    private static final String CANCELLED = "resultStatus={6001};memo={};result={}";
    private static final String FAILED = "resultStatus={4000};memo={};result={}";
    private static final Pattern PARAM = Pattern.compile("(\\w+)=\"([^\"]*)\"");

    private static boolean paysForTest;

    public PayTask(Activity activity) {
    }

    /**
     * For tests only: whether the following payments go through.
     */
    public static void payForTest(boolean pays) {
        paysForTest = pays;
    }

    public String pay(String orderInfo) {
        if (!paysForTest) {
            return CANCELLED;
        }
        Map<String, String> params = new HashMap<String, String>();
        Matcher m = PARAM.matcher(orderInfo);
        while (m.find()) {
            params.put(m.group(1), m.group(2));
        }
        try {
            String notice = "out_trade_no=" + URLEncoder.encode(params.get("out_trade_no"), "UTF-8")
                    + "&trade_no=" + URLEncoder.encode("A" + params.get("out_trade_no"), "UTF-8")
                    + "&trade_status=TRADE_SUCCESS&total_fee=" + URLEncoder.encode(params.get("total_fee"), "UTF-8");
            HttpURLConnection c = (HttpURLConnection) new URL(params.get("notify_url")).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = c.getOutputStream();
            out.write(notice.getBytes("UTF-8"));
            out.close();
            String reply = new String(c.getInputStream().readAllBytes(), "UTF-8");
            c.disconnect();
            return reply.contains("\"code\":100200")
                    ? "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}" : FAILED;
        } catch (Exception e) {
            return FAILED;
        }
    }
}
