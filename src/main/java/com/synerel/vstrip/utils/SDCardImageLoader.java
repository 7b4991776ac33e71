/*
 * Decodes image files from local storage on pool threads, shrinking them toward screen size, and
 * keeps the bitmaps in an LRU memory cache keyed by file path. A cache hit is returned at once; on
 * a miss a pool thread decodes, caches and posts the bitmap through the Handler to its thread.
 * ImageView tags, set to the file path, decide whether a late result still belongs to a view that
 * may have been reused. loadAndBlur adds a second route that, on a miss, crops the bottom strip of
 * a supplied drawable, blurs it, caches it and saves it under the filename. One lazily created
 * instance owns the cache, both pools and the Handler.
 */
package com.synerel.vstrip.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 加载SDCard卡中的图片.
 */
public class SDCardImageLoader {
    /**
     * Measured in bytes through sizeOf, capped at one eighth of the maximum heap; a 256 MB heap
     * gives a 32 MB cache.
     */
    private LruCache<String, Bitmap> imageCache;

    private static SDCardImageLoader loader = null;

    private ExecutorService executorService = Executors.newFixedThreadPool(3);

    /**
     * A separate pool of three threads for blurring, so blur jobs do not queue behind file
     * decodes.
     */
    private ExecutorService bmpHandlerService = Executors.newFixedThreadPool(3);

    /**
     * Handler() binds to the Looper of the thread that builds the loader, so getInstance must
     * first be called on the main thread for callbacks to reach views.
     */
    private Handler handler = new Handler();

    private int screenW, screenH;

    /**
     * One shared default callback whose imageView is replaced on every call to
     * initDefaultCallBack.
     */
    private DefaultImageCallback defaultCallBack;

