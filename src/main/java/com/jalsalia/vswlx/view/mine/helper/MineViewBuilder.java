package com.jalsalia.vswlx.view.mine.helper;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Pieces the hand-built mine screens share: sizes in dip, the title bar with its "<" back button
 * and the full-width button at the foot of a form.
 */
public class MineViewBuilder {

    /**
     * @return value dip in pixels, rounded down
     */
    public static int dip(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Adds a title bar to the vertical root: a "<" back button followed by the title, across the
     * whole width.
     *
     * @param whiteBar     whether the bar gets a white background of its own
     * @param backListener told when the back button is tapped
     * @return the back button
     */
    public static TextView addTitleBar(LinearLayout root, String title, boolean whiteBar,
                                       View.OnClickListener backListener) {
        Context context = root.getContext();
        int padding = dip(context, 12);
        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        if (whiteBar) {
            titleBar.setBackgroundColor(Color.WHITE);
        }
        TextView back = new TextView(context);
        back.setText("<");
        back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        back.setPadding(padding, padding, padding, padding);
        back.setOnClickListener(backListener);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleBar.addView(back);
        titleBar.addView(titleView);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return back;
    }

    /**
     * Adds a full-width button under the form in the vertical root.
     *
     * @return the button
     */
    public static Button addFormButton(LinearLayout root, String text, View.OnClickListener listener) {
        int padding = dip(root.getContext(), 12);
        Button button = new Button(root.getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        btnParams.setMargins(padding, padding * 2, padding, 0);
        root.addView(button, btnParams);
        return button;
    }
}
