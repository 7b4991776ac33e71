/*
 * Popup that shows a single line of tip text and ignores touch and focus, so it can sit over the
 * screen without catching input. The text is set from a string or a string resource through
 * refreshText.
 */
package com.synerel.vstrip.widget.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.synerel.vstrip.R;

public class TipsPopupwindow extends PopupWindow {
    private Context mContext;
    private LayoutInflater mInflater;
    private TextView info_tv;

    public TipsPopupwindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        View v = mInflater.inflate(R.layout.popupwindow_tips, null);
        setContentView(v);
        // Because it is neither focusable nor touchable, touches reach the window beneath instead
        // of being caught by the popup.
        setFocusable(false);
        setTouchable(false);
        setOutsideTouchable(false);
        // A color of 0 is fully transparent, so only the inflated layout draws.
        setBackgroundDrawable(new ColorDrawable(0));
        setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.popwin_anim_style);
        info_tv = (TextView) v.findViewById(R.id.info_tv);
    }

    public TipsPopupwindow(Context context) {
        this(context, null);
    }
    public void refreshText(String msg){
        info_tv.setText(msg);
    }
    public void refreshText(int id){
        info_tv.setText(id);
    }

}
