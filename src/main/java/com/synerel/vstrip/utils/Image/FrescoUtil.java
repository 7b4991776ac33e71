/*
 * Wraps the Fresco image pipeline: it builds one pipeline configuration with bounded disk and
 * bitmap memory caches, binds a DraweeView to a URL through a new controller, clears caches, and
 * builds asset, file and resource URIs. getImagePipelineConfig builds its config once and then
 * returns the same static instance. Loading and cache clearing go through Fresco's global entry
 * points, so Fresco must already be initialized. shouldDelay lets list adapters ask an
 * androidquery Common, kept as the list's scroll listener, whether a row's load should be put off.
 */
package com.synerel.vstrip.utils.Image;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.androidquery.util.Common;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.Supplier;
import com.facebook.common.util.ByteConstants;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.DraweeView;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.decoder.SimpleProgressiveJpegConfig;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.Arrays;
import java.util.List;

public class FrescoUtil {

    /**
     * Bitmap memory cache budget; getImagePipelineConfig uses it as both the total cache size and
     * the eviction-queue size.
     */
    public static final int MAX_MEMORY_CACHE_SIZE = 10 * ByteConstants.MB; // 内存缓存中图片的总大小10M

    /**
     * The three disk limits apply to the main disk cache when free device storage is normal, low
     * and very low, in that order.
     */
    public static final int MAX_DISK_CACHE_SIZE = 50 * ByteConstants.MB; // 硬盘缓存图片的总大小50M

    public static final int MAX_DISK_CACHE_LOW_SIZE = 30 * ByteConstants.MB; // 硬盘缓存图片的总大小low 30M

    public static final int MAX_DISK_CACHE_VERYLOW_SIZE = 10 * ByteConstants.MB; // 硬盘缓存图片的总大小very low 10M

    public static final String IMAGE_PIPELINE_CACHE_DIR = "imagepipeline_cache";

    /**
     * Filled lazily by getImagePipelineConfig and never reset, so the first Context passed decides
     * the cache directory.
     */
    private static ImagePipelineConfig mImagePipelineConfig = null;

    /**
     * Used as the URL argument to Common.shouldDelay and as the fallback URI source when the
     * getUriFrom helpers get empty or sentinel input.
     */
    private static final String FAKE_URL = ""; // force not to download

    private static final int MAX_HEAP_SIZE = (int) Runtime.getRuntime().maxMemory();

    /**
     * Returns false without touching the view when parent is null or not an AbsListView. Otherwise
     * the scroll listener is installed first, and Common.shouldDelay makes the decision.
     */
    public static boolean shouldDelay(final int position, final View convertView, final ViewGroup parent){
        boolean deferred = false;
        if (parent != null && parent instanceof AbsListView){
            ensureOnScrollListener(parent);
            deferred = Common.shouldDelay(position, convertView, parent, FAKE_URL);
        }
        return deferred;
    }

    /**
     * Keeps one Common per list by storing it in the parent's tag under a fixed key. The first
     * call replaces any scroll listener the list already had, because AbsListView holds only one.
     * The cast means parent must be an AbsListView.
     */
    private static Common ensureOnScrollListener(ViewGroup parent){
        // 滚动监听器保存在 parent 的 tag 中
        Common common = (Common)parent.getTag(1090453506);
        if (common == null){
            common = new Common();
            ((AbsListView) parent).setOnScrollListener(common);
            parent.setTag(1090453506, common);
        }
        return common;
    }

    private static void loadImageInner(DraweeView draweeView, String imageUrl, boolean progressLoad, boolean cacheOnly, ControllerListener controllerListener) {
        // An empty URL builds the request from Uri.EMPTY instead of parsing imageUrl.
        // With cacheOnly, ENCODED_MEMORY_CACHE as the lowest level means no disk read or network
        // fetch.
        Uri imageUri = TextUtils.isEmpty(imageUrl) ? Uri.EMPTY : Uri.parse(imageUrl);
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(imageUri)
                .setProgressiveRenderingEnabled(progressLoad)
                .setLowestPermittedRequestLevel(cacheOnly ? ImageRequest.RequestLevel.ENCODED_MEMORY_CACHE : ImageRequest.RequestLevel.FULL_FETCH)
                .build();
        // Passing the view's current controller lets the builder reuse it instead of allocating a
        // new one on every bind.
        PipelineDraweeControllerBuilder pipelineDraweeControllerBuilder = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .setControllerListener(controllerListener)
                .setOldController(draweeView.getController());
        PipelineDraweeController draweeController = (PipelineDraweeController) pipelineDraweeControllerBuilder.build();
        draweeView.setController(draweeController);
    }

    /**
     * 加载图片（未开启渐进式渲染）
     * @param draweeView 要显示的view
     * @param imageUrl
     * @param cacheOnly true : only load from cache, false : load from network if not cache
     * @param controllerListener
     */
    public static void loadImageProgressive(DraweeView draweeView, String imageUrl, boolean cacheOnly, ControllerListener controllerListener){
        // Progressive rendering is always off through this entry point; only cacheOnly and the
        // listener come from the caller.
        loadImageInner(draweeView, imageUrl, false, cacheOnly, controllerListener);
    }

