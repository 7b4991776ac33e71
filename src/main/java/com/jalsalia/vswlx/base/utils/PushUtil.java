/*
 * Turns a received PushModel into an Android notification. getPushProperty parses the model's
 * custom_property JSON into a type and a value with an id and a category. notification then picks
 * a target activity by that type and posts a notification that opens it.
 */
package com.jalsalia.vswlx.base.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.push.PushModel;
import com.jalsalia.vswlx.view.home.activity.HomePageActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class PushUtil {

    public final static int PUSH_OPEN_APP = 1;//跳转到应用程序
    public final static int PUSH_GO_ARTICLE = 2;//跳转到文章

    /**
     * Base address for pushed web pages.
     */
    public final static String PUSH_WEBPAGE_ROOT="http://cms-api.example/out/d/3/";


    /**
     * Returns null only when custom_property itself is not valid JSON. If the nested value fails
     * to parse, the property is returned with its type set and an empty value.
     */
    private static PushModel.Property getPushProperty(String custom_property) {
        JSONObject object = null;
        PushModel.Property property = null;
        try {
            object = new JSONObject(custom_property);
            property = new PushModel.Property();
            property.type = object.optInt("type");
            // optString returns an empty string rather than null when the key is missing, so the
            // null check passes. The nested parse below then throws, leaving value with null id
            // and type.
            String valueString = object.optString("value");
            if (valueString != null) {
                property.value = new PushModel.Value();

                // The value field holds a JSON object encoded as a string, so it is parsed a
                // second time.
                JSONObject valueObject = new JSONObject(valueString);
                property.value.id= valueObject.optString("id");
                String valueType = valueObject.optString("type");
             // Short codes map to categories: zx to article, cp to evaluate, ww to question, and
             // any other code, including a missing one, to announcement.
             if ("zx".equals(valueType)) {
                 property.value.type="article";
                } else if ("cp".equals(valueType)) {
                 property.value.type="evaluate";
                } else if ("ww".equals(valueType)) {
                 property.value.type="question";
                } else {
                 property.value.type="announcement";
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return property;
    }

    /**
     * 发送通知
     * @param context
     */
    public static void notification(Context context, PushModel Result) throws ClassNotFoundException {
        NotificationManager nfm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Parse failure gives a null property, which is logged and produces no notification.
        PushModel.Property property = PushUtil.getPushProperty(Result.custom_property);
        if (property == null) {
            LogUtils.debug("weimeilvxing_android","push内容不合法,解析失败");
            return;
        }
        Intent intent = null;
        // Only PUSH_OPEN_APP (1) builds an intent, opening the home page; for any other type
        // intent stays null and nothing is posted.
        switch (property.type) {
            case PUSH_OPEN_APP:
                intent = new Intent(context, HomePageActivity.class);
                break;
        }
        if (intent != null) {
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and updates its
            // extras on each push.
            PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
            mBuilder.setContentText(Result.content)
                    .setContentTitle(Result.title)
                    .setWhen(System.currentTimeMillis())//创建通知时间
                    .setContentIntent(pIntent)             //设置PendingIntent
                    .setSmallIcon(R.drawable.ic_launcher)  //设置通知的 icon
                    .setAutoCancel(true);
            try {
                // The notification id is the push type, so a new push of the same type replaces
                // the earlier one in the shade instead of stacking.
                nfm.notify(property.type, mBuilder.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


}
