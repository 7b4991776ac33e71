package com.jalsalia.vswlx.base.interfaces;

/**
 * Host of a two-button dialog from DialogManager; the dialog's tag tells which dialog it was.
 */
public interface ExcuteDialogFragmentCallBack {

    void onRightBtnClick(String tag);

    void onLeftBtnClick(String tag);
}