    /**
     * 清除所有本地图片缓存
     */
    public static void clearFrescoDiskCache() {
        // Clears only the main disk cache, the one set up in getImagePipelineConfig.
        Fresco.getImagePipelineFactory().getMainDiskStorageCache().clearAll();
    }

    /**
     * 清除所有Frasco内存图片缓存
     */
    public static void clearFrescoMemCache() {
        // Drops the memory caches only; disk entries stay, so images can be shown again without a
        // network fetch.
        Fresco.getImagePipeline().clearMemoryCaches();
    }

    /**
    * 一些快速创建URI的方法
    */

    /**
     * 从asset获取Uri
     * @param assetName The name of the asset in the assets directory
     * @return An Uri to locate the asset
     */
    public static Uri getUriFromAsset(String assetName){
        if (TextUtils.isEmpty(assetName)) {
            return Uri.parse(FAKE_URL);
        }
        else {
            return Uri.parse("asset:///"+ assetName);
        }
    }

    /**
     * 从file获取Uri
     * @param filePath The absolute path of the file on the local file system
     * @return An Uri to locate the file
     */
    public static Uri getUriFromFile(String filePath){
        if (TextUtils.isEmpty(filePath)) {
            return Uri.parse(FAKE_URL);
        } else {
            return Uri.parse("file://"+ filePath);
        }
    }

    /**
     * 从Resource获取Uri
     * @param resId The application's resources id
     * @return An Uri to locate the resource
     */
    public static Uri getUriFromRes(int resId){
        if(resId == -1)
            return Uri.parse(FAKE_URL);
        else
            return Uri.parse("res:///" + resId);
    }

    // <------------------- 自定义 fresco 内存和磁盘缓存大小 ------------------->

    public static ImagePipelineConfig getImagePipelineConfig(Context context) {
        // Later calls return the cached config even if they pass a different Context.
        if (mImagePipelineConfig == null) {
            // 小图缓存路径
            DiskCacheConfig mainDiskCacheConfig = DiskCacheConfig.newBuilder()
                    .setBaseDirectoryPath(context.getCacheDir())
                    .setBaseDirectoryName(IMAGE_PIPELINE_CACHE_DIR)
                    .setMaxCacheSize(MAX_DISK_CACHE_SIZE)
                    .setMaxCacheSizeOnLowDiskSpace(MAX_DISK_CACHE_LOW_SIZE)
                    .setMaxCacheSizeOnVeryLowDiskSpace(MAX_DISK_CACHE_VERYLOW_SIZE)
                    .build();
            // 小图缓存
            final MemoryCacheParams bitmapCacheParams = new MemoryCacheParams(
                    MAX_MEMORY_CACHE_SIZE, // 内存缓存中总图片的最大大小,以字节为单位
                    5, // 内存缓存中图片的最大数量
                    MAX_MEMORY_CACHE_SIZE, //内存缓存中准备清除的总图片的最大大小,以字节为单位
                    5, // 内存缓存中准备清除但尚未被删除的总图片的最大数量
                    2 * ByteConstants.MB); // 内存缓存中单个图片的最大大小
            // The supplier returns the same params object on every poll, so the bitmap cache
            // limits never change at runtime. With these values the cache holds at most 5 bitmaps
            // totalling 10 MB, and a single bitmap over 2 MB is not cached.
            Supplier<MemoryCacheParams> mSupplierMemoryCacheParams = new Supplier<MemoryCacheParams>() {
                @Override
                public MemoryCacheParams get() {
                    return bitmapCacheParams;
                }
            };

            // Uses the application context because the config lives in a static field and outlives
            // any single Activity.
            ImagePipelineConfig config = ImagePipelineConfig.newBuilder(context.getApplicationContext())
                    .setProgressiveJpegConfig(newSimpleProgressiveJpegConfig())
                    .setMainDiskCacheConfig(mainDiskCacheConfig)
                    .setBitmapMemoryCacheParamsSupplier(mSupplierMemoryCacheParams)
                    .build();

            mImagePipelineConfig = config;
        }

        return mImagePipelineConfig;
    }

    /**
     * Fresco decodes a progressive JPEG at scans 2, 4, 6, 8 and 10. The good-enough scan number
     * reported is the list's size, 5, not one of the listed scan numbers.
     */
    public static SimpleProgressiveJpegConfig newSimpleProgressiveJpegConfig() {
        final List<Integer> scans = Arrays.asList(2, 4, 6, 8, 10);
        return new SimpleProgressiveJpegConfig(new SimpleProgressiveJpegConfig.DynamicValueConfig() {
            @Override
            public List<Integer> getScansToDecode() {
                return scans;
            }

            @Override
            public int getGoodEnoughScanNumber() {
                return scans.size();
            }
        });
    }

}
