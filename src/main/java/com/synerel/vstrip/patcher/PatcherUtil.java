/*
 * Loads a patch APK bundled in the app's assets. A background AsyncTask checks that Dexposed is
 * supported, copies the asset "app-patch.apk" to "patch.apk" in the external cache directory, and
 * hands that path to PatchMain.load. onPostExecute then shows a success or failure toast on the
 * main thread.
 */
package com.synerel.vstrip.patcher;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.synerel.vstrip.utils.DiskFileUtils;
import com.taobao.android.dexposed.DexposedBridge;
import com.taobao.patch.PatchMain;
import com.taobao.patch.PatchResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PatcherUtil {

    /**
     * Used for the Dexposed check, assets, the cache directory, patch loading and the toasts.
     */
    private Context mContext;

    public PatcherUtil(Context context) {
        this.mContext = context;
    }

    /**
     * Returns at once, because the copy and load run on the AsyncTask worker thread.
     */
    public void loadLocalPatch(){
        new ApplyPatchTask().execute();
    }

    public class ApplyPatchTask extends AsyncTask<Void, Void, Boolean>{
        @Override
        protected Boolean doInBackground(Void... params) {
            boolean isSuccess = false;

            // 判断当前系统是否可以进行dex patch
            boolean canDextract = DexposedBridge.canDexposed(mContext);
            // patch不支持情况下，直接返回false
            if (!canDextract) {
                // Returning here skips the copy, so no file is written on unsupported systems.
                Log.e("DexposedBridge", "patch not supported");
                return false;
            }
            Log.e("DexposedBridge", "patch supported");

            // This is null when external storage is not available, and the copy has nowhere to go
            // in that case.
            File externalCacheDir = mContext.getExternalCacheDir();
            if (externalCacheDir == null) {
                Log.e("Hotpatch", "external cache dir not available");
                return false;
            }

            //拷贝补丁包
            AssetManager assetManager = mContext.getAssets();
            // Copies in 4 KB chunks, so an asset of, for example, 10 KB takes three reads of 4096,
            // 4096 and 2048 bytes.
            int bufferSize = 1024 * 4;
            byte[] buffer = new byte[bufferSize];
            InputStream assetIS = null;
            FileOutputStream fos = null;
            try {
                assetIS = assetManager.open("app-patch.apk");
                int len;
                // Overwrites any patch.apk left in the cache by an earlier run.
                fos = new FileOutputStream(new File(externalCacheDir, "patch.apk"));
                // read returns -1 only at end of stream, and a zero-length read writes nothing.
                while ((len = assetIS.read(buffer)) > -1) {
                    fos.write(buffer, 0, len);
                }
                fos.close();
                assetIS.close();
            } catch (IOException e) {
                e.printStackTrace();
                // A failed copy skips PatchMain.load entirely. The finally block still runs before
                // the method returns.
                return false;
            } finally {
                DiskFileUtils.close(fos);
                DiskFileUtils.close(assetIS);
            }

            //加载补丁包
            PatchResult patchResult = PatchMain.load(mContext,
                    externalCacheDir.getAbsolutePath() + File.separator
                            + "patch.apk",
                    null);
            //结果反馈
            if (patchResult.isSuccess()) {
                Log.e("Hotpatch", "patch success!");
                isSuccess = true;
            } else {
                Log.e("Hotpatch", "patch error is " + patchResult.getErrorInfo());
                isSuccess = false;
            }


            // Every return path yields a boolean literal or this variable, so the boxed value
            // passed to onPostExecute is never null.
            return isSuccess;
        }

        @Override
        protected void onPostExecute(Boolean isSuccess) {
            // This runs on the main thread, which is where Toast.show is called.
            super.onPostExecute(isSuccess);
            if(isSuccess){
                Toast.makeText(mContext, "补丁加载成功！", Toast.LENGTH_LONG).show();
            }else{
                Toast.makeText(mContext, "补丁加载失败！", Toast.LENGTH_LONG).show();
            }
        }
    }


}
