/*
 * Shows a pick list in a plain Dialog built in code: a white vertical column holding an optional
 * title and a ListView fed by the caller's adapter. Each call to show builds a new dialog, and
 * nothing but the context is kept between calls.
 */
package com.synerel.sdk.customui.popselect;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list to pick one item from, with an optional title. Picking an item calls the item listener
 * and closes the window; closing it otherwise (back key, outside touch) calls the cancel
 * listener.
 */
public class PopupSelectWindow {

    private final Context mContext;

    public PopupSelectWindow(Context context) {
        mContext = context;
    }

    public void show(CharSequence title, BaseAdapter adapter, final AdapterView.OnItemClickListener listener,
                     DialogInterface.OnCancelListener cancelListener) {
        // Showing a Dialog needs a context that owns a window token, in practice an Activity.
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // TextUtils.isEmpty treats null and an empty title alike, so either one adds no title
        // view.
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(mContext);
            titleView.setText(title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            titleView.setTextColor(0xff333333);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                    mContext.getResources().getDisplayMetrics());
            titleView.setPadding(padding, padding, padding, padding);
            content.addView(titleView);
        }
        ListView list = new ListView(mContext);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The caller's listener runs before the dismiss, while the window is still up;
                // with a null listener a pick only closes the window.
                if (listener != null) {
                    listener.onItemClick(parent, view, position, id);
                }
                // dismiss does not fire the cancel listener, so a pick is reported only through
                // the item listener.
                dialog.dismiss();
            }
        });
        content.addView(list);

        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(true);
        // The back key and an outside touch both cancel the dialog, which routes to this listener;
        // a null listener means a cancel reports nothing.
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
    }
}
