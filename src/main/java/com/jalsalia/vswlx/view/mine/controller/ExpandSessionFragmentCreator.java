package com.jalsalia.vswlx.view.mine.controller;

import android.support.v4.app.Fragment;

import com.jalsalia.vswlx.view.mine.fragment.ExpandLoginFragment;
import com.jalsalia.vswlx.view.mine.fragment.ExpandRegisterFragment;
import com.jalsalia.vswlx.view.mine.fragment.NewFindPasswordViewFragment;

/**
 * Makes the account pages of this app (login, register, find password) in their expanded form.
 * The creator in use is set once, by the personal centre, and read by the account screens.
 */
public class ExpandSessionFragmentCreator {
    private static ExpandSessionFragmentCreator sFragmentCreator = new ExpandSessionFragmentCreator();

    /**
     * Installs the creator the account screens use; null is ignored.
     */
    public static void setFragmentCreator(ExpandSessionFragmentCreator creator) {
        if (creator != null) {
            sFragmentCreator = creator;
        }
    }

    public static ExpandSessionFragmentCreator getFragmentCreator() {
        return sFragmentCreator;
    }

    public Fragment createLoginFragment() {
        return new ExpandLoginFragment();
    }

    public Fragment createRegisterFragment() {
        return new ExpandRegisterFragment();
    }

    public Fragment createFindPasswordFragment() {
        return new NewFindPasswordViewFragment();
    }
}
