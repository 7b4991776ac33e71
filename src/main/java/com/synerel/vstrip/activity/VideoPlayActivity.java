/*
 * Plays one on-demand video inside this screen, and warns first when the device is not on Wi-Fi.
 * onCreate inflates the layout, binds the container and builds the warning dialog and the exit
 * listener. It then reads the passed entity and either starts playback at once or shows the
 * dialog, whose right button starts it. buildAndPlay creates the player, places it in the
 * container and starts the stream. onPause pauses it and marks the screen as backgrounded;
 * onResume uses that mark to resume or restart, asking again when off Wi-Fi, and onDestroy
 * releases the player.
 */
package com.synerel.vstrip.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.lecloud.common.base.util.LogUtils;
import com.lecloud.common.base.util.Logger;
import com.lecloud.download.control.DownloadCenter;
import com.lecloud.skin.vod.VODPlayCenter;
import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.vstrip.R;
import com.synerel.vstrip.base.BaseActivity;
import com.synerel.vstrip.base.VipTripApplication;
import com.synerel.vstrip.model.entity.FullInfoEntity;
import com.synerel.vstrip.utils.NetworkHelper;
import com.synerel.vstrip.widget.DialogListener;
import com.synerel.vstrip.widget.DialogViewer;

/**
 * 视频播放Activity
 * */
public class VideoPlayActivity extends BaseActivity {

