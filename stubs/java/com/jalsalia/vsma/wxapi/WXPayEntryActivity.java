// Stand-in for the outside pay module's WeChat pay entry activity (pay): WeChat pay is not available.
package com.jalsalia.vsma.wxapi;

import android.app.Activity;
import android.os.Bundle;

/**
 * The activity WeChat opens with a payment result. WeChat is not installed here, so no result ever
 * arrives; if opened, it closes at once.
 */
public class WXPayEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
