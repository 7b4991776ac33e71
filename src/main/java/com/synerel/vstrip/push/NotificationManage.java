/*
 * Receives push messages as JSON, decides whether to show, delay, drop or clear them, and talks to
 * the push server over HTTP. A message enters through messageArrived, either from
 * fetchNotification or from readStore. Delete commands cancel pending handler messages and stored
 * entries. Other messages are shown at once or posted to a main-looper Handler, keyed by the hash
 * of their group id, and saved in shared preferences so readStore can replay them later. The
 * static callback and handler are shared state: registerCallback and initHandler must run before
 * messages arrive, otherwise nothing is shown and handler calls fail inside the caught exception.
 */
package com.synerel.vstrip.push;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.synerel.sdk.statistics.util.PreferencesUtils;
import com.synerel.vstrip.utils.NewUserEntityKeeper;
import com.synerel.vstrip.utils.Utils;

import java.net.URLEncoder;
import java.util.Iterator;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("WorldReadableFiles")
public class NotificationManage {
    public final static String LOG_TAG = NotificationManage.class.getName();

    /**  mti消息需要清空的常量  ***/
    public static final int PUSH_DELETE_ALL = 99; // 删除全部消息
    public static final int PUSH_DELETE_GROUP = 98; // 删除特定类型消息

    /**  服务器返回的消息推送的常量  ***/
    public static final int PUSH_NOTE_DETAIL = 10001;//	游记详情
    public static final int PUSH_NOTE_LIST = 10002;//	游记列表
    public static final int PUSH_SPECIAL_TOPIC = 10011;//专题列表
    public static final int PUSH_ACEN_DETAIL = 10021;//专场详情
    public static final int PUSH_GOOD_DETAIL = 10041;//商品详情
    public static final int PUSH_VIDEO_DETAIL = 10051;//视频详情
    public static final int PUSH_TALENTBOX_LIST = 10061;//锦囊列表
    public static final int PUSH_COUNTRY_LIST = 10032; //国家列表

    /**
     * Broadcast action sent by shutdownPush.
     */
    public static final String SHUTDOWN = "com.synerel.vstrip.push.shutdown"; // off
    /**
     * Preference key, written through PreferencesUtils, that becomes true only after a register
     * request gets an HTTP 200 response.
     */
    public static final String REGISTERED = "push_already_registered";// 注册过了
    public static final String LAST_GET_TIME = "last_get_time";//获取push模式的时间
    public static final String PREFERENCES_NAME_STRING = "com.synerel.vstrip.push";
    public static final String PUSH_MODE = "push_mode";
    public static final String PUSH_MODE_AUTO = "auto"; // 推送模式
    public static final String PUSH_MODE_PULL = "pull"; // 拉取模式

    public static final int REGISTER = 1;
    public static final int UNREGISTER = 0;

    /**
     * 注册平台（通用）
     */
    public static final int REG_PLAT_VIP = 0;

    /**
     * Created once by initHandler on the main looper and null until then; messageArrived and
     * schedule use it without a null check.
     */
    private static Handler handler;
    /**
     * Single app-wide callback. While it is null, no message is shown, URL builders fill its
     * fields with the text null, and register and startPushService return early.
     */
    public static PushCallback pushCallback;
    public static void registerCallback(PushCallback pushCallback2) {
        pushCallback = pushCallback2;
    }

