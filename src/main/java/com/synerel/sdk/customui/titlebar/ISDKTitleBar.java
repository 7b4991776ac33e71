package com.synerel.sdk.customui.titlebar;

/**
 * Listener of SDKTitleBar: clicks on the left side, the title and the right side.
 */
public interface ISDKTitleBar {

    void onTitleClicked();

    void onLeftClicked();

    void onRightClicked();
}
