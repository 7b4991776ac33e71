package com.jalsalia.vswlx.base.manager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Puts fragments into containers and takes them out again, by tag.
 */
public class FragmentExchangeController {

    /**
     * Makes the fragment the whole content of the activity, in place of any fragment there.
     */
    public static void initFragment(FragmentManager fragmentManager, Fragment fragment, String tag) {
        initFragment(fragmentManager, fragment, tag, android.R.id.content);
    }

    /**
     * Makes the fragment the content of the container, in place of any fragment there. No
     * back-stack entry is made.
     */
    public static void initFragment(FragmentManager fragmentManager, Fragment fragment, String tag, int containerId) {
        fragmentManager.beginTransaction().replace(containerId, fragment, tag).commit();
    }

    /**
     * Lays the fragment over the container's content, with a back-stack entry named by the tag,
     * so Back or popBackStack takes it away.
     */
    public static void addFragment(FragmentManager fragmentManager, Fragment fragment, int containerId, String tag) {
        fragmentManager.beginTransaction().add(containerId, fragment, tag).addToBackStack(tag).commit();
    }

    /**
     * Takes away the fragment with the tag: its back-stack entry is popped when it has one,
     * otherwise the fragment is removed. Nothing happens when no such fragment is there.
     */
    public static void removeFragment(FragmentManager fragmentManager, String tag) {
        for (int i = fragmentManager.getBackStackEntryCount() - 1; i >= 0; i--) {
            if (tag.equals(fragmentManager.getBackStackEntryAt(i).getName())) {
                fragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                return;
            }
        }
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            fragmentManager.beginTransaction().remove(fragment).commit();
        }
    }
}
