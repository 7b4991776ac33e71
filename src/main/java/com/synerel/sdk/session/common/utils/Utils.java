package com.synerel.sdk.session.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Small view helpers of the account screens.
 */
public class Utils {

    /**
     * Closes the soft keyboard opened for any of the given fields; null fields are skipped.
     */
    public static void hideSoftInput(Activity activity, EditText... editTexts) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        for (EditText editText : editTexts) {
            if (editText != null) {
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
    }
}
