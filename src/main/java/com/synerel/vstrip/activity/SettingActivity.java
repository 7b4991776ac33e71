/*
 * Settings screen: it shows the total cache size, clears caches, opens the about page and order
 * list, and logs out. Sizing and clearing each run on a fresh single-thread executor. Their
 * results come back to mHandler as INITCACHE, carrying the formatted size, or CLEARCACHE, and the
 * handler updates the views. updateUi runs on every onResume, after a clear and after logout; each
 * call shows or hides the logout button and recounts the cache. A SESSION_LOGOUT message clears
 * UserInfo's collect data and offline table.
 */
package com.synerel.vstrip.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.synerel.sdk.base.file.FileManager;
import com.synerel.sdk.base.file.FileManagerUtils;
import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.session.control.SessionActionConstants;
import com.synerel.sdk.statistics.CpFrontBack;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.synerel.sdk.umeng.VSTUMeng;
import com.synerel.vstrip.R;
import com.synerel.vstrip.base.BaseActivity;
import com.synerel.vstrip.base.TravelReqCallBack;
import com.synerel.vstrip.controller.NewSessionController;
import com.synerel.vstrip.logic.UserInfo;
import com.synerel.vstrip.utils.Image.FrescoUtil;
import com.synerel.vstrip.widget.DialogListener;
import com.synerel.vstrip.widget.DialogViewer;
import com.synerel.vstrip.widget.SettingItemView;
import com.synerel.vstrip.widget.ToastManager;
import com.synerel.vstrip.widget.TripTileBar;
import com.synerel.vstrip.widget.dialog.SimpleProgressDialog;
import com.jalsalia.vswlx.view.mine.activity.MyOrderListActivity;

