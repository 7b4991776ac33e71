/*
 * Pop-up window whose content comes from cast_detail_window_layout; everything else is inherited
 * from CustomPopWindow.
 */
package com.jalsalia.vswlx.view.order.widget.popwindow;

import android.content.Context;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.widget.dialog.CustomPopWindow;

public class PriceDetailPopWindow extends CustomPopWindow {

    public PriceDetailPopWindow(Context context) {
        super(context);
    }

    @Override
    public int getLayoutID() {
        return R.layout.cast_detail_window_layout;
    }
}
