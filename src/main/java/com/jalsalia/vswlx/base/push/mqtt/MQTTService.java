/*
 * Runs as a started Android service that keeps one MQTT client connected to a fixed broker and
 * turns each incoming message into a system notification. onCreate prepares file persistence and
 * the device id used as the client id, then onStartCommand connects, and the broker's callbacks
 * drive messageArrived and connectionLost. The connected and destroyed flags, together with
 * synchronized(this), let onStartCommand, the reconnect loop, disconnect and onDestroy share the
 * single mqtt client. Each connection attempt first closes any previous client, so at most one is
 * kept open.
 */
package com.jalsalia.vswlx.base.push.mqtt;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import com.synerel.sdk.base.utils.DeviceUuidFactory;
import com.jalsalia.vswlx.base.TravelBaseApplication;
import com.jalsalia.vswlx.base.push.PushModel;
import com.jalsalia.vswlx.base.utils.JsonUtils;
import com.jalsalia.vswlx.base.utils.LogUtils;
import com.jalsalia.vswlx.base.utils.PushUtil;

import java.io.File;
import java.util.List;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttClientPersistence;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MqttDefaultFilePersistence;

public class MQTTService extends Service implements MqttCallback {
    /**
     * Set in onCreate from the device UUID and passed as the MQTT client id on every connect, so
     * the broker sees the same id across reconnects.
     */
    public static String deviceToken;
    private MqttClient mqtt;
    private MqttClientPersistence persistence;
    /**
     * Volatile because connectionLost runs on the MQTT library's callback thread while
     * onStartCommand and onDestroy run on the main thread; it becomes true only after a successful
     * broker connect.
     */
    private volatile boolean connected = false;
    /**
     * Set once in onDestroy; the reconnect loop checks it after each wait so it gives up after the
     * service is gone.
     */
    private volatile boolean destroyed = false;
    /**
     * Directory for the client's in-flight message store; onCreate creates it if needed before
     * building the persistence.
     */
    private static final String FILE_PERSISTENCE = Environment.getExternalStorageDirectory() + "/viptravel/mqtt";

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.debug("weimeilvxing_android", "push mqtt 服务creat");
        File persistenceFile = new File(FILE_PERSISTENCE);
        if (!persistenceFile.exists()) {
            persistenceFile.mkdirs();
        }
        persistence = new MqttDefaultFilePersistence(FILE_PERSISTENCE);
        deviceToken = new DeviceUuidFactory(TravelBaseApplication.getAppContext()).getDeviceUuid();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.debug("weimeilvxing_android", "push mqtt 服务onStartCommand");
        synchronized (this) {
            if (!connected) {
                try {
                    // Only attempted when not already connected, so repeated start commands do not
                    // open a second client; failures are logged and the next start command tries
                    // again.
                    connect("tcp://mqtt.example:18080", deviceToken, persistence);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.debug("weimeilvxing_android", "push mqtt onStartCommand 内连接异常" + e.getMessage());
                }
            }
        }
        // Returns the default start mode from Service, so the system's restart behaviour is the
        // platform default.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding throws, so clients must start this service rather than bind to it.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void connectionLost(Throwable throwable) {
        LogUtils.debug("weimeilvxing_android", "push mqtt connectionLost");
        connected = false;
        // Counts failed attempts; the loop gives up after ten attempts without a successful
        // connect.
        int retriesCount = 0;
        while (retriesCount < 10) {
            try {
                // The wait doubles each round: count 0 waits 10000 ms, 1 waits 20000 ms, 2 waits
                // 40000 ms, up to count 9 waiting 5120000 ms, about 85 minutes.
                long delay = (long) (10 * 1000 * Math.pow(2, retriesCount));
                LogUtils.debug("weimeilvxing_android", "push mqtt 重新连接前的等待," + delay + "毫秒");
                // Sleeps outside the lock so onStartCommand and disconnect are not blocked during
                // the wait.
                Thread.sleep(delay);
                LogUtils.debug("weimeilvxing_android", "push mqtt 重新连接前的等待完成");
            } catch (InterruptedException e) {
                e.printStackTrace();
                // An interrupt restarts the backoff: the count goes to 0, an attempt is made now,
                // and a failure makes the next wait 20000 ms.
                retriesCount = 0;
            }
            // If another path connected during the wait, or the service was destroyed, stop here
            // rather than open another client.
            synchronized (this) {
                if (connected || destroyed) {
                    break;
                }
                try {
                    connect("tcp://mqtt.example:18080", deviceToken, persistence);
                    // A successful connect ends the loop; connect itself has already set connected
                    // to true.
                    break;
                } catch (Exception e) {
                    LogUtils.debug("weimeilvxing_android", "push mqtt connectionLost 内连接异常" + e.getMessage());
                    e.printStackTrace();
                }
            }
            retriesCount++;
        }
    }

    @Override
    public void messageArrived(String s, MqttMessage mqttMessage) throws Exception {
        // The payload is decoded as UTF-8 and expected to be a JSON array of PushModel entries.
        String result = new String(mqttMessage.getPayload(), "UTF-8");
        LogUtils.debug("weimeilvxing_android", "push mqtt messageArrived:" + result);
        List<PushModel> pushModelList = JsonUtils.parseJson2List(result,PushModel.class);
        // Only the first entry of the array is shown as a notification.
        PushUtil.notification(this, pushModelList.get(0));
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {
        LogUtils.debug("weimeilvxing_android", "push mqtt deliveryComplete");
    }

    public void connect(String connStr, String clientId, MqttClientPersistence persistence) throws MqttException {
        LogUtils.debug("weimeilvxing_android", "push mqtt 开始连接");
        // Closes and drops any earlier client before creating a new one, so reconnects never leave
        // an old client open.
        if (mqtt != null) {
            closeClient(mqtt);
            mqtt = null;
        }
        mqtt = new MqttClient(connStr, clientId, persistence);
        MqttConnectOptions options = new MqttConnectOptions();
        // Keep-alive is 300 seconds and the connect timeout is 5 seconds.
        options.setKeepAliveInterval(300);
        // With clean session off, the broker keeps this client id's session between connections,
        // so messages sent while offline can be delivered on reconnect.
        options.setCleanSession(false);
        options.setConnectionTimeout(5);
        // The callback is set before connect so messages arriving right after the handshake reach
        // messageArrived.
        mqtt.setCallback(this);
        try {
            mqtt.connect(options);
        } catch (MqttException e) {
            // On failure the half-built client is closed and cleared before rethrowing, and
            // connected stays false so callers retry.
            closeClient(mqtt);
            mqtt = null;
            throw e;
        }
        connected = true;
        LogUtils.debug("weimeilvxing_android", "push mqtt 连接成功");
    }

    public synchronized void disconnect() {
        LogUtils.debug("weimeilvxing_android", "push mqtt 主动断开连接");
        if (mqtt != null) {
            // The flag is cleared even if disconnect throws, since the error is only logged.
            connected = false;
            try {
                mqtt.disconnect();
            } catch (MqttException e) {
                LogUtils.debug("weimeilvxing_android", "push mqtt 断开连接异常" + e.getMessage());
            }
            closeClient(mqtt);
            mqtt = null;
        }
    }

    /**
     * Close errors are only logged, so callers can always go on to clear the mqtt field.
     */
    private void closeClient(MqttClient client) {
        try {
            client.close();
        } catch (MqttException e) {
            LogUtils.debug("weimeilvxing_android", "push mqtt 关闭客户端异常" + e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        // Set before disconnecting so a reconnect loop that wakes later sees it and stops instead
        // of opening a new client.
        destroyed = true;
        disconnect();
        super.onDestroy();
    }
}