    /**
     * 转化json串，按消息类型清除消息，或判断是否超时，是否要立即显示等，或者延迟显示
     * @return 仅当消息为空时返回true
     */
    static boolean messageArrived(final Context context, final String jsonStr) {
        // Any exception, including a malformed body or an unset handler, is printed and reported
        // as false.
        try {
            HttpPushMessage msg = paresJson(jsonStr);
            if(msg == null) {
                // Only an empty body ("", "{}" or "[]") gives true, and readStore uses that to
                // delete the stored entry.
                return true;
            }
            switch (msg.getType()) {
                case PUSH_DELETE_GROUP:
                    String groupId = msg.getValue();
                    // Cancels the pending delayed show for this group, because schedule uses the
                    // group id's hash as the message what.
                    handler.removeMessages(groupId.hashCode());
                    modifyStoreByGroupId(context, groupId, null);
                    MqttService.log("清除group_id为" + groupId + "的消息");
                    break;
                case PUSH_DELETE_ALL:
                    // A null token removes every pending message and callback on the handler.
                    handler.removeCallbacksAndMessages(null);
                    // Takes the same class lock as the synchronized modifyStoreByGroupId, so the
                    // wipe cannot interleave with a read-modify-write of the store.
                    synchronized (NotificationManage.class) {
                        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_NAME_STRING, Context.MODE_PRIVATE).edit();
                        editor.remove(PREFERENCES_KEY_STORE_MESSAGE);
                        editor.commit();
                    }
                    MqttService.log("清除所有消息");
                    break;
                default:
                    // The boolean returned by afterGetExtraData is ignored here.
                    afterGetExtraData(context, msg, jsonStr);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     *         解析请求的额外数据，分情况进行处理
     * @return
     */
    static boolean afterGetExtraData(final Context context, final HttpPushMessage msg, final String jsonStr) throws JSONException {
        // Returns false only when the message is deferred; it returns true when the message is
        // shown now or has expired.
        final long currentTime = System.currentTimeMillis();
        // An expiry of 0 means no expiry. An expired message is neither shown nor stored.
        if (currentTime < msg.getExpiredTime() || msg.getExpiredTime() == 0) {// 未超时
            if(currentTime >= msg.getShowTime()) {
                showRightNow(context, msg);
            } else {
                // Example: now 1000 and show time 4000 give a delay of 3000 ms.
                long future = msg.getShowTime() - currentTime;
                schedule(context, future, msg);
                // Saving the raw JSON under the group id lets readStore replay this message later.
                modifyStoreByGroupId(context, msg.getGroup_id(), jsonStr);
                // Keeps one pending group per msg_type: a newer group for the same type cancels
                // and unstores the older one.
                updateMessageTypeMapGroupId(context, msg.getMsg_type(), msg.getGroup_id());
                return false;
            }
        }
        return true;
    }

    /**
     * Stores msg_type → group_id under the type-suffixed key. If a different group was recorded
     * for this type, its pending show and stored JSON are dropped first. Example: type 3 recorded
     * as g1, then g2 arrives; g1 is cancelled and the key becomes g2.
     */
    private static void updateMessageTypeMapGroupId(Context context, int msg_type, String group_id) throws JSONException {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME_STRING, Context.MODE_PRIVATE);
        String str = preferences.getString(PREFERENCES_KEY_MESSAGE_TYPE_MAP_GROUP_ID + msg_type, null);
        if(str != null && !str.equals(group_id)) {
            handler.removeMessages(str.hashCode());
            modifyStoreByGroupId(context, str, null);
            MqttService.log("覆盖group_id为" + str + "的消息");
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PREFERENCES_KEY_MESSAGE_TYPE_MAP_GROUP_ID + msg_type, group_id);
        editor.commit();
    }

    /**
     * Payload of a delayed Handler message, pairing the push message with the Context used to show
     * it.
     */
    public static class DelayMessage {
        public HttpPushMessage message;
        public Context context;
    }

    /**
     * Runs delayed shows on the main looper. After showing, it removes the group's stored JSON so
     * readStore will not replay it.
     */
    static class MyHandler extends Handler{
        MyHandler(Looper loop) {
            super(loop);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                DelayMessage dm = (DelayMessage) msg.obj;
                showRightNow(dm.context, dm.message);
                modifyStoreByGroupId(dm.context, dm.message.getGroup_id(), null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Idempotent: only the first call's context supplies the looper.
     */
    public static void initHandler(Context context) {
        if(handler == null) {
            handler = new MyHandler(context.getMainLooper());
        }
    }

    public static Handler getHandler() {
        return handler;
    }

    public static PushCallback getPushCallback() {
        return pushCallback;
    }

    /**
     * The message what is the group id hash, so a group delete or a type override can cancel the
     * message by group. Handler delays count uptime, which does not advance in deep sleep.
     */
    private static void  schedule(final Context context, final long future, final HttpPushMessage msg) {
        MqttService.log("消息将在" + future + "毫秒后显示");
        Message message = handler.obtainMessage();
        DelayMessage dm = new DelayMessage();
        dm.message = msg;
        dm.context = context;
        message.obj = dm;
        message.what = msg.getGroup_id().hashCode();
        handler.sendMessageDelayed(message, future);
    }

    public static final String PREFERENCES_KEY_STORE_MESSAGE = "com.synerel.vstrip.push.message.store.key";
    public static final String PREFERENCES_KEY_MESSAGE_TYPE_MAP_GROUP_ID = "com.synerel.vstrip.push.message.type.map.group.id";
    /**
     * 通过groupid 存消息，串为null。则表示删除此条消息。
     */
    private static synchronized void modifyStoreByGroupId(Context context, String groupId, String jsonStr) throws JSONException {
        // The store is one JSON object mapping group id to raw message JSON. Example:
        // {"g1":"[...]"} with a null jsonStr becomes {}.
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME_STRING, Context.MODE_PRIVATE);
        // An absent store reads as an empty object.
        String str = sp.getString(PREFERENCES_KEY_STORE_MESSAGE, "{}");
        JSONObject json = new JSONObject(str);
        json.put(groupId, jsonStr);                         //json的value为null，会调用remove(key)方法
        String newStr = json.toString();
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(PREFERENCES_KEY_STORE_MESSAGE, newStr);
        editor.commit();
        MqttService.log("当前存诸： " + newStr);
    }

    /**
     * Drops messages whose push id or group id was already shown. Without a callback, nothing is
     * shown or marked as seen.
     */
    private static void showRightNow(Context context, HttpPushMessage msg) throws JSONException {
        if(!isDuplicate(context, msg)) { // 只推送新消息
            if (pushCallback != null) {
                callImp(context, msg);
            }
        }
    }


    /**
     * Replays every stored message through messageArrived, so unexpired ones are shown at once or
     * scheduled again.
     */
    public static void readStore(Context context) {
        try {
            SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME_STRING, Context.MODE_PRIVATE);
            String str = sp.getString(PREFERENCES_KEY_STORE_MESSAGE, "{}");
            // Iterates over a parsed copy, so writes to preferences during the loop do not disturb
            // the iteration.
            JSONObject json = new JSONObject(str);
            Iterator<String> iter = json.keys();
            while (iter.hasNext()) {
                String id = iter.next();
                String jsonStr = (String) json.get(id);
                // True only for an empty stored body, in which case the entry is deleted.
                boolean messageArrived = messageArrived(context, jsonStr);
                if (messageArrived) {
                    modifyStoreByGroupId(context, id, null);
                }
                MqttService.log("读取到消息，id：" + id + "。showed: " + messageArrived);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the push and group ids as seen before calling the callback, so they stay marked even
     * if the callback throws.
     */
    private static void callImp(final Context context, final HttpPushMessage rs) {
        save(context, rs);
        pushCallback.messageArrived(context, rs);
    }

    /**
     * The body must be a JSON array, and only its first element is mapped to HttpPushMessage. A
     * non-blank custom_property must be a JSON object with an int type and a string value, which
     * overwrite the message's type and value; a missing key throws JSONException.
     */
    public static HttpPushMessage paresJson(String jsonResult) throws Exception {
        HttpPushMessage rs = null;
        if (jsonResult == null || "".equals(jsonResult) || jsonResult.trim().equals("{}") || jsonResult.trim().equals("[]"))//数据为空
            return null;
        JSONArray array = new JSONArray(jsonResult);
        rs = (HttpPushMessage) JsonUtils.parseJson2Obj(array.get(0).toString(), HttpPushMessage.class);
        if (!Utils.isNull(rs.getCustom_property())) {
            JSONObject customJsonObj = new JSONObject(rs.getCustom_property());
            rs.setType(customJsonObj.getInt("type"));
            rs.setValue(customJsonObj.getString("value"));
        }
        return rs;
    }

    /**
     * 判断是否重复，根据push_id和group_id来区别
     */
    private static boolean isDuplicate(Context context, HttpPushMessage rs) {
        String pushId = rs.getPush_id();
        String groupId = rs.getGroup_id();

        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME_STRING, Context.MODE_PRIVATE);
        // These flags are written by save. Once a group id is flagged, every later message in that
        // group counts as a duplicate, even with a new push id.
        boolean pushIdSeen = preferences.getBoolean("push_id_" + pushId, false);
        boolean groupIdSeen = preferences.getBoolean("group_id_" + groupId, false);
        return pushIdSeen || groupIdSeen;
    }

    private static void save(Context context, HttpPushMessage rs) {
        String pushId = rs.getPush_id();
        String groupId = rs.getGroup_id();

        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_NAME_STRING, Context.MODE_PRIVATE).edit();
        editor.putBoolean("push_id_" + pushId, true);
        editor.putBoolean("group_id_" + groupId, true);
        editor.commit();
    }

    /**
     * 获取本地app版本号
     */
    private static String getAppversionCode(Context context) {
        // Returns the versionName, or an empty string if the package lookup throws.
        String version = "";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            String appVersion = info.versionName;
            version = appVersion == null ? null : appVersion;
        } catch (Exception ex) {

        }
        return version;
    }

    public static void startPushService(Context context) {
        // Does nothing unless a callback exists and it accepts notices.
        if(pushCallback == null || !pushCallback.acceptNotice(context)) {
            return;
        }
        Intent intent = new Intent();
        //检查网络是否能用
        if (Utils.getNetWork(context) == 0) {
            MqttService.log("无网络");
        } else {
            // register runs asynchronously, so the service starts without waiting for the
            // registration result.
            if(!PreferencesUtils.getValueByKey(context, REGISTERED, Boolean.class)) { // 没有注册过。
                MqttService.log("重新注册");
                register(context);
            }

            MqttService.log("非wap 网络， 使用push模式，开始建立长连接...");
            intent.setClass(context, MqttService.class);
            context.startService(intent);
        }

    }

    /**
     * Only broadcasts the SHUTDOWN action; whichever receiver listens for it does the stopping.
     */
    public static void shutdownPush(Context context) {
        context.sendBroadcast(new Intent(SHUTDOWN));
    }

    /**
     * 在子线程中通过GET请求从服务器获取推送模式并保存。
     */
    private static void getPushModeFromServer(final Context context) {
        // The request runs off the calling thread. A null result leaves the saved mode unchanged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = doGet(PushConstants.NOTIFICATION_GET_PUSH_MODE);
                //如果接口请求出现异常则采用默认的模式，并且下次重新发起请求
                if (result != null) {
                    MqttService.log("获取到PUSH模式 ： " + PushConstants.NOTIFICATION_GET_PUSH_MODE + ", " + result);
                    SharedPreferences.Editor e = context.getSharedPreferences(PREFERENCES_NAME_STRING, Context.MODE_MULTI_PROCESS).edit();
                    e.putString(PUSH_MODE, result);
                    e.commit();
                }
            }
        }).start();
    }

    /**
     * Returns the body only on HTTP 200. Any other status or any exception gives null, which
     * callers treat as failure.
     */
    private static String doGet(final String url) {
        String resultStr = null;
        HttpGet httpRequest = null;
        try {
            httpRequest = new HttpGet(url);
            HttpClient httpclient = new DefaultHttpClient();

            HttpParams params = httpclient.getParams();
            // The 15000 ms value is used for both the connect and read timeouts.
            final int HTTP_TIMEOUT_TIME = 15000;
            params.setIntParameter("http.socket.timeout", HTTP_TIMEOUT_TIME);
            HttpConnectionParams.setConnectionTimeout(params, HTTP_TIMEOUT_TIME);
            HttpConnectionParams.setSoTimeout(params, HTTP_TIMEOUT_TIME);
            HttpConnectionParams.setSocketBufferSize(params, HTTP_TIMEOUT_TIME);
            params.setParameter(CoreProtocolPNames.USER_AGENT, "vipsPush");
            HttpResponse httpResponse = httpclient.execute(httpRequest);
            // The body is read before the status check, so the entity is consumed either way.
            resultStr = EntityUtils.toString(httpResponse.getEntity(),"UTF-8");
            if(httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                resultStr = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (httpRequest != null) {
                // abort releases the connection whether or not the request succeeded.
                httpRequest.abort();
            }
        }
        return resultStr;
    }

    private static boolean needGetPushMode(Context context) {
        // -1 means no time was stored. Example: stored 1,000 and now 7,201,001 give 7,200,001 ms,
        // which is above the 7,200,000 ms (2 h) limit. A negative difference happens when
        // elapsedRealtime has restarted at boot.
        long lastFetchTime = context.getSharedPreferences(PREFERENCES_NAME_STRING, Context.MODE_PRIVATE).getLong(LAST_GET_TIME, -1);
        long noReadSecond = SystemClock.elapsedRealtime() - lastFetchTime;              // 距离上次读模式经过的毫秒
        MqttService.log("距离上次读模式经过" + noReadSecond + "毫秒");
        // 包含： 每2小时取一次模式，或时间设错了,或者时间一直没有修改或删除过。
        return noReadSecond>2*60*60*1000 || noReadSecond< 0 || lastFetchTime == -1;
    }

    /**
     * Falls back to "0" when reading the token throws.
     */
    private static String getUserName(final Context context) {
        String name = "0";
        try {
            name = NewUserEntityKeeper.readAccessToken().userId;
        } catch (Exception e) {
        }
        return name;
    }

    private static String getLocalMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        return info.getMacAddress();
    }
    /**
     * Registration sends the current user id. unregisterUrl sends user "0", platform 0 and a null
     * regid.
     */
    public static String registerUrl(Context context, Integer status,int regPlat, String regid) {
        return getUrl(context, getUserName(context), status,regPlat,regid);
    }

    public static String unregisterUrl(Context context, Integer status) {
        return getUrl(context, "0", status,0,null);
    }

    /**
     * Without a callback, each callback field becomes the text null, except vipruid, which becomes
     * empty. encode passes null through, so a null regid appears as regid=null. app_version is
     * appended unencoded.
     */
    public static String getUrl(Context context, String userId, Integer status,int regPlat,String regid) {
        String mid = pushCallback == null ? "null" :pushCallback.getMid(context);
        String warehouse =  pushCallback == null ? "null" : pushCallback.getWarehouse(context);
        String appName =  pushCallback == null ? "null" : pushCallback.getAppName(context);
        String chanel =  pushCallback == null ? "null" : pushCallback.getChannelId(context);
        String vipruid = pushCallback == null ? "null" : pushCallback.getVipruid(context);
        if(vipruid.equals("null"))
            vipruid = "";
        userId = encode(userId);
        mid = encode(mid);
        warehouse = encode(warehouse);
        chanel = encode(chanel);
        vipruid = encode(vipruid);
        appName = encode(appName);
        regid = encode(regid);

        String url = PushConstants.NOTIFICATION_REGISTER
                + "app_name=" + appName + "&app_version=" + getAppversionCode(context) + "&user_id=" + userId + "&device_token=" + mid
                + "&status=" + status + "&warehouse="+warehouse
                +"&manufacturer=" + URLEncoder.encode(Build.MANUFACTURER)
                +"&device=" + URLEncoder.encode(Build.MODEL)
                +"&os_version=" + Build.VERSION.SDK_INT
                +"&channel="+chanel
                +"&vipruid="+vipruid
                +"&regPlat="+regPlat
                +"&regid="+regid;
        return url;
    }

    private static String encode(String str) {
        if(str != null) {
            str = URLEncoder.encode(str);
        }
        return str;
    }

    /**
     * These values are not URL-encoded.
     */
    private static String getMessageUrl(Context context) {
        String mid = pushCallback == null ? "null" : pushCallback.getMid(context);
        String appName =  pushCallback == null ? "null" : pushCallback.getAppName(context);
        String url = PushConstants.NOTIFICATION_RECEIVE_LINK + "devicetoken=" + mid
                + "&appname=" + appName;
        return url;
    }

    public static String getPushOpenUrl(Context context, String push_id) {
        String appName =  pushCallback == null ? "null" : pushCallback.getAppName(context);
        String url = PushConstants.NOTIFICATION_OPEN + "push_id=" + push_id + "&device_token=" + getMid(context) +
                "&app_name=" + appName;
        return url;
    }

    /**
     * Reports a notification open without waiting; the response is discarded.
     */
    public static void pushOpen(final Context context, final String pushId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = getPushOpenUrl(context, pushId);
                doGet(url);
            }
        }).start();
    }

    /**
     * 向push服务器注册
     *
     * @param context
     */
    public static synchronized void register(final Context context) {
        // The network check runs before the thread starts. When offline, REGISTERED is set to
        // false so startPushService registers again later.
        if(pushCallback == null) {
            return;
        }
        //无网络则返回
        if (Utils.getNetWork(context) == 0) {
            PreferencesUtils.addConfigInfo(context, REGISTERED, false);
            MqttService.log("无网络，无法注册");
            return;
        }
        MqttService.log("注册");
        register(context, true, REG_PLAT_VIP, null);
    }

    public static synchronized void register(Context context, boolean reg) {
        register(context,reg,0,null);
    }

    /**
     * 在子线程中发送注册或注销请求
     * @param reg true为注册，false为注销
     * @param regPlat:注册平台，通用为0
     * @param regid:第三方平台的注册ID
     */
    public static synchronized void register(final Context context, final boolean reg,final int regPlat,final String regid) {
        // synchronized covers only starting the thread; the requests run unlocked and may overlap.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url;
                if (reg) {
                    url = registerUrl(context, REGISTER, regPlat, regid);
                } else {
                    url = unregisterUrl(context, UNREGISTER);
                }
                String result = doGet(url);
                if (reg) {
                    // Only registrations update REGISTERED: true on HTTP 200 and false otherwise,
                    // which makes startPushService register again next time.
                    PreferencesUtils.addConfigInfo(context, REGISTERED, result != null);
                }
            }
        }).start();
    }

    /**
     * True only when an active network exists and is connected.
     */
    private static boolean checkNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public static synchronized void fetchNotification(final Context context) {
        //无网络则返回
        if (!checkNetwork(context)) {
            return;
        }
        // The fetched body goes to messageArrived on this worker thread. Immediate shows run here,
        // while delayed ones run on the main looper.
        new Thread(new Runnable() {
            @Override
            public void run() {

                String url = getMessageUrl(context);
                String message = doGet(url);
                if (message != null) {
                    messageArrived(context, message);
                }
            }
        }).start();
    }

    /**
     * Requires a registered callback.
     */
    public static Intent getIntent(Context context, HttpPushMessage rs) {
        return pushCallback.getIntent(context, rs);
    }

    /**
     * The host app supplies display, identity and consent through this interface. The static
     * methods above read it on each call.
     */
    public static interface PushCallback {
        void messageArrived(Context context, HttpPushMessage message);

        String getWarehouse(Context context);
        String getMid(Context context);
        String getAppName(Context context);
        String getChannelId(Context context);
        boolean acceptNotice(Context context);
        String getVipruid(Context context);
        Intent getIntent(Context context, HttpPushMessage message);
    }

    /**
     * Same null fallback as the URL builders.
     */
    public static String getMid(Context context) {
        return pushCallback == null ? "null" :pushCallback.getMid(context);
    }
}