import java.io.File;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SettingActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Message codes shared by the worker runnables and mHandler.
     */
    private static final int INITCACHE = 1;
    private static final int CLEARCACHE = 2;
    private SettingItemView clearCache;
    private Button btnLoginOut;
    private SettingItemView aboutTrip;
    private SettingItemView orders;
    private TripTileBar tileBar;
    /**
     * Made without a Looper argument, so it binds to the thread that builds the activity, which is
     * the main thread. That lets worker threads hand view updates back through it.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
            case INITCACHE:
                // obj is the string from getDirSizeMb, such as "12M".
                if (message.obj != null) {
                    String total = (String) message.obj;
                    clearCache.setRightText(total);
                }
                // Closes the progress dialog shown when a clear was confirmed. The clear leads to
                // CLEARCACHE, then updateUi and this recount.
                SimpleProgressDialog.dismiss();
                break;
            case CLEARCACHE:
                // Recounting after a clear makes the item show the new total, and the INITCACHE
                // that follows dismisses the progress dialog.
                updateUi();
                ToastUtils.showToast("清除缓存成功");
                ToastManager.show(SettingActivity.this, "清除缓存成功");
                break;
            default:
                break;
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        tileBar = (TripTileBar) findViewById(R.id.title_bar);
        tileBar.setTitleText("设置");
        clearCache = (SettingItemView) findViewById(R.id.mine_settings_clearcache_v);
        clearCache.setOnClickListener(this);

        aboutTrip = (SettingItemView) findViewById(R.id.about_weimei_trip);
        aboutTrip.setOnClickListener(this);
        orders = (SettingItemView) findViewById(R.id.mine_settings_orders);
        orders.setOnClickListener(this);
        btnLoginOut = (Button) findViewById(R.id.login_out);
        btnLoginOut.setOnClickListener(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Runs on every resume, so the logout button follows the current login state and the size
        // is recalculated each time.
        updateUi();
        if (CpFrontBack.num != 1)
        {
            CpPage.enter(new CpPage(CpConfig.page_prefix + "user_setting"));
        }
    }

    private void updateUi()
    {
        if (NewSessionController.getInstance().isLogin())
        {
            btnLoginOut.setVisibility(View.VISIBLE);
        }
        else
        {
            btnLoginOut.setVisibility(View.GONE);
        }
        updateCache();
    }

    private void updateCache()
    {
        // A new executor for each call. Calling shutdown right after execute lets the queued task
        // finish and then ends the thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {

            @Override
            public void run()
            {
                // Adds four sources: the universal image loader disk cache directory, the app
                // cache directory, the FileManager root directory and Fresco's main disk cache.
                long size = 0;
                // image cache
                File diskCacheDir = ImageLoader.getInstance().getDiskCache().getDirectory();
                size += getDirSizeByte(diskCacheDir);
                // other cache and db
                File cacheDir = getCacheDir();
                size += getDirSizeByte(cacheDir);
                // gen cache
                File genCache = FileManager.getAppFileManager().getRootDirPath();
                size += getDirSizeByte(genCache);
                //fresco cache
                size += Fresco.getImagePipelineFactory().getMainDiskStorageCache().getSize();
                // update ui
                String totalSize = getDirSizeMb(size);
                // obtainMessage puts totalSize in obj for the INITCACHE case.
                mHandler.sendMessage(mHandler.obtainMessage(INITCACHE, totalSize));
            }
        });
        executor.shutdown();
    }

    // get the size of directory
    public static long getDirSizeByte(File dir)
    {
        // Recursive. It returns 0 for a null path, a non-directory or a listing that fails.
        // Subdirectories add their own length plus their contents: a 1000-byte file plus a
        // subfolder of length 4096 holding a 500-byte file gives 5596.
        long size = 0;
        if (dir == null || !dir.isDirectory()) { return 0; }

        File[] files = dir.listFiles();
        if (files == null) { return 0; }

        for (File file : files)
        {
            if (file.isFile())
            {
                size += file.length();
            }
            else if (file.isDirectory())
            {
                size = size + file.length() + getDirSizeByte(file);
            }
        }
        return size;
    }

    // to MBytes
    public static String getDirSizeMb(long size)
    {
        // format as integer
        DecimalFormat df = new DecimalFormat("0");
        // Dividing by 1048576 gives megabytes, and the "0" pattern rounds to a whole number using
        // DecimalFormat's default half-even mode. So 1572864 bytes (1.5) gives "2M" and 2621440
        // bytes (2.5) also gives "2M".
        double mb = (double) size / (1024 * 1024);
        return df.format(mb + 0.0) + "M";
    }

    @Override
    public void onClick(View v)
    {
        int viewId = v.getId();
        // Handles four targets by view id: clear cache, orders, about and logout.
        if (viewId == R.id.mine_settings_clearcache_v)
        {
            // clear cache
            showClearDialog();
            VSTUMeng.onEvent(getApplicationContext(), R.string.Mine_qingchutupianhuancun, null);
        }
        else if (viewId == R.id.mine_settings_orders)
        {
            // my orders
            startOrderActivity();
        }
        else if (viewId == R.id.about_weimei_trip)
        {
            startActivity(new Intent(this, AboutActivity.class));
        }
        else if (viewId == R.id.login_out)
        {
            // On confirm, the session is logged out. The callback refreshes the view and closes
            // the page whatever the success flag is. The dialog is dismissed only when the
            // listener's dismiss flag is set.
            new DialogViewer(this, "确定退出登录？", 0, null, "取消", "确定", new DialogListener() {
                        @Override
                        public void onDialogClick(Dialog dialog, boolean dismiss, boolean confirm) {
                            if (confirm) {
                                NewSessionController.getInstance().logout(new TravelReqCallBack() {
                                    @Override
                                    public void callBack(Object object, boolean success) {
                                        updateUi();
                                        finish();
                                    }
                                });
                            }
                            if (dismiss) {
                                dialog.dismiss();
                            }
                        }
                    }).show();
            VSTUMeng.onEvent(getApplicationContext(), R.string.Mine_tuichudenglu, null);
        }

    }

    private void startOrderActivity()
    {
        // The order list requires a login; otherwise the normal login flow starts.
        if (NewSessionController.getInstance().isLogin())
        {
            startActivity(new Intent(this, MyOrderListActivity.class));
        }
        else
        {//需要重新登录
            NewSessionController.getInstance().startNormalLogin(this);
        }

    }

    private void clearCache()
    {
        // Empties the same four places updateCache measures, then sends CLEARCACHE back to the
        // handler.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // image cache
                ImageLoader.getInstance().clearDiskCache();
                // other cache and db
                FileManagerUtils.deleteFile(getCacheDir(), true);
                // gen cache
                FileManagerUtils.deleteFile(FileManager.getAppFileManager().getRootDirPath(), true);
                //fresco cache
                FrescoUtil.clearFrescoDiskCache();
                // update ui
                mHandler.sendEmptyMessage(CLEARCACHE);
            }
        });
        executor.shutdown();
    }

    void showClearDialog()
    {
        // The dialog text comes from resources. The confirm button starts the clear and the cancel
        // button only dismisses.
        String message = getResources().getString(R.string.clear_cache);
        DialogViewer diag = new DialogViewer(this, "清除缓存", 0,
                message, "算了", "清吧", new DialogListener()
                {
                    public void onDialogClick(Dialog dialog, boolean dismiss, boolean confirm)
                    {
                        if (confirm)
                        {
                            // clear cache
                            SimpleProgressDialog.show(SettingActivity.this);
                            // The progress dialog shown just above stays until the INITCACHE from
                            // the recount that follows CLEARCACHE.
                            clearCache();
                        }
                        if (dismiss)
                        {
                            dialog.dismiss();
                        }
                    }
                });
        diag.show();
    }

    @Override
    protected String[] listReceiveActions()
    {
        // The super result is discarded, so this screen subscribes only to SESSION_LOGOUT.
        super.listReceiveActions();
        return new String[] { SessionActionConstants.SESSION_LOGOUT};
    }

    @Override
    protected void onMessageReceive(String action, int what, String message, Serializable bundle)
    {
        super.onMessageReceive(action, what, message, bundle);
        // Calling equals on the constant keeps the check working when action is null.
        if(SessionActionConstants.SESSION_LOGOUT.equals(action)){
            UserInfo.getInstance().clearCollectData();
            /** 清空离线下载表格的数据 */
            UserInfo.getInstance().getOfflineData().removeAll();
        }
       
    }

}
