/*
 * Receives a dialog click with the isLeft and isButtonClick flags.
 */
package com.synerel.vstrip.widget;

import android.app.Dialog;

public interface DialogListener {
    void onDialogClick(Dialog dialog, boolean isLeft, boolean isButtonClick);
}