    /**
     * Entity read from the "transfer_data" extra; its userUnique and videoUnique identify the
     * stream for every playVideo call.
     */
    protected FullInfoEntity mData;
    protected ViewGroup mPlayerLayoutView;
    /**
     * Created only by buildAndPlay, so it stays null while the warning dialog is unanswered;
     * onResume, onPause and onDestroy skip their player work while it is null.
     */
    private VODPlayCenter mPlayerView;
    /**
     * Set only after onPause has paused a player, so onResume acts after a real trip to the
     * background and not on the first resume after creation.
     */
    private boolean isBackgroud = false;
    protected DialogViewer netDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_play);
        // Order matters: initView must build netDialog and exitListener before initReqData can
        // show the dialog or start the player that attaches the listener.
        bindView();
        initView();
        initReqData(getIntent());
    }

    protected void bindView() {
        mPlayerLayoutView = (ViewGroup) findViewById(R.id.video_content);
    }

    /**
     * 初始化控件
     */
    protected void initView() {
        // Right button dismisses and starts playback, left button closes the screen; because it
        // cannot be cancelled, the user must pick one of the two.
        netDialog = new DialogViewer(VideoPlayActivity.this, "流量预警", 0, "未连接wifi，播放视频将会使用流量的", "退出", "继续", new DialogListener() {

            @Override
            public void onDialogClick(Dialog dialog, boolean leftClick, boolean rightClick) {
                if (rightClick) {
                    dialog.dismiss();
                    buildAndPlay();
                }
                if (leftClick) {
                    finish();
                }
            }
        });
        netDialog.setCancelable(false);
        exitListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        };
    }

    /**
     * 初始化额外请求数据
     */
    protected void initReqData(Intent data) {

        if (data != null) {
            // Without this entity there is nothing to play, so the screen closes before any
            // network check; with a null intent this check is skipped entirely.
            mData = (FullInfoEntity) data.getSerializableExtra("transfer_data");
            if (mData == null) {
                finish();
                return;
            }
        }

        // Off Wi-Fi, playback waits until the user accepts the warning dialog.
        if (isWifi()) {
            buildAndPlay();
        } else {
            netDialog.show();
        }
    }

    /**
     * 构建控件，请求数据并播放
     */
    protected void buildAndPlay() {
        mPlayerView = new VODPlayCenter(this, true);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The player's view fills the whole container.
        mPlayerLayoutView.addView(mPlayerView.getPlayerView(), params);
        // Both close controls are optional in the player layout, so each one is wired to
        // exitListener only when it is found.
        if (mPlayerView.getPlayerView().findViewById(R.id.full_back) != null) {
            mPlayerView.getPlayerView().findViewById(R.id.full_back).setOnClickListener(exitListener);
        }
        if (mPlayerView.getPlayerView().findViewById(R.id.close_video) != null) {
            mPlayerView.getPlayerView().findViewById(R.id.close_video).setOnClickListener(exitListener);
        }
        mPlayerView.bindDownload(DownloadCenter.getInstances(VipTripApplication.getAppInstance()));
        try {
            // Any exception from starting playback shows an error toast and closes the screen
            // instead of leaving an empty player.
            mPlayerView.playVideo(mData.userUnique, mData.videoUnique, "", "", " ", false);
        } catch (Exception e) {
            ToastUtils.showToast(getResources().getString(R.string.play_error));
            VideoPlayActivity.this.finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPlayerView != null) {
            if (isBackgroud) {
                // The first warning is still unanswered, so nothing happens here and the dialog's
                // buttons decide.
                if (netDialog.isShowing()) {
                } else {
                    if (isWifi()) {
                        // 3: paused, can resume directly
                        if (mPlayerView.getCurrentPlayState() == 3) {
                            mPlayerView.resumeVideo();
                        } else {
                            Logger.e("VODActivity", "已回收，重新请求播放");
                            try {
                                // A state other than 3 means the player cannot simply resume, so
                                // the stream is requested again; the last argument is true here,
                                // unlike the first start in buildAndPlay.
                                mPlayerView.playVideo(mData.userUnique, mData.videoUnique, "", "", " ", true);
                            } catch (Exception e) {
                                ToastUtils.showToast(getResources().getString(R.string.play_error));
                                finish();
                            }
                        }
                    } else {
                        // Off Wi-Fi after coming back, a fresh warning asks again; continuing
                        // repeats the same resume-or-restart choice as the Wi-Fi branch.
                        DialogViewer dialog = new DialogViewer(VideoPlayActivity.this, "流量预警", 0, "未连接wifi，播放视频将会使用流量的", "退出", "继续",
                                new DialogListener() {

                                    @Override
                                    public void onDialogClick(Dialog dialog, boolean leftClick, boolean rightClick) {
                                        if (rightClick) {
                                            dialog.dismiss();
                                            if (mPlayerView.getCurrentPlayState() == 3) {
                                                mPlayerView.resumeVideo();
                                            } else {
                                                Logger.e("VODActivity", "已回收，重新请求播放");
                                                try {
                                                    mPlayerView.playVideo(mData.userUnique, mData.videoUnique, "", "", " ", true);
                                                } catch (Exception e) {
                                                    ToastUtils.showToast(getResources().getString(R.string.play_error));
                                                    finish();
                                                    return;
                                                }
                                            }
                                        }
                                        if (leftClick) {
                                            finish();
                                        }
                                    }
                                });
                        dialog.show();
                    }
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPlayerView != null) {
            // Pausing on every onPause keeps playback from running behind other screens, and the
            // flag tells onResume to resume later.
            mPlayerView.pauseVideo();
            isBackgroud = true;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (mPlayerView != null) {
            // Failures during teardown are ignored, so the reference is still cleared and
            // super.onDestroy still runs.
            try {
                mPlayerView.destroyVideo();
                mPlayerLayoutView.removeAllViews();
            } catch (Exception e) {
            }
            mPlayerView = null;
        }
        LogUtils.clearLog();
        isBackgroud = false;
        super.onDestroy();
    }

    protected View.OnClickListener exitListener;

    /**
     * 判断是否为WiFi状态
     */
    public boolean isWifi() {
        // Only a network code equal to 4 counts as Wi-Fi; every other value sends playback down
        // the warning path.
        return NetworkHelper.getNetWork(getApplicationContext()) == 4;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Confirms leaving: the left button only dismisses, and the right button closes the screen.
     */
    protected void showExitDialog() {
        DialogViewer dialog = new DialogViewer(this, "退出播放？", 0, "", "取消", "确定", new DialogListener() {

            @Override
            public void onDialogClick(Dialog dialog, boolean leftClick, boolean rightClick) {
                if (rightClick) {
                    finish();
                }
                if (leftClick) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }
}
