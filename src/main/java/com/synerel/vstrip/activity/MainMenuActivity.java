/*
 * Hosts the main screen. onCreate installs the main fragment and a right-hand label-search sliding
 * menu, starts a version check and a patch retry, and initialises the LeCloud SDK and the image
 * loader. Each opening of the sliding menu reloads the label-search data, and new intents are
 * passed to the main fragment to switch tabs. Leaving needs two back presses within 2500 ms.
 */
package com.synerel.vstrip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import bolts.Task;

import com.lecloud.common.cde.LeCloud;
import com.slidingmenu.lib.SlidingMenu;
import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.statistics.CpFrontBack;
import com.synerel.vstrip.R;
import com.synerel.vstrip.base.BaseMenuActivity;
import com.synerel.vstrip.base.VipTripApplication;
import com.synerel.vstrip.fragment.LabelSearchFragment;
import com.synerel.vstrip.fragment.MainFragment;
import com.synerel.vstrip.manager.VersionManager;
import com.synerel.vstrip.patcher.PatcherManager;
import com.synerel.vstrip.utils.Image.CustomImageLoader;
import com.synerel.vstrip.utils.LogUtils;

import java.util.concurrent.Callable;

public class MainMenuActivity extends BaseMenuActivity{

    private static final String TAG = "MainMenuActivity";
    /**
     * Time of the last counted back press in milliseconds. At 0, the first press always lands
     * outside the window and only shows the toast.
     */
    private long firstTimeOfClickBackKey = 0;
    private MainFragment mainFragment;
    private LabelSearchFragment labelSearchFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);

        createMainFrag();
        createRightMenuFrag();
        checkVersion();
        reCheckPatcher();
        initLeCloudSDK();
        initCustomImageLoader();
        setListener();
        initUmengPageName("");

    }

    /**
     * Reuses a fragment found under "main_frag_tag", showing it if already added, or else adds it
     * to R.id.main_bg. commitAllowingStateLoss lets the commit go through even after state has
     * been saved.
     */
    private void createMainFrag() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if(fragmentManager != null){
            mainFragment = (MainFragment)fragmentManager
                    .findFragmentByTag("main_frag_tag");
            if (mainFragment == null) {
                mainFragment = MainFragment.newInstance();
            }
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if(mainFragment.isAdded()) {
                ft.show(mainFragment);
                LogUtils.d(TAG, "show");
            } else {
                ft.add(R.id.main_bg, mainFragment, "main_frag_tag");
                LogUtils.d(TAG, "add");
            }
            ft.commitAllowingStateLoss();
        }

    }

    /**
     * Creates a new LabelSearchFragment on every call. The secondary menu layout is set before the
     * transaction targets R.id.right_frame inside it.
     */
    private void createRightMenuFrag() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        labelSearchFragment = LabelSearchFragment.newInstance();
        slidingMenu.setSecondaryMenu(R.layout.right_frame);
        ft.replace(R.id.right_frame, labelSearchFragment);
        ft.commit();
    }

    private void setListener() {

        slidingMenu.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {
            @Override
            public void onOpened() {
                // The label-search data is reloaded on every opening of the menu, not only the
                // first.
                labelSearchFragment.initData();
            }
        });
        slidingMenu.setOnClosedListener(new SlidingMenu.OnClosedListener() {
            @Override
            public void onClosed() {
            }
        });

    }

    /**
     * 显示标签搜索菜单
     */
    public void showLabelSearch() {
        showSecondaryMenu();
    }

    public void closeLabelSearch() {
        // toggle closes the menu when it is showing.
        slidingMenu.toggle();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Depends on mainFragment having been set by createMainFrag in onCreate.
        mainFragment.switchTab(intent);
    }

    @Override
    public void onBackPressed() {
        if (!this.isFinishing()) {
            long secondTimeOfClickBackKey = System.currentTimeMillis();
            // For example, a first press at 10000 ms is stored. A second press at 12000 ms (2000
            // ms later) exits, while one at 13000 ms (3000 ms later) is stored and the toast
            // repeats.
            if (secondTimeOfClickBackKey - firstTimeOfClickBackKey <= 2500) {
                exitApp();
            } else {
                firstTimeOfClickBackKey = secondTimeOfClickBackKey;
                ToastUtils.showToast("再按一次退出唯美旅行");
            }
        }
    }

    private void exitApp() {
        CpFrontBack.isWake=false;
        CpFrontBack.num=1;
        this.finish();
    }

    private synchronized void checkVersion() {

        new VersionManager().checkAPK(this, false, new VersionManager.VersionCallback() {
            @Override
            public void versionResult(int result) {
                // Result code 1234 finishes this activity; every other code is ignored.
                switch (result) {
                    case 1234:
                        MainMenuActivity.this.finish();
                        break;
                    default:
                        break;
                }
            }

        });
    }

    private void reCheckPatcher() {
        // patcher status check
        if (!PatcherManager.getInstance().getPatcher().isPatchApiInvokeSuccessfully()) {
            // 已经尝试进行过普通补丁，但失败了
            Task.callInBackground(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    // 重新检测一次。
                    PatcherManager.getInstance().getPatcher().startApplyPatches(VipTripApplication.getAppInstance());
                    return null;
                }
            });
        }
    }

    private void initLeCloudSDK(){
        LeCloud.init(getApplicationContext());
    }

    private void initCustomImageLoader() {
        CustomImageLoader.init();
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Any exception from LeCloud.destory is swallowed, so teardown carries on.
        try {
            LeCloud.destory();
        }catch (Exception e){

        }

    }

}
