package com.synerel.vstrip.base;

import android.os.Bundle;
import android.view.KeyEvent;

import com.slidingmenu.lib.SlidingMenu;

/**
 * Base for an activity with a sliding menu on the right side of its content. The menu is made
 * and put around the content in onCreate; the subclass fills it with setSecondaryMenu and may
 * then set its content view as usual.
 */
public class BaseMenuActivity extends BaseActivity {

    protected SlidingMenu slidingMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        slidingMenu = new SlidingMenu(this);
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
    }

    /**
     * Allows or forbids the menu. A forbidden menu is closed at once.
     */
    public void setMenuEnable(boolean enable) {
        slidingMenu.setSlidingEnabled(enable);
        if (!enable && slidingMenu.isSecondaryMenuShowing()) {
            slidingMenu.showContent();
        }
    }

    public void showSecondaryMenu() {
        slidingMenu.showSecondaryMenu();
    }

    /**
     * Back closes an open menu first; only with the menu closed does it reach onBackPressed.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && slidingMenu.isMenuShowing()) {
            slidingMenu.showContent();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
