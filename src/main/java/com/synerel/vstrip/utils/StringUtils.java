package com.synerel.vstrip.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * Text helpers for share titles and coloured text.
 */
public class StringUtils {

    /**
     * Joins a name and its subtitle for a share title, e.g. "Paris" and "City of light" give
     * "Paris | City of light". Either part alone is returned as it is; both empty give "".
     */
    public static String getShareTitle(String name, String subTitle) {
        boolean noName = TextUtils.isEmpty(name);
        boolean noSubTitle = TextUtils.isEmpty(subTitle);
        if (noName && noSubTitle) {
            return "";
        }
        if (noSubTitle) {
            return name;
        }
        if (noName) {
            return subTitle;
        }
        return name + " | " + subTitle;
    }

    /**
     * @return the text with the characters from start (inclusive) to end (exclusive) in the
     * given colour
     */
    public static SpannableString formateStringColor(String text, int start, int end, int color) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
