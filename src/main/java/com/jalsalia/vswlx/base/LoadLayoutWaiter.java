package com.jalsalia.vswlx.base;

import com.jalsalia.vswlx.base.widget.LoadingLayout;

import java.util.HashMap;

/**
 * The loading layouts of a BaseActivity or BaseFragment that wait for an action's answer.
 */
class LoadLayoutWaiter {

    private final HashMap<String, LoadingLayout> mLoadLayouts = new HashMap<String, LoadingLayout>();

    /**
     * Shows the layout's progress until the answer for the action arrives.
     */
    void add(String action, LoadingLayout loadingLayout) {
        if (loadingLayout == null) {
            return;
        }
        loadingLayout.showProcess();
        mLoadLayouts.put(action, loadingLayout);
    }

    /**
     * Closes the layout waiting on the action, if any: code 1 removes its progress, any other code
     * shows its error.
     */
    void onAnswer(String action, int code, String msg) {
        LoadingLayout loadingLayout = mLoadLayouts.remove(action);
        if (loadingLayout != null) {
            if (code == 1) {
                loadingLayout.removeProcess();
            } else {
                loadingLayout.onLoadFail(code, msg);
            }
        }
    }

    void clear() {
        mLoadLayouts.clear();
    }
}
