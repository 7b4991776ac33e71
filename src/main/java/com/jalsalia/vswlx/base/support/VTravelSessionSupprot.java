/*
 * Connects the SDK's progress hooks to the app's SimpleProgressDialog; hideProgress ignores its
 * context and dismisses the one shared dialog.
 */
package com.jalsalia.vswlx.base.support;

import android.content.Context;

import com.synerel.sdk.custom.DefaultSDKSupport;
import com.jalsalia.vswlx.base.widget.dialog.SimpleProgressDialog;

public class VTravelSessionSupprot extends DefaultSDKSupport {


    @Override
    public void showProgress(Context context) {
        SimpleProgressDialog.show(context);
    }

    @Override
    public void hideProgress(Context context) {
        SimpleProgressDialog.dismiss();
    }
}
