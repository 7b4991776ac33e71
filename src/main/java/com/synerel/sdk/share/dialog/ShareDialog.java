/*
 * Bottom dialog offering four share targets from the dialog_share layout. Each constructor calls
 * initView, so the target views exist before a caller passes its click listener to initListener.
 * showDialog calls refresh first and then shows the dialog only when it is not already visible.
 */
package com.synerel.sdk.share.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.synerel.sdk.share_sdk.R;

public class ShareDialog extends BaseBottomDialog implements View.OnClickListener {

    private View wxFriend;
    private View wxCircle;
    private View sina;
    private View copyUrl;

    private Dialog dialog = null;

	public ShareDialog(Context context) {
		super(context);
		initView();
	}

	public ShareDialog(Context context, int theme) {
		super(context, theme);
		initView();
	}

	public ShareDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		initView();
	}
	
	public void showDialog(){
		refresh();
		if (!isShowing())
			show();
	}
	
	public void refresh(){
		
	}

	public void initView() {
		setContentView(R.layout.dialog_share);
		wxFriend = findViewById(R.id.weixin_pengyou);
		wxCircle = findViewById(R.id.pengyouquan);
		sina = findViewById(R.id.sina);
		copyUrl = findViewById(R.id.copy_url);
	}
	
	/**
	 * Gives all four targets the caller's listener, replacing any listener set on them before.
	 */
	public void initListener(View.OnClickListener listener){
		wxFriend.setOnClickListener(listener);
		wxCircle.setOnClickListener(listener);
		sina.setOnClickListener(listener);
		copyUrl.setOnClickListener(listener);
	}

    /**
     * Each of the four targets only dismisses the dialog here.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.weixin_pengyou) {
            dismiss();
        } else if (id == R.id.pengyouquan) {
            dismiss();
        } else if (id == R.id.sina) {
            dismiss();
        } else if (id == R.id.copy_url) {
            dismiss();
        }
    }
	
}
