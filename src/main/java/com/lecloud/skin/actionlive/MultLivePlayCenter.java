/*
 * Plays a multi-camera live activity on top of BasePlayCenter, adding title bars, lock and inform
 * buttons, a watermark and a strip of small preview players. playAction stores the activity id and
 * requests player config and activity info. A live starts through playVideo, playLiveInfo and
 * startAuthPlay, and a successful authCompleted plays the first definition. onPlayError uses
 * playIndex to try the lives in actionInfo in turn until one starts or the list ends. In landscape
 * a toggle reveals the preview strip, built on first show, with each tile running its own
 * BjnStreamingPlayer. A 30-second timer from initView is cancelled, with the previews, in
 * destroyVideo.
 */
package com.lecloud.skin.actionlive;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.levolley.toolbox.NetworkImageView;
import com.android.levolley.toolbox.y;
import com.guagua.player.BjnStreamingPlayer;
import com.lecloud.ad.request.AdPlacement;
import com.lecloud.ad.request.AdRequestParam;
import com.lecloud.ad.request.AdRequestType;
import com.lecloud.common.base.net.BaseRequest;
import com.lecloud.common.base.net.VolleyExecutor;
import com.lecloud.common.base.util.Logger;
import com.lecloud.skin.BasePlayCenter;
import com.lecloud.skin.R;
import com.lecloud.skin.actionlive.model.ActionInfo;
import com.lecloud.skin.actionlive.model.ActionLiveConfig;
import com.lecloud.skin.actionlive.parser.ActivityInfoParser;
import com.lecloud.skin.actionlive.parser.OnlineUserCountParser;
import com.lecloud.skin.actionlive.parser.PlayerConfigParser;
import com.lecloud.skin.live.LivePlayInfo;
import com.lecloud.skin.util.IpUtils;
import com.lecloud.skin.util.RateTypeHelper;
import com.lecloud.skin.util.ScreenUtils;
import com.lecloud.skin.widget.LeCloudNoticeView;
import com.lecloud.skin.widget.LiveSeekBar;
import com.lecloud.skin.widget.OnLiveSeekBarListener;
import com.letv.player.BaseSurfaceView;
import com.letvcloud.sdk.bi.BiInfo;
import com.letvcloud.sdk.play.entity.Config;
import com.letvcloud.sdk.play.util.PlayKeyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * 多机位直播播放皮肤类 用于展示带皮肤的播放
 */

public class MultLivePlayCenter extends BasePlayCenter {

