/*
 * Validates invoice delivery form input. The single-field `adjust...Error` checks return true when
 * a value is invalid. `leaglizateParams` walks an `InvoiceParamBean` field by field and returns
 * the first Chinese error message it hits, or the literal "SUCCESS" when every check passes. No
 * method keeps state between calls, so the checks can run in any order through the lazily created
 * shared instance. The `isChinese` pair scans a string for CJK ideographs and for CJK, general or
 * half/full-width punctuation.
 */
package com.jalsalia.vswlx.view.invoice.model;

import android.text.TextUtils;

import com.jalsalia.vswlx.view.invoice.model.bean.InvoiceParamBean;

/**
 * 
  * @desc 发票参数校验
  *
 */
public class LegalizationParam {

    public static LegalizationParam instance;

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static LegalizationParam getInstance() {
        if (instance == null) {
            instance = new LegalizationParam();
        }
        return instance;
    }

    /**
     * 校验邮编
     * @param postcode
     * @return
     */
    public boolean adjustPostCodeError(String postcode) {
        // Accepts six digits with a non-zero first digit: "100080" returns false, while "012345"
        // or "10008" return true. A null postcode throws from `matches`.
        String regExp = "^[1-9]\\d{5}$";
        return !postcode.matches(regExp);
    }

    /**
     * 校验手机号码
     * @param number
     * @return
     */
    public boolean adjustPhoneNumError(String number) {
        // Accepts exactly eleven digits starting with 1, so "13800000000" passes and any other
        // length or character reports an error.
        String regExp = "^[1][0-9]{10}$";
        return !number.matches(regExp);
    }

    /**
     * 校验收件人
     * @param receiver
     * @return
     */
    public boolean adjustReceiverError(String receiver) {
        // Accepts two runs of 1 to 10 CJK ideographs with at most one middle dot or period between
        // them. A single character fails because each run needs at least one.
        String patenName = "^[\\u4e00-\\u9fa5]{1,10}[·.]{0,1}[\\u4e00-\\u9fa5]{1,10}$";
        return !receiver.matches(patenName);
    }

    /**
     * 配送地址校验
     * @param address
     * @return
     */
    public boolean adjustAddError(String address) {
        // Length is measured after trimming, so "  ab  " counts as 2 and is rejected. The valid
        // range is 4 to 70 inclusive.
        return TextUtils.isEmpty(address) || address.trim().length() > 70 || address.trim().length() < 4;
    }

    /**
     * 校验发票抬头
     * @param tit
     * @return
     */
    public boolean adjustTitError(String tit) {
        // Uses the same trimmed measure, with a valid range of 4 to 40 characters.
        return TextUtils.isEmpty(tit) || tit.trim().length() > 40 || tit.trim().length() < 4;
    }
    
    /**
     * 校验发票信息完整性
     * @param invoiceBean
     * @return
     */
    public String leaglizateParams(InvoiceParamBean invoiceBean) {
        
        String errorTip = "SUCCESS";
        if (invoiceBean == null) {
            errorTip = "请填写相关信息";
        } else {
            // Checks run in a fixed order and only the first failure sets the message, so later
            // fields go unexamined once one fails.
            if (TextUtils.isEmpty(invoiceBean.getInvoiceRise())) {
                errorTip = "请输入发票抬头";
            } else {
                int invoiceRiseChNum = invoiceBean.getInvoiceRise().length();
                // Counts untrimmed chars, so a 21-character title is rejected.
                if (invoiceRiseChNum < 1 || invoiceRiseChNum > 20) {
                    errorTip = "发票抬头不能超过20个字数";
                } else if (TextUtils.isEmpty(invoiceBean.getRecipient())) {
                    errorTip = "请检查收件人";
                } else if (TextUtils.isEmpty(invoiceBean.getRegionCode())) {
                    errorTip = "请选择所在地区";
                } else if (TextUtils.isEmpty(invoiceBean.getAddress())) {
                    errorTip = "请输入详细地址";
                } else if (invoiceBean.getAddress().length() > 35) {
                    errorTip = "详细地址不能超过35个字数";
                } else if (TextUtils.isEmpty(invoiceBean.getPhone()) || adjustPhoneNumError(invoiceBean.getPhone())) {
                    errorTip = "请检查手机号码";
                } else if (TextUtils.isEmpty(invoiceBean.getPostCode()) || adjustPostCodeError(invoiceBean.getPostCode())) {
                    errorTip = "请检查邮编";
                }
            }
        }
        return errorTip;
    }
    
    /**
     * 判断是否有汉字
     * @param c
     * @return
     */
    private boolean isChinese(char c) {
        
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                || ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                || ub == Character.UnicodeBlock.GENERAL_PUNCTUATION) {
            return true;
        }
        return false;
    }
    
    /**
     * Returns true at the first character in a listed block. For example, "abc，" is true because
     * the full-width comma sits in the half/full-width forms block, and an empty string returns
     * false.
     */
    public boolean isChinese(String strName) {
        char[] ch = strName.toCharArray();
        for (int i = 0; i < ch.length; i++) {
            char c = ch[i];
            if (isChinese(c)) {
                return true;
            }
        }
        return false;
    }
}
