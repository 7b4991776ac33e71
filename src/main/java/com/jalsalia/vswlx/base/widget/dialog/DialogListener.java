package com.jalsalia.vswlx.base.widget.dialog;

import android.app.Dialog;

/**
 * Click callback of a DialogViewer: tells which of its two buttons was pressed.
 */
public interface DialogListener {

    void onDialogClick(Dialog dialog, boolean isLeftButonClick, boolean isRightButtonClick);
}
