package com.synerel.vstrip.utils.Image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.widget.ImageView;

import com.synerel.vstrip.base.VipTripApplication;
import com.synerel.vstrip.utils.BlurUtils;
import com.synerel.vstrip.utils.DeviceUtil;
import com.synerel.vstrip.utils.DiskFileUtils;
import com.synerel.vstrip.utils.ImageUtils;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Makes and caches the blurred backgrounds drawn behind covers (type 0: the whole image blurred,
 * type 1: the bottom strip of the image blurred). Results are kept in a memory cache and in
 * files under the app's cache directory; the source is the given bitmap, or the image
 * downloaded from the key when no bitmap is given. Background work waits while paused, e.g.
 * while a list is flung.
 */
public class CustomImageLoader {

    private static final String DISK_CACHE_DIR = "custom_image_cache";

    /** Largest width of a blurred result; the view scales it up, which smooths it further. */
    private static final int BLUR_WIDTH = 120;

    private static final int BLUR_RADIUS = 6;

    /** Height of the type 1 strip as a share of the image width when the view is not laid out. */
    private static final float DEFAULT_STRIP_RATIO = 0.25f;

    private static CustomImageLoader instance;

    private final LruCache<String, Bitmap> memoryCache;

    private final File diskCacheDir;

    private final Object pauseLock = new Object();

    private boolean pauseWork = false;

    /** The key last asked for each view, so a late result does not land on a reused view. */
    private final Map<ImageView, String> viewKeys = new WeakHashMap<ImageView, String>();

    private CustomImageLoader(Context context) {
        // One eighth of the heap, counted in bytes.
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        memoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getRowBytes() * bitmap.getHeight();
            }
        };
        diskCacheDir = new File(context.getCacheDir(), DISK_CACHE_DIR);
    }

    /**
     * Creates the loader. Calling it again keeps the existing one.
     */
    public static synchronized void init() {
        if (instance == null) {
            instance = new CustomImageLoader(VipTripApplication.getAppInstance());
        }
    }

    public static synchronized CustomImageLoader getInstance() {
        init();
        return instance;
    }

    /**
     * Shows the blurred background for the key in the view.
     *
     * @param key  the image address, or any key when source is given
     * @param view the view to fill
     * @param source the image to blur; null downloads the image at key
     * @param type 0 blurs the whole image, 1 only its bottom strip
     */
    public void loadImage(final String key, final ImageView view, final Bitmap source, final int type) {
        if (TextUtils.isEmpty(key) || view == null) {
            return;
        }
        final String cacheKey = key + "_type" + type;
        Bitmap cached = memoryCache.get(cacheKey);
        viewKeys.put(view, cacheKey);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        final float stripRatio = view.getWidth() > 0 && view.getHeight() > 0
                ? (float) view.getHeight() / view.getWidth() : DEFAULT_STRIP_RATIO;
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                waitIfPaused();
                Bitmap result = getBmpFromDiskCache(cacheKey);
                if (result == null) {
                    Bitmap original = source != null ? source : download(key);
                    result = blur(original, type, stripRatio);
                    if (result != null) {
                        addBmpToDiskCache(cacheKey, result);
                    }
                }
                if (result != null) {
                    memoryCache.put(cacheKey, result);
                }
                return result;
            }

            @Override
            protected void onPostExecute(Bitmap result) {
                if (result != null && cacheKey.equals(viewKeys.get(view))) {
                    view.setImageBitmap(result);
                }
            }
        }.execute();
    }

    /**
     * Holds back (true) or lets go on (false) the background work.
     */
    public void setPauseWork(boolean pause) {
        synchronized (pauseLock) {
            pauseWork = pause;
            if (!pauseWork) {
                pauseLock.notifyAll();
            }
        }
    }

    /**
     * Frees the memory cache. The files stay and serve the next loads.
     */
    public void closeCache() {
        memoryCache.evictAll();
    }

    /**
     * @return the bitmap stored under the key, or null when there is none
     */
    public Bitmap getBmpFromDiskCache(String key) {
        File file = getCacheFile(key);
        if (!file.exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /**
     * Stores the bitmap under the key, replacing an older one.
     */
    public void addBmpToDiskCache(String key, Bitmap bitmap) {
        if (key == null || bitmap == null) {
            return;
        }
        ImageUtils.storeImage(bitmap, getCacheFile(key));
    }

    private void waitIfPaused() {
        synchronized (pauseLock) {
            while (pauseWork) {
                try {
                    pauseLock.wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    private File getCacheFile(String key) {
        return new File(diskCacheDir, DiskFileUtils.hashKey(key));
    }

    /**
     * Downloads and decodes the image, scaled down to about the screen width.
     */
    private static Bitmap download(String address) {
        if (!address.startsWith("http://") && !address.startsWith("https://")) {
            return null;
        }
        HttpURLConnection connection = null;
        InputStream in = null;
        try {
            connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            in = connection.getInputStream();
            byte[] data = readAll(in);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            int maxWidth = Math.max(DeviceUtil.getScreenWidth(), 1);
            int sampleSize = 1;
            while (options.outWidth / (sampleSize * 2) >= maxWidth) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (Exception e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    // Ignore.
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        DiskFileUtils.copy(in, out);
        return out.toByteArray();
    }

    /**
     * Crops (type 1: the bottom strip whose height over width is stripRatio), shrinks and blurs.
     */
    private static Bitmap blur(Bitmap original, int type, float stripRatio) {
        if (original == null || original.isRecycled()
                || original.getWidth() <= 0 || original.getHeight() <= 0) {
            return null;
        }
        try {
            int width = original.getWidth();
            int height = original.getHeight();
            int top = 0;
            if (type == 1) {
                int stripHeight = Math.max(1, Math.min(height, Math.round(width * stripRatio)));
                top = height - stripHeight;
                height = stripHeight;
            }
            float scale = width > BLUR_WIDTH ? (float) BLUR_WIDTH / width : 1f;
            int scaledWidth = Math.max(1, Math.round(width * scale));
            int scaledHeight = Math.max(1, Math.round(height * scale));
            Bitmap part = Bitmap.createBitmap(original, 0, top, width, height);
            Bitmap small = Bitmap.createScaledBitmap(part, scaledWidth, scaledHeight, true);
            return BlurUtils.fastblur(null, small, BLUR_RADIUS);
        } catch (OutOfMemoryError e) {
            return null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