    private SDCardImageLoader(int w, int h) {
        screenW = w;
        screenH = h;
        // 使用最大可用内存值的1/8作为缓存的大小。
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        int cacheSize = maxMemory / 8;
        imageCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Size in bytes of the pixel data; a 1080x1920 ARGB_8888 bitmap has 4320 bytes per
                // row, so 4320 * 1920 = 8,294,400.
                return bitmap.getRowBytes() * bitmap.getHeight();
            }
        };
    }

    public static SDCardImageLoader getInstance() {
        // Not synchronized; the first call is expected on the main thread, which the Handler needs
        // anyway.
        if (SDCardImageLoader.loader == null) {
            SDCardImageLoader.loader = new SDCardImageLoader(DeviceUtil.getScreenWidth(), DeviceUtil.getScreenHeight());
        }
        return SDCardImageLoader.loader;
    }

    /**
     * 初始化默认回调，并绑定目标ImageView
     */
    private void initDefaultCallBack(ImageView imageView) {

        if (defaultCallBack == null) {
            defaultCallBack = new DefaultImageCallback();
        }

        defaultCallBack.imageView = imageView;

    }

    /**
     * 从内存缓存中读取图片,如果读到，则返回，读不到将开启线程进行计算,返回null，计算结束后通过callback返回相应的大图.
     */
    private Bitmap loadDrawable(final int smallRate, final String filePath, final ImageCallback callback) {
        Bitmap bitmap = null;
        // A hit returns the bitmap at once and never calls the callback; a miss returns null and
        // the callback fires later only if decoding succeeds.
        if (imageCache.get(filePath) != null) {
            bitmap = imageCache.get(filePath);
        } else {
            executorService.submit(new Runnable() {
                public void run() {
                    try {

                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // The bounds-only pass reads width and height without allocating pixels.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(filePath, options);

                        int outWidth = options.outWidth;
                        int outHeight = options.outHeight;

                        // A missing or unreadable file gives zero dimensions; the task ends with
                        // nothing cached and no callback.
                        if (outWidth == 0 || outHeight == 0) {
                            return;
                        }

                        options.inSampleSize = smallRate;

                        // 宽大于高时根据宽处理，否则根据高来处理
                        if (outWidth > outHeight) {
                            if (outWidth > screenW) {
                                // Integer division floors: smallRate 1, a 4000x3000 image and
                                // screenW 1080 give 1 * (4000 / 1080) = 3, and BitmapFactory
                                // rounds 3 down to the power of two 2; an image under twice the
                                // screen width keeps smallRate.
                                options.inSampleSize = options.inSampleSize * (outWidth / screenW);
                            }
                        } else if (outHeight > screenH) {
                            options.inSampleSize = options.inSampleSize * (outHeight / screenH);
                        }

                        options.inJustDecodeBounds = false;
                        final Bitmap bmp = BitmapFactory.decodeFile(filePath, options);

                        // If the full decode returns null, LruCache.put throws and the catch ends
                        // the task without a callback.
                        imageCache.put(filePath, bmp);

                        if (callback != null) {
                            // Posted so the callback runs on the Handler's thread, not on the pool
                            // thread.
                            handler.post(new Runnable() {
                                public void run() {
                                    callback.imageLoaded(bmp);
                                }
                            });
                        }

                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            });
        }

        return bitmap;
    }

    /**
     * The caller sets the view's tag to filePath beforehand; both the immediate and the later
     * bitmap are applied only while the tag still equals filePath, so a recycled view now showing
     * another file is left alone.
     */
    public void loadImage(final int smallRate, final String filePath, final ImageView imageView) {

        Bitmap bmp = loadDrawable(smallRate, filePath, new ImageCallback() {
            public void imageLoaded(Bitmap imageBitmap) {
                if (imageView.getTag().equals(filePath) && imageBitmap != null) {
                    imageView.setImageBitmap(imageBitmap);
                }
            }
        });

        if (bmp != null && imageView.getTag().equals(filePath)) {
            imageView.setImageBitmap(bmp);
        }
    }

    /**
     * 从缓存中读取背景图片
     */
    public Bitmap loadFromCache(final String filename, final ImageView imageView, final ImageCallback callback) {
        // A view retagged with a different file is blanked first, so the previous image does not
        // show while the new one loads.
        String oldTag = (String) imageView.getTag();
        if (TextUtils.isEmpty(oldTag) || !filename.equals(oldTag)) {
            imageView.setTag(filename);
            imageView.setImageBitmap(null);
        }

        // Rate 1 means only the screen-based shrinking applies.
        final Bitmap bmp = loadDrawable(1, filename, callback);
        // The bitmap posted below is whatever the cache held now, null on a miss. With a caller
        // callback that callback therefore runs twice on a miss, first with null and again with
        // the decoded bitmap; with no callback the view is set to null and the decoded bitmap only
        // lands in the cache.
        if (callback == null) {
            initDefaultCallBack(imageView);
            handler.post(new Runnable() {
                public void run() {
                    if (filename.equals(imageView.getTag())) {
                        new DefaultImageCallback(imageView).imageLoaded(bmp);
                    }
                }

            });
        } else {
            handler.post(new Runnable() {
                public void run() {
                    callback.imageLoaded(bmp);
                }
            });
        }
        return bmp;
    }


    /**
     * 加载图片，进行模糊处理
     */
    public void loadAndBlur(final Context mContext, final String filename,
                            final ImageView imageView, final Drawable src, final ImageCallback callback) {
        // Blurring runs only on a cache miss, after loadFromCache has already queued a plain
        // decode of the same file.
        Bitmap bmp = loadFromCache(filename, imageView, callback);
        if (bmp == null) {
            if (src != null) {
                bmpHandlerService.execute(new Runnable() {
                    @Override
                    public void run() {
                        // src must be a BitmapDrawable; any other Drawable throws
                        // ClassCastException on the pool thread.
                        Bitmap original = ((BitmapDrawable) src).getBitmap();
                        // A 60 dp strip, 180 px at density 3; the source bitmap must be at least
                        // that tall, or createBitmap gets a negative y and throws.
                        int windowHeight = DeviceUtil.dip2px(60);
                        if (original != null) {
                            Bitmap bottomBmp = Bitmap.createBitmap(original, 0, original.getHeight() - windowHeight, original.getWidth(), windowHeight);
                            final Bitmap blurbmp = BlurUtils.fastblur(mContext, bottomBmp, 50);
                            if (blurbmp != null) {

                                // Cached under the filename, so the next loadFromCache for it
                                // returns the blurred bitmap at once.
                                imageCache.put(filename, blurbmp); // 存入缓存中
                                // 存入文件夹中
                                File path = new File(mContext.getFilesDir() + filename);
                                ImageUtils.storeImage(blurbmp, path);
                                if (null != callback) {
                                    handler.post(new Runnable() {

                                        @Override
                                        public void run() {
                                            callback.imageLoaded(blurbmp);
                                        }
                                    });

                                } else {
                                    initDefaultCallBack(imageView);
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Applied only if the view still carries this filename
                                            // as its tag.
                                            if (filename.equals(imageView.getTag())) {
                                                new DefaultImageCallback(imageView).imageLoaded(blurbmp);
                                            }
                                        }

                                    });
                                }
                            }
                        }
                    }
                });

            }
        }
    }

    /**
     * Implementations are called on the Handler's thread and may receive null, as loadFromCache
     * shows.
     */
    public interface ImageCallback {
        void imageLoaded(Bitmap bitmap);
    }


    /**
     * Inner class; imageView is set by either constructor or by initDefaultCallBack, and a null
     * bitmap clears the view.
     */
    class DefaultImageCallback implements ImageCallback {
        public ImageView imageView;

        DefaultImageCallback() {

        }

        DefaultImageCallback(ImageView iv) {
            imageView = iv;
        }

        @Override
        public void imageLoaded(Bitmap bitmap) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
