package com.jalsalia.vswlx.base.interfaces;

import android.view.View;

/**
 * Host of a custom-view dialog: gives DialogManager the view to show under a dialog tag.
 */
public interface CustomerFragmentCallBack {

    View getCustomerView(String tag);
}
