/*
 * Manual test screen: onCreate binds two text views and a web view, then runs four checks in turn.
 * Two checks write objects to the file cache and read them back into the text views through
 * callbacks, one loads a page through WebViewCacheClient, and one triggers a pull-down refresh of
 * the RecommendScen singleton.
 */
package com.synerel.vstrip.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.synerel.vstrip.R;
import com.synerel.vstrip.logic.RecommendScen;
import com.synerel.vstrip.utils.filecache.FileCacheManager;
import com.synerel.vstrip.utils.filecache.ICacheCallback;
import com.synerel.vstrip.utils.webcache.WebViewCacheClient;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

public class TestActivity extends Activity {
    public TextView txtTrip;
    public TextView txtTrip2;
    public WebView mWeb;

    public static final String FILE_CACHE_1 = "file_cache_1";
    public static final String FILE_CACHE_2 = "file_cache_2";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_test);
        txtTrip = (TextView) findViewById(R.id.txt_trip1);
        txtTrip2 = (TextView) findViewById(R.id.txt_trip2);
        mWeb = (WebView) findViewById(R.id.mWeb);

        testCacheClass();
        testCacheMap();
        testWebCache();
        testRecmdPageReq();

    }

    public void testRecmdPageReq(){
        RecommendScen.getInstance().pullDownFresh();
    }

    public void testWebCache() {
        WebViewCacheClient client = new WebViewCacheClient(null);
        mWeb.setWebViewClient(client);
        mWeb.loadUrl("http://cms-api.example/out/d/1/412");

    }

    public void testCacheClass() {
        Scen mScen = new Scen();
        mScen.name = "哈哈哈";
        mScen.location = "武汉";
        // Writes and then reads under the same key; the callback shows the result only if an
        // object came back.
        FileCacheManager.getInstance().doWriteCacheTask(mScen, FILE_CACHE_1);

        FileCacheManager.getInstance().doReadCacheTask(Scen.class, FILE_CACHE_1, new ICacheCallback<Scen>() {
            @Override
            public void onCacheLoaded(Scen object) {
                if (object != null) {
                    txtTrip2.setText(object.name + object.location);
                }
            }
        });
    }

    public void testCacheMap() {
        Scen mScen = new Scen();
        // The same Scen is stored under two keys, so both entries share one object.
        HashMap<String, Scen> map = new HashMap();
        map.put("唯美1", mScen);
        map.put("唯美2", mScen);
        FileCacheManager.getInstance().doWriteCacheTask(map, FILE_CACHE_2);

        // A raw class is taken from an instance because a class literal cannot carry the generic
        // types.
        Class clazz = new HashMap<String, Scen>().getClass();
        FileCacheManager.getInstance().doReadCacheTask(clazz, FILE_CACHE_2, new ICacheCallback<HashMap<String, Scen>>() {
            @Override
            public void onCacheLoaded(HashMap<String, Scen> object) {
                if (object != null) {
                    Iterator<HashMap.Entry<String, Scen>> iter = object.entrySet().iterator();
                    while (iter.hasNext()) {
                        HashMap.Entry<String, Scen> entry = iter.next();
                        String key = entry.getKey();
                        Scen val = entry.getValue();
                        // setText is called on each pass, so only the last entry iterated stays
                        // visible, and HashMap order decides which key that is.
                        txtTrip.setText(key + val.location);
                    }
                }
            }
        });

    }

    /**
     * Serializable so the file cache can store it; new instances start with the default name and
     * location.
     */
    public static class Scen implements Serializable {
        public String name = "示例公司";
        public String location = "上海";
    }
}
