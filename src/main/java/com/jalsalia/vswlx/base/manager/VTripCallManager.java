/*
 * Offers one shared instance whose callVIPService puts up a confirm dialog on the given activity.
 * Only the positive button acts, by sending a dial intent; the negative one just closes the
 * dialog.
 */
package com.jalsalia.vswlx.base.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Calls the service line after the user confirms.
 */
public class VTripCallManager {

    private static VTripCallManager sInstance = new VTripCallManager();

    private VTripCallManager() {
    }

    public static VTripCallManager getInstance() {
        return sInstance;
    }

    /**
     * Shows the message; on "呼叫" the dialer opens with the number filled in.
     */
    public void callVIPService(final Activity activity, String message, final String phone) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call, so no call permission is needed.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
