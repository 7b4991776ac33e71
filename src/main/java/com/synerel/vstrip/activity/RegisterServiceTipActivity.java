/*
 * Loads the asset register_service_tip.html on an AsyncTask and shows it as HTML in a WebView. A
 * progress dialog is shown in onPreExecute and dismissed in onPostExecute. getServiceTip reads the
 * whole asset into a String through inputStream2String and returns "" when opening or reading
 * fails.
 */
package com.synerel.vstrip.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.synerel.vstrip.R;
import com.synerel.vstrip.widget.dialog.SimpleProgressDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class RegisterServiceTipActivity extends Activity {
    private TextView tip_TV;
    private WebView tip_web;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_service_tip_layout);
        tip_TV = (TextView) findViewById(R.id.tip_content);
        tip_web = (WebView) findViewById(R.id.tip_web);

        // The task takes no parameters. doInBackground ignores params and only reads the asset off
        // the main thread.
        AsyncTask<String, Integer, Object> asyncTask = new AsyncTask<String, Integer, Object>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                SimpleProgressDialog.show(RegisterServiceTipActivity.this);
            }

            @Override
            protected Object doInBackground(String... params) {
                return getServiceTip();
            }

            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);
                // getServiceTip always returns a String ("" on failure), so a failed read still
                // passes this check and loads empty content.
                if (result instanceof String) {
                    // A null base URL is passed, and the text is given to the WebView as UTF-8
                    // HTML.
                    tip_web.loadDataWithBaseURL(null, (String) result, "text/html", "utf-8", null);
                }
                SimpleProgressDialog.dismiss();
            }

        };
        asyncTask.execute();

    }

    // 获取服务条款的方法
    private String getServiceTip() {
        // Stays "" if open or read throws; the exception is only printed.
        String body = "";
        InputStream is = null;
        try {
            is = getAssets().open("register_service_tip.html");
            body = inputStream2String(is);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Only a non-null stream is closed, and an IOException from close is swallowed.
                if (!isNull(is)) {
                    try {
                        is.close();
                    } catch (IOException e) {
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return body;
    }

    /**
     * 定义一种将inoustream转化成string类型的方法 inputStream object2String
     * **/
    public static String inputStream2String(InputStream is) throws IOException {
        // Copies one byte at a time until read returns -1. ByteArrayOutputStream.toString() then
        // decodes the bytes with the platform default charset.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        while ((i = is.read()) != -1) {
            byteArrayOutputStream.write(i);
        }
        return byteArrayOutputStream.toString();
    }

    /**
     * 判断对象是否为空或者是空字符串,都为空的返回true 否则返回false
     **/
    public static boolean isNull(Object Obj) {
        // True for null, or for any object equal to "". The == check is by reference, so the
        // equals call is what catches other empty Strings.
        return Obj == null || Obj == "" || Obj.equals("") ? true : false;
    }

}
