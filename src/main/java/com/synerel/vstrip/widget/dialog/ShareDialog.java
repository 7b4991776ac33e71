/*
 * Bottom dialog offering four share targets: WeChat chat, WeChat timeline, Weibo and copy link.
 * Every constructor inflates the layout and looks up the four target views, and initListener then
 * wires them all to one caller-supplied listener. showDialog calls the refresh hook and then shows
 * the dialog if it is not already visible.
 */
package com.synerel.vstrip.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.synerel.sdk.share.dialog.BaseBottomDialog;
import com.synerel.vstrip.R;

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


  /**
   * Calling this while the dialog is already visible only runs refresh.
   */
  public void showDialog() {
    refresh();
    if (!isShowing()) {
      show();
    }
  }

  public void refresh() {
  }

  /**
   * 初始化界面
   */
  public void initView() {
    setContentView(R.layout.dialog_share);
    wxFriend = findViewById(R.id.weixin_pengyou);
    wxCircle = findViewById(R.id.pengyouquan);
    sina = findViewById(R.id.sina);
    copyUrl = findViewById(R.id.copy_url);
  }

  /**
   * The targets do nothing until this is called; the dialog's own onClick runs only if the dialog
   * is passed here as the listener.
   */
  public void initListener(View.OnClickListener listener) {
    wxFriend.setOnClickListener(listener);
    wxCircle.setOnClickListener(listener);
    sina.setOnClickListener(listener);
    copyUrl.setOnClickListener(listener);
  }

  @Override
  public void onClick(View v) {
    NBSEventTrace.onClickEvent(v);
    // Each of the four target ids dismisses the dialog; any other id is ignored.
    switch (v.getId()) {
      case R.id.weixin_pengyou:
        dismiss();
        break;

      case R.id.pengyouquan:
        dismiss();
        break;

      case R.id.sina:
        dismiss();
      case R.id.copy_url:
        dismiss();
        break;

      default:
        break;
    }
  }
}