    /**
     * Builds the shared layout params for the preview tiles and the loader and click helpers.
     * initBottomViews calls it last, and setWatermark and initSubLiveViews rely on what it
     * creates. The width splits the screen minus 40dp into four: on a 1080px screen where 40dp is
     * 120px, each tile is (1080 - 120) / 4 = 240px wide.
     */
    private void initLayoutParams() {
        //子屏区的播放框宽高
        int with = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dipToPx(mContext, 40)) / 4;
        // Fixed 135dp height through dip2px, e.g. 135 * 3 + 0.5 = 405.5, truncated to 405px at
        // density 3.
        int height = dip2px(mContext, 135);
        subItemParams = new LinearLayout.LayoutParams(with, height);
        subItemContentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        subItemContentParams.gravity = Gravity.CENTER;
        // setMargins takes pixels, so the 5-pixel inset around each preview surface does not scale
        // with density.
        subItemContentParams.setMargins(5, 5, 5, 5);
        requestQueue = y.a(mContext);
        imageLoader = new com.android.levolley.toolbox.m(requestQueue, new WatermarkImageCache(this));
        // One listener instance serves every preview tile, because initSubLiveViews attaches this
        // same object to each tile view.
        subLiveClickListener = new SubLiveClickListener(this);
    }

    ImageView lockImageView;
    TextView peopleCountView;
    TextView verticalPeopleCountView;
    NetworkImageView watermarkView;
    LinearLayout.LayoutParams subItemParams;
    LinearLayout.LayoutParams subItemContentParams;
    private com.android.levolley.toolbox.m imageLoader;
    private com.android.levolley.t requestQueue;
    private ImageView informImageView;
    /**
     * Created on the first showInformDialog call and reused afterwards.
     */
    Dialog informDialog;
    /**
     * Shared by the half and the full seek bar; whichever initSeekBar call runs first creates it.
     */
    OnLiveSeekBarListener seekBarListener;
    Button definitionButton;
    RelativeLayout halfSeekBarLayout;
    RelativeLayout fullSeekBarLayout;
    private RelativeLayout verticalTopLayout;
    /**
     * Each template has its {activityId} token replaced before sending; the activity-info template
     * also carries a keyValue token that requestActivityInfo replaces.
     */
    private final String URL_ACTIVITY_INFO = "http://api.streaming.example/rtmp/getActivityInfoForPlayer?activityId={activityId}&ver=v4&keyType=2&key=keyValue&pf=android&spf=1";
    private final String URL_PLAYER_CONFIG = "http://api.streaming.example/rtmp/getPlayerConfigeration?activityId={activityId}&ver=v4&pf=android&spf=1";
    private final String URL_ONLINE_USER_COUNT = "http://api.streaming.example/rtmp/getOnlineUserCount?id={activityId}&type=1&ver=v4";

    private final String URL_REPORT_ACTIVITY = "http://api.streaming.example/rtmp/reportActivity";
    private final int maxSubLives = 4;                                                                   //子屏幕个数
    private final String logTag = "MultLivePlayCenter";
    private LinearLayout subLiveLayout;                                                                 //保存子屏幕区
    private FrameLayout multLiveLayout;
    private ImageView multLiveButton;
    private SubLiveClickListener subLiveClickListener;
    /**
     * The live most recently handed to playLiveInfo; startAuthPlay and authCompleted read its ids,
     * title and play flag.
     */
    protected LivePlayInfo currentLive;
    private MultLivePlayCenter[] subPlayers;
    /**
     * False when playLiveInfo receives the same live id as the current live, true otherwise,
     * including the very first call.
     */
    protected boolean liveChanged = true;
    /**
     * Remembers whether the user left the preview strip open, so showSubLiveViews can restore the
     * strip when the floating views come back.
     */
    private boolean subLiveVisible = false;                                                              //子屏幕显示开关
    /**
     * Cleared after the first toggle builds the preview tiles, so later toggles only change
     * visibility.
     */
    private boolean subLiveFirstShow = true;
    private String activityId;
    ActionLiveConfig actionLiveConfig;
    ActionInfo actionInfo;
    private Timer timer;
    /**
     * One entry per preview tile in live-index order; initSubLiveViews rebuilds it and
     * destroyVideo walks it to stop each player.
     */
    List<SubLiveItem> subLives = new ArrayList<>();
    /**
     * While true, onClick ignores the two screen-size selectors and the back button.
     */
    boolean isLocked = false;
    /**
     * Index of the live that onPlayError started last; stopFinish replays it when
     * pendingSwitchToLatest is set.
     */
    int lastPlayedIndex = 0;                                                                            //这次播放的视屏index
    /**
     * Next index onPlayError will try; onPlaySuccess and playAction reset it to 0.
     */
    int playIndex = 0;
    /**
     * Set by authCompleted from its fourth argument.
     */
    boolean hasSpecialAuth;
    boolean isHls;
    /**
     * Checked and cleared in stopFinish, which then starts the live at lastPlayedIndex.
     */
    boolean pendingSwitchToLatest = false;
    /**
     * Attached to the multi-camera button by showMultLiveViewBtn, and only in landscape.
     */
    View.OnClickListener multLiveClickListener = new MultLiveButtonClickListener(this);
    Handler messageHandler = new MultLiveHandler(this);
    /**
     * Bound to the looper of the thread that constructs this object; authCompleted posts
     * AuthCompletedRunnable through it.
     */
    Handler mainHandler = new Handler();

    /**
     * Defaults hasSkin to true.
     */
    public MultLivePlayCenter(Context context) {
        this(context, true);
    }

    public MultLivePlayCenter(Context context, boolean bool) {
        super(context, bool);
    }

    /**
     * Passes the HLS choice only to the play controller; the isHls field keeps its default false
     * here.
     */
    public MultLivePlayCenter(Context mContext, boolean hasSkin, boolean mIsHLS) {
        super(mContext, hasSkin);
        mPlayController.mIsHLS = mIsHLS;
    }
   /**
    * Like the three-argument form, but also forwards the texture height, width and factor to the
    * base class and records the HLS choice in isHls.
    */
   public MultLivePlayCenter(Context mContext, boolean hasSkin, boolean mIsHLS, int textureH, int textureW, int factor) {
        super(mContext, hasSkin,textureH,textureW,factor);
        mPlayController.mIsHLS = mIsHLS;
        this.isHls=mIsHLS;
    }


    /**
     * Inflates the skin root and looks up the player, floating, notice and loading views before
     * building the bars, because initBottomViews searches the inflated root.
     */
    @Override
    protected void initView() {
        mPlayRootLayout = (RelativeLayout) View.inflate(mContext, R.layout.action_layout_player_view, null);

        mPlayViewLayout = (RelativeLayout) mPlayRootLayout.findViewById(R.id.layout_player_view);
        mFloatViewLayout = (RelativeLayout) mPlayRootLayout.findViewById(R.id.layout_floating);

        errorView = (LeCloudNoticeView) mPlayRootLayout.findViewById(R.id.layout_notice);

        errorView.setNoticeListener(new NoticeViewListener(this));

        mLoadingLayout = (LinearLayout) mPlayRootLayout.findViewById(R.id.loadingLayout);

        showLoadingLayout();
        initBottomViews();

        // Timer(true) runs on a daemon thread. The task first fires after 10 ms and then every
        // 30,000 ms until destroyVideo cancels it.
        timer = new Timer(true);
        timer.schedule(new RefreshTimerTask(this), 10, 30000);//每30秒执行一次
    }

    /**
     * Falls back through the activity's lives in order before giving up. With three lives, the
     * first error plays index 0 and sets playIndex to 1, and the next errors play indexes 1 and 2.
     * The fourth error finds playIndex 3, which is not below the size of 3, and passes to the base
     * handler. Both failure branches of authCompleted also land here.
     */
    @Override
    protected void onPlayError(Object... errorInfo) {
        if (hasSkin) {
            Toast.makeText(mContext, "当前机位播放失败，自动寻找可以播放机位重试！！！", Toast.LENGTH_SHORT).show();
        }
        Logger.d(logTag, "当前机位播放失败，自动寻找可以播放机位重试！！！");

        // Without activity info there is nothing to fall back to, so the base handler reports the
        // error.
        if (actionInfo == null || actionInfo.getLiveInfos() == null) {
            super.onPlayError(errorInfo);

            return;
        }

        if (playIndex >= actionInfo.getLiveInfos().size()) {
            super.onPlayError(errorInfo);
            return;
        }

        String liveId = actionInfo.getLiveInfo(playIndex).getLiveId();

        playVideo(liveId, actionInfo.getActivityName(), true);

        // Recorded before playIndex advances, so that stopFinish replays the live that was
        // actually started.
        lastPlayedIndex = playIndex;

        playIndex++;
    }

    /**
     * A successful start resets the fallback walk so the next failure begins again at index 0. It
     * also pushes the controller's current time into the shared seek bar listener.
     */
    @Override
    protected void onPlaySuccess() {
        playIndex = 0;

        callFadeView(false);
        seekBarListener.updateCurrentTime(mPlayController.getCurtime());

    }

    /**
     * The full bar is built before the half bar, so the full bar's initSeekBar creates the shared
     * seek bar listener. initLayoutParams runs last and creates the image loader that setWatermark
     * later uses.
     */
    private void initBottomViews() {
        initTitleBar();

        mBottomLayout = (RelativeLayout) mPlayRootLayout
                .findViewById(R.id.floating_bottom);

        mFullBottomLayout = initFullBottomView();
        mHalfBottomLayout = initHalfBottomView();

        // Each bar is added to the bottom container only if its init method returned a view.
        if (mFullBottomLayout != null) {
            mBottomLayout.addView(mFullBottomLayout);
        }

        if (mHalfBottomLayout != null) {
            mBottomLayout.addView(mHalfBottomLayout);
        }

        mDownloadBtn = (ImageView) mPlayRootLayout.findViewById(R.id.floating_download_btn);

        watermarkView = (NetworkImageView) mPlayRootLayout.findViewById(R.id.iv_player_watermark);
        // The same drawable resource is passed to both watermark setters before any URL is loaded.
        watermarkView.a(R.drawable.action_watermark);
        watermarkView.b(R.drawable.action_watermark);

        initEvent();

        initLayoutParams();
    }

    /**
     * Also finds verticalTopLayout, which initScreenOrientation, showTopFloatingView and
     * hideTopFloattingView all use, so this must run before them.
     */
    private void initTitleBar() {
        mTitleBarLayout = (LinearLayout) mPlayRootLayout.findViewById(R.id.floating_top);

        mBackImageView = (ImageView) mTitleBarLayout.findViewById(R.id.full_back);
        mTitleTextView = (TextView) mTitleBarLayout.findViewById(R.id.full_title);
        peopleCountView = (TextView) mTitleBarLayout.findViewById(R.id.people_count);
        lockImageView = (ImageView) mTitleBarLayout.findViewById(R.id.iv_video_lock);
        informImageView = (ImageView) mTitleBarLayout.findViewById(R.id.iv_video_inform);
        // Found from the root rather than the title bar. It holds its own people_count view, so
        // the same id gives a separate counter for each orientation.
        verticalTopLayout = (RelativeLayout) mPlayRootLayout.findViewById(R.id.vertical_floating_top);
        verticalPeopleCountView = (TextView) verticalTopLayout.findViewById(R.id.people_count);


        lockImageView.setOnClickListener(new LockClickListener(this));

        informImageView.setOnClickListener(new InformClickListener(this));
    }

    /**
     * Portrait shows only the vertical top bar and hides both bottom bars; landscape shows the
     * normal title bar and the full bottom bar. The half bottom bar is hidden in both cases.
     */
    @Override
    protected void initScreenOrientation() {
        mScreenState = mContext.getResources().getConfiguration().orientation;

        if (mScreenState == Configuration.ORIENTATION_PORTRAIT) {
            mTitleBarLayout.setVisibility(View.GONE);
            verticalTopLayout.setVisibility(View.VISIBLE);
            mFullBottomLayout.setVisibility(View.GONE);
            mHalfBottomLayout.setVisibility(View.GONE);
        } else {
            mTitleBarLayout.setVisibility(View.VISIBLE);
            verticalTopLayout.setVisibility(View.GONE);
            mFullBottomLayout.setVisibility(View.VISIBLE);
            mHalfBottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the portrait top bar in addition to whatever the base method hides.
     */
    @Override
    protected void hideTopFloattingView() {
        super.hideTopFloattingView();
        verticalTopLayout.setVisibility(View.GONE);
    }

    /**
     * Shows exactly one of the two top bars for the stored orientation, and does not call the base
     * method.
     */
    @Override
    protected void showTopFloatingView() {
        if (mScreenState == Configuration.ORIENTATION_PORTRAIT) {
            mTitleBarLayout.setVisibility(View.GONE);
            verticalTopLayout.setVisibility(View.VISIBLE);
        } else {
            mTitleBarLayout.setVisibility(View.VISIBLE);
            verticalTopLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the portrait bottom bar with play and pause icons, a screen-size selector, a sound
     * icon, its own seek bar and definitionButton, whose label setDefinition and playVideo(String)
     * keep current.
     */
    @Override
    protected View initHalfBottomView() {
        View mHalfBottomView = View.inflate(mContext, R.layout.action_layout_floating_bottom_live_vertical, null);

        mPipPlayImageView = (ImageView) mHalfBottomView.findViewById(R.id.iv_full_play);
        mPipPauseImageView = (ImageView) mHalfBottomView.findViewById(R.id.iv_full_pause);
        mHalfScreenSeletor = (ImageView) mHalfBottomView.findViewById(R.id.iv_full_half_selected);

        mSoundImageView = (ImageView) mHalfBottomView.findViewById(R.id.full_sound_icon);
        halfSeekBarLayout = (RelativeLayout) mHalfBottomView.findViewById(R.id.live_seek_bar);
        initSeekBar(halfSeekBarLayout);
        // The sound icon's image level follows the controller's current volume.
        mSoundImageView.setImageLevel(mPlayController.getVolume());
        definitionButton = (Button) mHalfBottomView.findViewById(R.id.full_hd);
        definitionButton.setOnClickListener(new DefinitionClickListener(this));
        return mHalfBottomView;
    }

    /**
     * Builds the landscape bar; its definition label mFullHD is kept in step with definitionButton
     * by setDefinition.
     */
    @Override
    protected View initFullBottomView() {
        View mFullBottomView = View.inflate(mContext, R.layout.action_layout_floating_bottom_live_full, null);

        mFullPlayImageView = (ImageView) mFullBottomView.findViewById(R.id.iv_full_play);
        mFullPauseImageView = (ImageView) mFullBottomView.findViewById(R.id.iv_full_pause);
        mFullScreenSeletor = (ImageView) mFullBottomView.findViewById(R.id.iv_full_half_selected);


        fullSeekBarLayout = (RelativeLayout) mFullBottomView.findViewById(R.id.live_seek_bar);
        initSeekBar(fullSeekBarLayout);

        mFullHD = (Button) mFullBottomView.findViewById(R.id.full_hd);

        return mFullBottomView;
    }

    /**
     * Replaces whatever the given container holds with a new LiveSeekBar bound to the controller
     * and the shared listener. Both the container and the bar start hidden. A null container is
     * ignored.
     */
    private void initSeekBar(RelativeLayout relativeLayout) {
        if (relativeLayout != null) {
            if (seekBarListener == null) {
                seekBarListener = new PlayerSeekBarListener(this);
            }
            // Clearing first means a repeated call leaves one seek bar, not two.
            relativeLayout.removeAllViews();

            LiveSeekBar liveSeekBar = new LiveSeekBar(mContext);
            liveSeekBar.setOnLiveSeekBarListener(seekBarListener);
            liveSeekBar.setPlayController(mPlayController);

            relativeLayout.addView(liveSeekBar, new RelativeLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
            relativeLayout.setVisibility(View.GONE);
            liveSeekBar.setVisibility(View.GONE);
        }

    }

    /**
     * Switches the stream to the given rate type, stores it in mCurrentRateType and relabels both
     * definition buttons with the rate's display name. It does nothing when there is no
     * controller.
     */
    @Override
    public void setDefinition(String value) {
        if (mPlayController != null) {
            mPlayController.changeStream(value);
            mCurrentRateType=value;

            mFullHD.setText(RateTypeHelper.getInstance().getRateName(value, false));
            definitionButton.setText(RateTypeHelper.getInstance().getRateName(value, false));

        }
    }

    /**
     * Saves the current live id and mCurrentRateType through SetVideoConfig under key "0".
     * playVideo(String) reads back with the same key and live id and uses the stored definition
     * when it is non-empty.
     */
    @Override
    protected void onStopVedio() {
        if (mPlayController != null) {
            Config config = mPlayController.getConfig();
            if (config != null) {

                mPlayController.SetVideoConfig("0", config.getLiveId(), 0, mCurrentRateType);

                Logger.d(logTag, "SetVideoConfig:" + config.getLiveId() + "," + mCurrentRateType);
            }
        }
    }

    /**
     * A stored non-empty definition overrides the rateType argument, so when authCompleted asks
     * for its first rate but a saved config names another, the saved one is played. The button
     * then shows mCurrentRateType rather than the argument.
     */
    @Override
    public void playVideo(String rateType) {

        Config config = mPlayController.getVideoConfig("0", mPlayController.getLiveId());

        if (config != null) {
            String rType = config.getDefination();
            if (!TextUtils.isEmpty(rType)) {
                rateType = rType;
            }
        }
        super.playVideo(rateType);
        definitionButton.setText(RateTypeHelper.getInstance().getRateName(mCurrentRateType, false));

    }

    /**
     * Uses mVideoName when it is set; otherwise it falls back to the current live's title.
     */
    @Override
    public void refreshFloatingView() {
        if (!TextUtils.isEmpty(mVideoName)) {
            setVideoTitle(mVideoName);
        } else {
            setVideoTitle();
        }
    }

    @Override
    public void onClick(View view) {

        // Locking only blocks screen-size changes and leaving; every other click still goes to the
        // base handler.
        if (isLocked && (view == mHalfScreenSeletor || view == mFullScreenSeletor || view == mBackImageView)) {
            return;
        }

        super.onClick(view);
    }

    /**
     * Looks up the multi-camera views on each call. Everything stays hidden unless
     * showMultLiveView is set. In portrait the button and strip are hidden; in landscape the
     * button shows, the strip follows subLiveVisible and the toggle listener is attached.
     */
    @Override
    protected void showMultLiveViewBtn() {
        multLiveLayout = (FrameLayout) mPlayRootLayout.findViewById(R.id.mutl_live_lay);
        subLiveLayout = (LinearLayout) mPlayRootLayout.findViewById(R.id.floating_right_mutl_live_lay);
        multLiveButton = (ImageView) mPlayRootLayout.findViewById(R.id.mutl_live_btn);

        if (!showMultLiveView) {
            multLiveLayout.setVisibility(View.GONE);
        } else {
            multLiveLayout.setVisibility(View.VISIBLE);
            if (mScreenState == Configuration.ORIENTATION_PORTRAIT) {
                hideSubLiveViews();
            } else {
                showSubLiveViews();
                multLiveButton.setOnClickListener(multLiveClickListener);

            }
        }

    }

    /**
     * The button is always made visible, while the strip appears only if the user left it open.
     */
    private void showSubLiveViews() {
        multLiveButton.setVisibility(View.VISIBLE);
        if (subLiveVisible) {
            subLiveLayout.setVisibility(View.VISIBLE);
        } else {
            subLiveLayout.setVisibility(View.GONE);
        }
    }

    private void hideSubLiveViews() {
        subLiveLayout.setVisibility(View.GONE);
        multLiveButton.setVisibility(View.GONE);
    }

    /**
     * Restores the button and strip only in landscape, since portrait keeps them hidden.
     */
    @Override
    protected void showFloatingView() {
        super.showFloatingView();
        if (mScreenState == Configuration.ORIENTATION_LANDSCAPE) {
            showSubLiveViews();
        }
    }

    /**
     * Without a skin, the sub views are left as they are.
     */
    @Override
    protected void hideFloatingView() {
        super.hideFloatingView();
        if (hasSkin) {
            hideSubLiveViews();
        }
    }

    /**
     * Lets callers show or hide the button and strip; showing still honours subLiveVisible for the
     * strip.
     */
    public void setVisiableActiveSubLiveView(boolean isShow) {
        if (isShow) {
            showSubLiveViews();
        } else {
            hideSubLiveViews();
        }
    }

    /**
     * Sizes the watermark at 40x26dp and pins it to a corner: 1 top left, 2 top right, 3 bottom
     * left, 4 bottom right. Any other position adds no alignment rule, which leaves
     * RelativeLayout's default top-left placement. It is shown only when the player has a skin.
     */
    private void setWatermark(int position, String watermarkUrl) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(dip2px(mContext, 40),
                dip2px(mContext, 26));
        switch (position) {
            case 1:
                //左上
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                break;
            case 2:
                //右上
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                break;
            case 3:
                //左下
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
            case 4:
                //右下
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
        }
        watermarkView.setLayoutParams(lp);
        watermarkView.a(watermarkUrl, imageLoader);
        if (hasSkin) {
            watermarkView.setVisibility(View.VISIBLE);
        } else {
            watermarkView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one preview tile per live when the activity has more than one. Each tile gets its own
     * BaseSurfaceView and a BjnStreamingPlayer on that live's preview URL, and is labelled from
     * CHINESE_DIGITS. The first tile starts selected. With one live or no activity info, the
     * method only logs.
     */
    private void initSubLiveViews() {
        if (actionInfo != null && actionInfo.getLiveNum() > 1) {
            int liveNum = actionInfo.getLiveNum();

            subPlayers = new MultLivePlayCenter[liveNum];
            // The item list is cleared before rebuilding so that its order matches the live
            // indexes.
            subLives.clear();
            for (int i = 0; i < liveNum; ++i) {
                final SubLiveItem subLive = new SubLiveItem(this);
                String url = actionInfo.getLiveInfo(i).getPreviewStreamPlayUrl();
                final BaseSurfaceView surfaceView = new BaseSurfaceView(mContext, null);
                final BjnStreamingPlayer streamingPlayer = new BjnStreamingPlayer(url, 1, 2, 48000, 10, 0, 0, "", "");

                View view = View.inflate(mContext, R.layout.action_sub_live_lay, null);

                final TextView textView = (TextView) view.findViewById(R.id.jiwei);
                final FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.jiwei_lay);

                frameLayout.addView(surfaceView, subItemContentParams);
                subLive.index = i;
                subLive.player = streamingPlayer;

                // CHINESE_DIGITS has nine entries, so an index of nine or more throws
                // ArrayIndexOutOfBoundsException here.
                textView.setText("机位" + CHINESE_DIGITS[i]);
                // Each tile gets its own callback, which holds that tile's player, item, container
                // and surface.
                streamingPlayer.setStreamingPlayerCallBack(new SubLivePlayerCallback(this, streamingPlayer, subLive, frameLayout, surfaceView));
                streamingPlayer.enableVideoChannel(true);
                int width = surfaceView.getWidth();
                int height = surfaceView.getHeight();
                streamingPlayer.attachSurfaceView(surfaceView);
                streamingPlayer.setViewSize(width, height);
                Logger.d(logTag, "width:" + width + ",height:" + height);

                subLive.itemView = view;
                // All tiles share one click listener, which receives the tile view that was
                // tapped.
                view.setOnClickListener(subLiveClickListener);
                subLiveLayout.addView(view, subItemParams);
                subLive.containerLayout = frameLayout;
                subLive.titleView = textView;
                // Only index 0 gets the selected look when the tiles are built.
                if (i == 0) {
                    setSubLiveSelected(subLive, true);
                }

                subLives.add(subLive);

                //将surfaceview的background设置透明以及顶层图层
                surfaceView.getSurfaceView().getHolder().setFormat(PixelFormat.TRANSPARENT);
                surfaceView.getSurfaceView().setZOrderOnTop(true);
                // Playback starts right after setup, so every preview streams from the moment the
                // strip is built.
                streamingPlayer.play();
            }
        } else {
            Logger.e(logTag, "live num is 1");
        }
    }

    /**
     * 设置子屏幕播放区的显示和隐藏
     */
    public void isShowSubLiveView(boolean isShow) {
        // Only records the flag; visibility changes on the next showSubLiveViews call.
        subLiveVisible = isShow;
    }

    /**
     * Flips the strip and the button image. The first opening calls initSubLiveViews to create and
     * start the previews, and later openings only make the strip visible. Closing hides the strip
     * without stopping the preview players.
     */
    public void toggleSubMultLiveView() {
        Logger.d(logTag, "toggleSubMultLiveView");
        if (subLiveVisible) {
            subLiveLayout.setVisibility(View.GONE);
            multLiveButton.setImageResource(R.drawable.action_on);
            subLiveVisible = false;
        } else {
            subLiveLayout.setVisibility(View.VISIBLE);
            if (subLiveFirstShow) {
                initSubLiveViews();
                subLiveFirstShow = false;
            } else {
                subLiveLayout.setVisibility(View.VISIBLE);
            }
            multLiveButton.setImageResource(R.drawable.action_off);
            subLiveVisible = true;
        }
    }

    /**
     * Both requests are asynchronous and each returns early on an empty id, so an empty id fetches
     * nothing. playIndex is reset so that the error fallback starts from the first live.
     */
    public void playAction(String activityId) {
        this.activityId = activityId;

        if (mPlayController != null) {
            mPlayController.setActivityId(this.activityId);
        }

        requestPlayerConfig();

        requestActivityInfo();
        playIndex = 0;
    }


    /**
     * Wraps a live id and title in a LivePlayInfo and always starts it.
     */
    public void playVideo(String liveId, String activityName) {
        LivePlayInfo currentLive = new LivePlayInfo(liveId, activityName);
        playLiveInfo(currentLive, true);
    }

    /**
     * isLiveId says which kind of id the string is. A live id goes through the two-argument form;
     * otherwise the string is stored as a stream id alongside the title.
     */
    public void playVideo(String id, String title, boolean isLiveId) {
        if (isLiveId) {
            playVideo(id, title);
        } else {
            LivePlayInfo currentLive = new LivePlayInfo(title);
            currentLive.setStreamId(id);
            playLiveInfo(currentLive, true);
        }
    }

    public void setSoundOff(boolean isSound) {
        mPlayController.setSoundOff(isSound);
    }

    public void setLetv(boolean isLetv) {

        mPlayController.isLetv = isLetv;

    }

    /**
     * Stops the current video first, even when the new info is null. liveChanged is false only
     * when the previous live id equals the new one.
     */
    private void playLiveInfo(LivePlayInfo currentLive, boolean flag) {
        stopVideo();
        if (currentLive != null) {
            if (this.currentLive != null &&
                    this.currentLive.getLiveId().equals(currentLive.getLiveId())) {
                liveChanged = false;
            } else {
                liveChanged = true;
            }

            this.currentLive = currentLive;

            startAuthPlay();
        }
    }

    private void startAuthPlay() {
        if (!liveChanged && liveChanged) {
            Toast.makeText(mContext, "INFO:  相同的liveID", Toast.LENGTH_SHORT)
                    .show();
        } else {
            // A live id takes priority over a stream id, and with both empty the config carries
            // neither. The config is handed to the controller before startAuth is called.
            Config config = new Config();
            if (!TextUtils.isEmpty(currentLive.getLiveId())) {
                config.setLiveId(currentLive.getLiveId());//直播ID
            } else if (!TextUtils.isEmpty(currentLive.getStreamId())) {
                config.setStreamId(currentLive.getStreamId());//流ID
            }
            mPlayController.setConfig(config);
            mPlayController.startAuth();
        }
    }

    @Override
    protected void initCDECompleted(int returncode, Object... args) {
    }

    /**
     * args[0] is a status: 0 means success, 1 means the same live id, and anything else is an auth
     * failure. Both failures report error 51 through onPlayError, which tries the next live. On
     * success, args[1] holds the definitions, args[2] a title and args[3] the special-auth value.
     */
    @Override
    protected void authCompleted(int returnCode, Object... args) {

        if (Integer.parseInt(args[0].toString()) == 0) {
            HashSet set = (HashSet) args[1];
            // The set is converted to an array, and its first entry is the definition that
            // playback starts with.
            mDefinitionSet = RateTypeHelper.getInstance().toRateTypeArray(set);

            // The server's title is used only when the live has none of its own.
            if (TextUtils.isEmpty(currentLive.getTitle())) {
                setVideoTitle((String) args[2]);
            }

            // Null, an empty string or 0 all mean no special auth; any other integer turns it on.
            if (args[3] == null || "".equals(args[3]) || ((Integer) args[3]).intValue() == 0) {
                hasSpecialAuth = false;
            } else {
                hasSpecialAuth = true;
            }

            // Posted so that the runnable executes on the thread that mainHandler is bound to.
            mainHandler.post(new AuthCompletedRunnable(this));

            // 播放
            if (mDefinitionSet.length != 0) {
                // Nothing plays if the server returned no definitions or the live is not marked to
                // play.
                if (currentLive.isPlay()) {
                    playVideo(mDefinitionSet[0]);   //确认是否开始播放
                }
            }
        } else if (Integer.parseInt(args[0].toString()) == 1) {
            mPlayController.buildLog("相同的liveId");
            onPlayError(51);
        } else {
            mPlayController.buildLog("鉴权失败");
            onPlayError(51);
        }
    }

    @Override
    protected void setVideoTitle() {
        // Skips without error when there is no current live or no title view.
        if (currentLive != null && mTitleTextView != null) {
            mTitleTextView.setText(currentLive.getTitle());
        }
    }

    /**
     * After the base teardown, stops the refresh timer and each preview player. A player is
     * stopped only if it reports playing, and then forceStop runs in every case.
     */
    @Override
    public void destroyVideo() {
        super.destroyVideo();
        if (timer != null) {
            timer.cancel();
        }
        for (SubLiveItem subLive : subLives) {
            if (subLive.player != null) {
                if (subLive.player.isPlaying()) {
                    subLive.player.stop();
                }
                subLive.player.forceStop();
            }
        }
    }

    /**
     * The main player surface is a plain BaseSurfaceView handed straight to the controller.
     */
    @Override
    protected void createSurfaceView() {
        mPlaySurfaceView = new BaseSurfaceView(mContext, null);
        mPlayController.setSurfaceView(mPlaySurfaceView);
    }

    /**
     * When a switch is pending, the stop that just finished is followed by playing the live at
     * lastPlayedIndex. The flag is then cleared so this happens only once.
     */
    @Override
    protected void stopFinish() {
        if (pendingSwitchToLatest) {
            Logger.d(logTag, "切换了最新的视屏：" + actionInfo.getLiveInfo(lastPlayedIndex).getLiveId());
            playVideo(actionInfo.getLiveInfo(lastPlayedIndex).getLiveId(), actionInfo.getActivityName(), true);
            pendingSwitchToLatest = false;
        }
    }

    /**
     * Fills the activity id and a freshly generated play key into the template and submits the
     * request through VolleyExecutor with a 5s connect and 8s read timeout. ActivityInfoParser
     * parses the reply and ActivityInfoCallback receives it.
     */
    private void requestActivityInfo() {
        if (TextUtils.isEmpty(activityId)) {
            return;
        }
        String url = URL_ACTIVITY_INFO;
        url = url.replace("{activityId}", activityId);
        String keyValue = PlayKeyUtils.generateKey(mContext);
        // The literal text keyValue in the template is what gets replaced, so the template must
        // keep that exact token.
        url = url.replace("keyValue", keyValue);
        BaseRequest baseRequest = new BaseRequest.Builder()
                .setMethod(0)
                .setDataParser(new ActivityInfoParser())
                .setConnectTimeout(5 * 1000)
                .setCallback(new ActivityInfoCallback(this))
                .setReadTimeout(8 * 1000)
                .setUrl(url)
                .build();
        VolleyExecutor.getInstance(mContext).submit(baseRequest);
    }

    /**
     * Switches a tile between its selected and normal looks by changing the container background,
     * the title icon and the text colour.
     */
    private void setSubLiveSelected(SubLiveItem subLive, boolean isSelected) {
        Drawable drawable1 = mContext.getResources().getDrawable(R.drawable.action_v_1);
        // setCompoundDrawables draws with the drawable's own bounds, so each icon's bounds are
        // first set to its minimum size.
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        Drawable drawable2 = mContext.getResources().getDrawable(R.drawable.action_v_2);
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
        if (isSelected) {       //默认第一个选择
            subLive.containerLayout.setBackgroundResource(R.drawable.action_list_onclick_style);
            subLive.titleView.setCompoundDrawables(drawable2, null, null, null);
            subLive.titleView.setTextColor(mContext.getResources().getColor(R.color.action_mult_live_shape));
        } else {
            subLive.titleView.setCompoundDrawables(drawable1, null, null, null);
            // 0xffffffff is opaque white, and background resource 0 removes the highlight.
            subLive.titleView.setTextColor(0xffffffff);
            subLive.containerLayout.setBackgroundResource(0);
        }
    }

    /**
     * Tile labels, indexed by tile position from 0 to 8.
     */
    private static char[] CHINESE_DIGITS = new char[]{'一', '二', '三', '四', '五', '六', '七', '八', '九'};

    /**
     * 显示提示对话框
     */
    final void showInformDialog() {
        // The dialog is built once and reused, so later calls only show it again.
        if (informDialog == null) {
            View contentView = View.inflate(mContext, R.layout.action_layout_inform_dialog, null);
            informDialog = new Dialog(mContext);
            informDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The content is sized 230x120dp, and the window has no title bar.
            informDialog.setContentView(contentView, new LinearLayout.LayoutParams(ScreenUtils.dipToPx(mContext, 230), ScreenUtils.dipToPx(mContext, 120)));

            contentView.findViewById(R.id.btn_confirm_inform).setOnClickListener(new InformConfirmClickListener(this));
            contentView.findViewById(R.id.btn_cancel_inform).setOnClickListener(new InformCancelClickListener(this));
        }
        // The guard keeps a repeated tap from showing a dialog that is already on screen.
        if (!informDialog.isShowing()) {
            informDialog.show();
        }
    }

    /**
     * Follows the same pattern as requestActivityInfo but needs no key; PlayerConfigParser and
     * PlayerConfigCallback handle the reply.
     */
    private void requestPlayerConfig() {
        if (TextUtils.isEmpty(activityId)) {
            return;
        }
        String url = URL_PLAYER_CONFIG;
        url = url.replace("{activityId}", activityId);
        BaseRequest baseRequest = new BaseRequest.Builder()
                .setMethod(0)
                .setDataParser(new PlayerConfigParser())
                .setConnectTimeout(5 * 1000)
                .setCallback(new PlayerConfigCallback(this))
                .setReadTimeout(8 * 1000)
                .setUrl(url)
                .build();
        VolleyExecutor.getInstance(mContext).submit(baseRequest);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 26dp at
        // density 2.75 is 71.5, plus 0.5 gives 72.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Sends the activity id as the id parameter, and OnlineUserCountCallback receives the parsed
     * reply. It skips when there is no activity id.
     */
    final void requestOnlineUserCount() {
        if (TextUtils.isEmpty(activityId)) {
            return;
        }
        String url = URL_ONLINE_USER_COUNT;
        url = url.replace("{activityId}", activityId);
        BaseRequest baseRequest = new BaseRequest.Builder()
                .setMethod(0)
                .setDataParser(new OnlineUserCountParser())
                .setConnectTimeout(5 * 1000)
                .setCallback(new OnlineUserCountCallback(this))
                .setReadTimeout(8 * 1000)
                .setUrl(url)
                .build();
        VolleyExecutor.getInstance(mContext).submit(baseRequest);
    }

    /**
     * Sends activityId, the device IP and fixed client and version values as request parameters,
     * with a 5s connect and 5s read timeout. It skips when the activity id or the IP is null, but
     * an empty id is still sent.
     */
    final void reportActivity() {
        if (activityId == null || IpUtils.getIp() == null) {
            return;
        }
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("activityId", activityId);
        parameters.put("ip", IpUtils.getIp());
        parameters.put("lientType", "3");
        parameters.put("ver", "v4");
        int metho = 1;
        BaseRequest baseRequest = new BaseRequest.Builder()
                .setMethod(metho)
                .setConnectTimeout(5 * 1000)
                .setParameters(parameters)
                .setReadTimeout(5 * 1000)
                .setUrl(URL_REPORT_ACTIVITY)
                .setDataParser(new ReportResponseParser(this))
                .setCallback(new ReportActivityCallback(this))
                .build();
        VolleyExecutor.getInstance(mContext).submit(baseRequest);
    }


    /**
     * Returns null when activity info is missing or has no ark. Otherwise it builds a pre-roll
     * live ad request carrying the ark, the activity id, the BI uuid, a video length of "0" and a
     * fixed player tag.
     */
    @Override
    protected AdRequestParam getArkAdReqParam() {
        AdRequestParam arkAdReqParam = new AdRequestParam();
        {
            if (actionInfo != null) {
                arkAdReqParam.ark = actionInfo.getArk();
                if (TextUtils.isEmpty(arkAdReqParam.ark)) {
                    return null;
                }
                arkAdReqParam.requestType = AdRequestType.REQ_Live;
                arkAdReqParam.placement = AdPlacement.PREROLL;
                arkAdReqParam.extraParams = new HashMap<>();
                arkAdReqParam.activityId = activityId;
                String uuid = BiInfo.uuid;
                arkAdReqParam.extraParams.put("uuid", uuid);
                arkAdReqParam.extraParams.put("vlen", "0");
                arkAdReqParam.extraParams.put("py", "Player_Android_SDK_3.0");
            } else {
                return null;
            }
        }

        return arkAdReqParam;
    }
}
