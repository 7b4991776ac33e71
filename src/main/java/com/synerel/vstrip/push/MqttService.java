/*
 * Keeps a background MQTT connection to the push host, hands each arriving message to
 * NotificationManage, and appends a timestamped line for each event to a log file on external
 * storage. onCreate prepares the device token, random generator, log directory, shutdown receiver
 * and a repeating six-hour alarm. onStartCommand registers with the server when asked or when two
 * hours have passed, then starts a connect thread if no client is connected. connectionLost
 * retries connect up to 20 times at random delays. connect and disconnect bump connectEpoch and
 * notify connLostWait, so a waiting retry wakes and re-checks the connected flag.
 */
package com.synerel.vstrip.push;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import com.synerel.vstrip.base.PushInitManager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttClientPersistence;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * service用于维护后台连接，收取消息并发出通知
 */
public class MqttService extends Service implements MqttCallback {
    /** service action名 **/
    public static final String ACTION_REGISTER =
            "com.synerel.vstrip.service.push.MqttService";
    /** 创建通道事件 **/
    public static final String MQTT_EVENT_CRTEATE =
            "mqtt_event_crteate";
    /** 收到消息事件 **/
    public static final String MQTT_EVENT_MESSAGE_ARRIVED =
            "mqtt_event_message_arrived";

    public static final String ACTION_SHOW_RIGHTNOW =
            "show_right_noew";
    /**
     * 6 * 60 * 60 * 1000 = 21,600,000 ms (six hours), used by initAlarm as both the first delay
     * and the repeat interval.
     */
    public static final long ALARM_PERIOD = 6 * 60 * 60 * 1000;
    /**
     * 60,000 ms (one minute), the delay used by restart.
     */
    public static final long ALARM_PERIOD1 = 1 * 60 * 1000;
    /**
     * 定时发送通道通知，用于提示弹出显示
     */
    public static final String MQTT_EVENT_MESSAGE_SHOW =
            "mqtt_event_message_show";
    /** 日志标签 **/
    private static final String TAG = "MqttService";
    /**
     * Directory that holds log.txt for saveLog; the path is built once, at class load, from the
     * external storage root.
     */
    private static final String FILE_PERSISTENCE =
            Environment.getExternalStorageDirectory() + "/viptravel/mqtt";
    /** 手机唯一标识 **/
    private String deviceToken;
    /** mqtt客户端 **/
    private MqttClient mqtt;
    private MqttClientPersistence persistence;
    /** 用于断网重连的随机数 **/
    private Random random;
    /** 用于指示mqtt是否连接 **/
    private volatile boolean connected = false;
    /** 连接代次，connect与disconnect时递增，受connLostWait保护 **/
    private int connectEpoch = 0;
    /**
     * Guards connectEpoch and is also the monitor the retry loop waits on, so a notify from
     * connect or disconnect cuts a pending wait short.
     */
    private final Object connLostWait = new Object();

