/*
 * Bottom dialog offering web and phone booking for an agent, plus a cancel button. Construction
 * inflates the layout and wires cancel to close the dialog. The caller supplies one shared
 * listener for the two booking buttons through setListener. It then calls showDialog, which stores
 * the agent on both buttons and hides any option the agent lacks.
 */
package com.synerel.vstrip.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.synerel.sdk.share.dialog.BaseBottomDialog;
import com.synerel.vstrip.R;
import com.synerel.vstrip.model.entity.Agent;

public class OrderTicketDialog extends BaseBottomDialog implements View.OnClickListener{
    public Button webBtn;
    public Button phoneBtn;
    public Button cancelBtn;
    public OrderTicketDialog(Context context) {
        super(context);
        initView();
    }

    public OrderTicketDialog(Context context, int theme) {
        super(context, theme);
        initView();
    }

    public OrderTicketDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    /**
     * Tagging both buttons with the agent lets the shared listener recover it with getTag(). A
     * null or empty link or phone number hides that button, and agent itself must not be null.
     */
    public void showDialog(Agent agent) {
        phoneBtn.setTag(agent);
        webBtn.setTag(agent);
        if(TextUtils.isEmpty(agent.BookLink)){
            webBtn.setVisibility(View.GONE);
        } else {
            webBtn.setVisibility(View.VISIBLE);
        }
        if(TextUtils.isEmpty(agent.Tel)){
            phoneBtn.setVisibility(View.GONE);
        } else {
            phoneBtn.setVisibility(View.VISIBLE);
        }
        if(!isShowing()){
            show();
        }
    }
    public void initView(){
        setContentView(R.layout.dialog_order_ticket);
        webBtn = (Button)findViewById(R.id.order_ticket_web_button);
        phoneBtn = (Button)findViewById(R.id.order_ticket_phone_button);
        cancelBtn = (Button)findViewById(R.id.order_ticket_cancel_button);
        cancelBtn.setOnClickListener(this);
    }
    public void setListener(View.OnClickListener listener){
        webBtn.setOnClickListener(listener);
        phoneBtn.setOnClickListener(listener);
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button is registered here; the booking buttons go to the caller's
        // listener instead.
        switch (v.getId()){
            case R.id.order_ticket_cancel_button:
                dismiss();
                break;
        }
    }
}
