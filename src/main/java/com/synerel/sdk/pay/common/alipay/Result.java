package com.synerel.sdk.pay.common.alipay;

import android.text.TextUtils;

/**
 * The text PayTask.pay returns, e.g. resultStatus={6001};memo={...};result={...}.
 */
public class Result {

    private String resultStatus;

    private String memo;

    public Result(String rawResult) {
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part);
            } else if (part.startsWith("memo")) {
                memo = valueOf(part);
            }
        }
    }

    /**
     * The text between the braces of key={value}.
     */
    private static String valueOf(String part) {
        int start = part.indexOf('{');
        int end = part.lastIndexOf('}');
        return start >= 0 && end > start ? part.substring(start + 1, end) : "";
    }

    /**
     * The message for the user: what Alipay's status code means, else Alipay's own memo.
     */
    public String getResult() {
        String message = messageOf(resultStatus);
        return message != null ? message : memo;
    }

    /**
     * Status codes documented by Alipay.
     */
    private static String messageOf(String status) {
        if (TextUtils.isEmpty(status)) {
            return null;
        } else if ("9000".equals(status)) {
            return "操作成功";
        } else if ("8000".equals(status)) {
            return "正在处理中";
        } else if ("4000".equals(status)) {
            return "订单支付失败";
        } else if ("5000".equals(status)) {
            return "重复请求";
        } else if ("6001".equals(status)) {
            return "用户中途取消";
        } else if ("6002".equals(status)) {
            return "网络连接出错";
        }
        return null;
    }
}