    /**
     * Millisecond timestamp of the last registration; it stays -1 only until onCreate sets it.
     */
    private long lastRegister = -1;
    /**
     * Registered in onCreate and unregistered in onDestroy; stopping the service here leads to
     * onDestroy.
     */
    private BroadcastReceiver shutdownReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            MqttService.this.stopSelf();

        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        // 设置注册时间，防止重复注册
        lastRegister = System.currentTimeMillis();
        super.onCreate();
        // 初始化信息通知模块
        if (NotificationManage.getHandler() == null
                || NotificationManage.getPushCallback() == null) {
            // NotificationManage is set up here if its handler or callback is missing, so that
            // getMid below reads initialised state.
            PushInitManager.getInstance().init(getApplicationContext());
        }
        // 手机唯一标识
        deviceToken = NotificationManage.getMid(this);
        // 随机数生成器
        random = new Random();
        // 日志目录创建
        File f = new File(FILE_PERSISTENCE);
        // The result of mkdirs is ignored; saveLog repeats the same check before every write.
        if (!f.exists()) {
            f.mkdirs();
        }
        // 收到关闭广播时停止service
        registershutdownReceiver();
        log("create push service");
        initAlarm();
    }

    /**
     * 用于接收shutdown广播
     */
    private void registershutdownReceiver() {
        IntentFilter filter = new IntentFilter("com.synerel.vstrip.push.shutdown");
        registerReceiver(shutdownReceiver, filter);
    }

    /**
     * 生成alarm用于定时启动service并重新注册
     */
    private void initAlarm() {
        AlarmManager alarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Request code 0 with the ACTION_REGISTER intent makes the alarm deliver a start whose
        // action triggers registration in onStartCommand.
        PendingIntent sender = PendingIntent.getService(this, 0, new Intent(
                ACTION_REGISTER), PendingIntent.FLAG_UPDATE_CURRENT);
        // RTC_WAKEUP wakes the device; the first firing is six hours from now, then every six
        // hours.
        alarm.setRepeating(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + ALARM_PERIOD, ALARM_PERIOD,
                sender);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    @SuppressLint("NewApi")
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 主动向服务器请求注册
        if (intent != null && ACTION_REGISTER.equals(intent.getAction())) {
            try {
                // Registration failures are only printed, so a failed register still lets the
                // connection logic below run.
                NotificationManage.register(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 距上次注册超过两小时则重新注册
        if (System.currentTimeMillis() - lastRegister > 120 * 60 * 1000) {
            try {
                NotificationManage.register(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            lastRegister = System.currentTimeMillis();
        }
        // mqtt链接状态判断
        if (mqtt != null && mqtt.isConnected()) {
            log("已存在一个连接，无需再次连接");
        } else {
            // 开启新线程维持建立连接
            new Thread() {
                @Override
                public void run() {
                    try {
                        // 建立连接
                        connect(PushConstants.NOTIFICATION_MQTT_HOST,
                                deviceToken, persistence);
                    } catch (MqttException e) {
                        log("连接失败:" + e.getMessage());
                    }
                }
            }.start();
            // 读取push文件，挑出所有未提醒通知
            NotificationManage.readStore(this);
        }
        // The base class chooses the return value, which asks the system for a sticky restart.
        return super.onStartCommand(intent, flags, START_STICKY);
    }

    /**
     * 连接更新
     * @param host 连接地址
     * @param clientId 客户端id
     * @param persistence 通道持久化设置
     * @throws MqttException 
     */
    public synchronized void connect(String host, String clientId,
            MqttClientPersistence persistence) throws MqttException {
        // The method is synchronized, so a connect from onStartCommand and one from connectionLost
        // run one after the other, and the second returns here once the first has succeeded.
        if (mqtt != null && mqtt.isConnected()) {
            return;
        }
        // 当前状态标记为断开连接
        connected = false;
        // 唤醒正在等待的线程
        synchronized (connLostWait) {
            // Each connect bumps the epoch, even one that later fails. connectionLost relies on
            // this to tell its own attempt apart from an intervening connect or disconnect.
            connectEpoch++;
            connLostWait.notify();
        }

        if (mqtt != null) {
            try {
                // The old client is discarded anyway, so close errors are ignored.
                mqtt.close();
            } catch (MqttException e) {
            }
        }
        mqtt = new MqttClient(host, clientId, persistence);
        MqttConnectOptions options = new MqttConnectOptions();
        // 发送心跳时间间隔，单位为秒，现设置为300
        // 心跳间隔时间较短时同样可以更好及时的判断是否离线，但是同样会更多的消费用户流量
        options.setKeepAliveInterval(300);
        // The broker keeps session state for this client id (the device token) across reconnects.
        options.setCleanSession(false);
        // A five-second timeout bounds how long this synchronized method holds the service's lock.
        options.setConnectionTimeout(5);
        // 通道操作回调设置
        mqtt.setCallback(this);
        // 正式连接
        mqtt.connect(options);
        // 标记为连接
        connected = true;
        log("连接成功！");
    }

    /**
     * 通道连接主动断开
     */
    public void disconnect() {
        // Nothing happens if no client was ever created.
        if (mqtt != null) {
            // 设置断开标志
            connected = false;
            synchronized (connLostWait) {
                // Clearing connected and bumping the epoch before disconnecting makes a waiting
                // retry loop wake, see connected false and stop. It also stops a concurrently
                // failing retry from restoring the flag.
                connectEpoch++;
                // 唤醒断网重连线程
                connLostWait.notify();
            }
            try {
                // 通道断开
                mqtt.disconnect();
                log("成功断开连接！！");
            } catch (MqttException e) {

            }
        }
    }

    @Override
    public void connectionLost(Throwable cause) {
        log("Connection Lost!....Reconnecting");
        int result = -1;
        int i = 0;
        // 开始重连
        while ((result == -1 && connected) && i < 20) {
            i++;
            synchronized (connLostWait) {
                try {
                    // nextInt(60 * 1000) gives 0 to 59,999 ms; for example, 42,517 ms is logged as
                    // "42s" because of integer division.
                    long seconds = random.nextInt(60 * 1000);
                    log("Reconnecting wait : " + (seconds / 1000) + "s");
                    // 随机时间之后重试连接
                    connLostWait.wait(seconds);
                } catch (InterruptedException e) {

                    e.printStackTrace();
                }
            }
            // 未被主动断开时才重连
            if (connected) {
                log("start to Reconnecting! try times : " + i);
                int epoch;
                synchronized (connLostWait) {
                    // This predicts the epoch after this attempt's own increment in connect; for
                    // example, from 3 the prediction is 4.
                    epoch = connectEpoch + 1;
                }
                try {
                    // 开始重连
                    connect(PushConstants.NOTIFICATION_MQTT_HOST, deviceToken,
                            persistence);
                    result = 0;
                    break;
                } catch (MqttException e) {
                    result = -1;
                    synchronized (connLostWait) {
                        // 期间未被断开或另行连接时继续重试
                        if (connectEpoch == epoch) {
                            connected = true;
                        }
                    }
                    log("重连接失败！");
                }
            }
        }
    }

    @Override
    public void messageArrived(String s, MqttMessage m) throws Exception {
        // 新消息到达，通知handler去更新并提醒
        String message = new String(m.getPayload(), "UTF-8");
        Log.i("wangyuan", "messageArrived#" + message);
        // Only the length goes to the log file, while logcat above receives the full text.
        log("receviced message, length : " + message.length());
        NotificationManage.messageArrived(this, message);
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
        log("delivery complete!!");
    }

    /**
     * It is public and static so other classes, such as the notification activity, append to the
     * same file.
     */
    public static void log(String log) {
        saveLog(log);
    }

    private static void saveLog(String log) {
        File f = new File(FILE_PERSISTENCE);
        if (!f.exists()) {
            f.mkdirs();
        }
        // Each call reopens log.txt in append mode and writes one line in the form "yyyy-MM-dd
        // HH:mm:ss message".
        File file = new File(FILE_PERSISTENCE + "/log.txt");
        if (!file.exists()) {
            try {
                file.createNewFile(); // 创建新文件
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        BufferedWriter writer = null;
        try {
            writer =
                    new BufferedWriter(new OutputStreamWriter(
                            new FileOutputStream(file, true), "UTF-8"));
            writer.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    .format(new Date()));
            writer.write(" " + log + "\n");
            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the file handle even when a write fails.
            if (writer != null)
                try {
                    writer.close();
                } catch (IOException e) {

                }
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        log("service onTaskRemoved");
        // When the task is removed, the connection is dropped and PushInitManager is asked to
        // start the push service again.
        disconnect();
        PushInitManager.getInstance().initAndStart(getApplicationContext());
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public void onDestroy() {
        log("service destroy");
        // Unregistering pairs with the registration in onCreate. disconnect then stops any retry
        // loop before the restart request.
        unregisterReceiver(shutdownReceiver);
        disconnect();
        // 监测服务关闭，尝试重启
        PushInitManager.getInstance().initAndStart(getApplicationContext());
        super.onDestroy();
    }

    /**
     * 一分钟后通过alarm重新启动service
     */
    private void restart() {
        AlarmManager alarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        PendingIntent sender = PendingIntent.getService(this, 0, new Intent(
                ACTION_REGISTER), PendingIntent.FLAG_UPDATE_CURRENT);
        // This is the same PendingIntent as initAlarm's, so setting this one-minute exact alarm
        // replaces the six-hour repeating one.
        alarm.setExact(AlarmManager.RTC_WAKEUP,
                (System.currentTimeMillis() + ALARM_PERIOD1), sender);
    }
}
