package com.jalsalia.vswlx.base.interfaces;

/**
 * Told by a list when its scrolling should show or hide a title bar.
 */
public interface ShowOrHideTitleListener {

    void showTitle();

    void hideTitle();
}
