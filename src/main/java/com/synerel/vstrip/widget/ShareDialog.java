/*
 * Shows a full-screen translucent sheet of share targets for one recommended-scene item and sends
 * each tap to a share helper or to the clipboard. The constructor only stores the activity and the
 * item. show() inflates the layout, builds and shows the Dialog, then points every button at this
 * object's onClick. Each handled button tap, any key event and a touch on the top blank area end
 * in dismiss(). Calling show() again builds a new view and Dialog and overwrites the fields.
 */
package com.synerel.vstrip.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;

import com.synerel.sdk.share_sdk.manager.WBShare;
import com.synerel.sdk.share_sdk.manager.WeixinManager;
import com.synerel.vstrip.R;
import com.synerel.vstrip.model.entity.RecmdScenRespData;

/**
 * 分享Dialog
 */
public class ShareDialog implements View.OnClickListener {

    private View layoutView; // main view
    private View emptyAbove; // 上部分空白区域
    private View wxFriend, wxCircle, sina, copyUrl;
    private View vCancel;
    private WBShare wbShare; // 新浪微博
    private Activity mContext;
    private Dialog dialog = null;
    /**
     * Item whose title, linkUrl and coverImage are read directly on each share tap, so it must be
     * non-null before a share button is pressed.
     */
    private RecmdScenRespData.RecmdScenRespItem mData;

    public ShareDialog(Activity context, RecmdScenRespData.RecmdScenRespItem data) {
        mContext = context;
        mData = data;
    }

    /**
     * initView must run first: initListener sets listeners on the views that initView looks up,
     * and they are null until then.
     */
    public void show() {
        initView();
        initListener();
    }

    private void initView() {
        layoutView = LayoutInflater.from(mContext).inflate(R.layout.share_pop, null);
        emptyAbove = layoutView.findViewById(R.id.empty_above);
        wxFriend = layoutView.findViewById(R.id.weixin_pengyou);
        wxCircle = layoutView.findViewById(R.id.pengyouquan);
        sina = layoutView.findViewById(R.id.sina);
        copyUrl = layoutView.findViewById(R.id.copy_url);
        vCancel = layoutView.findViewById(R.id.cancel);

        dialog = new Dialog(mContext, R.style.TranslucentTheme);
        dialog.setContentView(layoutView);
        // The back key does not cancel the dialog; closing is left to the key listener, the
        // buttons and the blank area.
        dialog.setCancelable(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // 按任意键就dismiss
                dialog.dismiss();
                // Returning true consumes the event. The listener fires for key down and key up
                // alike, so the first event of any key closes the dialog.
                return true;
            }
        });

        final Window window = dialog.getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);

        // Width and height fill the parent, so the dialog window covers the whole screen rather
        // than wrapping its content.
        params.width = LayoutParams.FILL_PARENT;
        params.height = LayoutParams.FILL_PARENT;
        dialog.show();
    }

    /**
     * 实现操作的监听
     */
    private void initListener() {
        wxFriend.setOnClickListener(this);
        wxCircle.setOnClickListener(this);
        sina.setOnClickListener(this);
        copyUrl.setOnClickListener(this);
        vCancel.setOnClickListener(this);
        emptyAbove.setOnClickListener(this);
        // 触摸屏幕上部分空白区域,关闭dialog
        emptyAbove.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Dismisses on the first finger-down. Returning true for every action consumes the
                // whole gesture, so the view's own touch handling never sees it.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    dialog.dismiss();
                }
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {

        // Branches on the view id. An id not listed here, such as the blank area's, falls through
        // with no action.
        int v_id = v.getId();
        if (v_id == R.id.cancel) {// 点击取消
            dialog.dismiss();

        } else if (v_id == R.id.sina) { // 点击新浪微博
            startWeiboShare();
            dialog.dismiss();

        } else if (v_id == R.id.weixin_pengyou) { // 点击微信好友
            WeixinManager weixinManager = new WeixinManager(mContext);
            // The two WeixinManager branches differ only in the last argument, false here and true
            // for the circle button. The link gets a suffix, so a link L is shared as
            // L?_downloadApp_=1.
            weixinManager.shareToWx(mData.title, "唯美之旅马上启程>>>", mData.linkUrl
                    + "?_downloadApp_=1", mData.coverImage, false);

            dialog.dismiss();

        } else if (v_id == R.id.pengyouquan) { // 点击微信朋友圈
            WeixinManager weixinManager = new WeixinManager(mContext);
            weixinManager.shareToWx(mData.title, "唯美之旅马上启程>>>", mData.linkUrl
                    + "?_downloadApp_=1", mData.coverImage, true);

            dialog.dismiss();

        } else if (v_id == R.id.copy_url) { // 复制链接
            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the plain linkUrl, without the download suffix the other targets add, and
            // uses the title as the clip label.
            clipboard.setPrimaryClip(ClipData.newPlainText(mData.title, mData.linkUrl));
            dialog.dismiss();
        }

    }

    /**
     * Builds one text: the title inside the brackets, then linkUrl with the same ?_downloadApp_=1
     * suffix, then the trailing mention. A new WBShare is created on every call and stored in
     * wbShare.
     */
    private void startWeiboShare() {
        wbShare = new WBShare(mContext);
        wbShare.share("我分享了#唯美旅行App#【" + mData.title + "】快来看看吧>>>" + mData.linkUrl
                + "?_downloadApp_=1 @唯美旅行app微博");
    }

}
