package com.synerel.vstrip.utils.webcache;

import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.synerel.vstrip.utils.DiskFileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * WebViewClient that keeps the static files of web pages (images, style sheets, scripts) in a
 * disk cache under the app's cache directory and serves them from there. A CacheCallback, when
 * given, sees every request with the cached stream (or null) and decides what is served: a
 * stream is served, null lets the WebView load the address itself.
 */
public class WebViewCacheClient extends WebViewClient {

    private static final String CACHE_DIR = "webcache";

    private static final String[] CACHED_TYPES = {"png", "jpg", "jpeg", "gif", "webp", "css", "js"};

    private final CacheCallback callback;

    public WebViewCacheClient(CacheCallback callback) {
        this.callback = callback;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        String mimeType = extension == null ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        InputStream stream = null;
        if (isCached(extension) && (url.startsWith("http://") || url.startsWith("https://"))) {
            File file = new File(new File(view.getContext().getCacheDir(), CACHE_DIR), DiskFileUtils.hashKey(url));
            if (file.exists() || download(url, file)) {
                try {
                    stream = new FileInputStream(file);
                } catch (IOException e) {
                    stream = null;
                }
            }
        }
        if (callback != null) {
            stream = callback.shouldTransformResponse(stream, url, mimeType);
        }
        if (stream == null) {
            return super.shouldInterceptRequest(view, url);
        }
        return new WebResourceResponse(mimeType, "UTF-8", stream);
    }

    private static boolean isCached(String extension) {
        if (extension == null) {
            return false;
        }
        for (String type : CACHED_TYPES) {
            if (type.equalsIgnoreCase(extension)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fetches the address into the file; the file appears only when complete.
     */
    private static boolean download(String url, File file) {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File temp = new File(file.getPath() + ".tmp");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            return DiskFileUtils.writeThenRename(connection.getInputStream(), temp, file);
        } catch (IOException e) {
            temp.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
