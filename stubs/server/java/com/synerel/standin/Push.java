// Stands in for the push service (mp.push-service.example and its MQTT gateway gw.push-service.example:18080).
// The gateway is a real MQTT broker (Moquette), started with the stand-in; the app reaches it through stubs/server/hosts.
package com.synerel.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

/**
 * The push service. The app connects to the broker with its device token as client id and a persistent
 * session, and subscribes to nothing itself: registering (device_reg) opens that session at the broker,
 * subscribed to the topic of the app's name, so that every message published there reaches the device,
 * queued while it is offline. {@link #publish} sends a message as the push service does: a JSON array of
 * one message whose custom_property names the page to open. message_open records the taps.
 * What the service received ("device_reg ..." and "message_open ..." lines) and the push ids it sent are
 * kept in System properties, so tests in any Robolectric sandbox see them.
 */
public final class Push {

    static final int BROKER_PORT = 18080;
    static final String TOPIC_PREFIX = "apns/";

    /** Notification styles of the app's PushMultiStyle: plain text, and text above a picture. */
    public static final int STYLE_TEXT = 1;
    public static final int STYLE_TEXT_IMAGE_BOTTOM = 5;

    /** Devices whose broker session is open. */
    private final Set<String> sessions = new HashSet<String>();

    /** Starts the broker on the stand-in's address (once per JVM, with the stand-in). */
    static void startBroker() throws IOException {
        Properties p = new Properties();
        p.setProperty("host", StandIn.IP);
        p.setProperty("port", String.valueOf(BROKER_PORT));
        p.setProperty("persistence_enabled", "false");
        p.setProperty("telemetry_enabled", "false");
        p.setProperty("allow_anonymous", "true");
        p.setProperty("netty.epoll", "false");
        new Server().startServer(new MemoryConfig(p));
    }

    /**
     * apns/device_reg: app_name, device_token and status (1 registers, 0 unregisters), plus the device's
     * details. A first registration opens the device's broker session on its app's topic.
     */
    JsonObject deviceReg(Req req) {
        String app = req.required("app_name");
        String token = req.required("device_token");
        String status = req.required("status");
        if (!"1".equals(status) && !"0".equals(status)) {
            throw new ApiError(Replies.BAD_REQUEST, "status is 1 or 0: " + status);
        }
        if ("1".equals(status)) {
            openSession(app, token);
        }
        record("received", "device_reg device_token=" + token + " status=" + status + " user_id=" + req.param("user_id"));
        JsonObject data = new JsonObject();
        data.addProperty("device_token", token);
        data.addProperty("status", Integer.parseInt(status));
        return Replies.ok(data);
    }

    /** apns/message_open: push_id (one this service sent), device_token, app_name. */
    JsonObject messageOpen(Req req) {
        String pushId = req.required("push_id");
        String token = req.required("device_token");
        if (!shared("sent").contains(pushId)) {
            throw new ApiError(Replies.NOT_FOUND, "no such push: " + pushId);
        }
        record("received", "message_open push_id=" + pushId + " device_token=" + token);
        return Replies.ok(null);
    }

    /** The session is made once; the app may be connected on it afterwards, and a second client would take it over. */
    private synchronized void openSession(String app, String token) {
        if (sessions.contains(token)) {
            return;
        }
        try {
            MqttClient device = new MqttClient(brokerUri(), token, new MemoryPersistence());
            MqttConnectOptions options = new MqttConnectOptions();
            options.setCleanSession(false);
            device.connect(options);
            device.subscribe(TOPIC_PREFIX + app, 1);
            device.disconnect();
            device.close();
        } catch (MqttException e) {
            throw new IllegalStateException("broker session for " + token + " not opened", e);
        }
        sessions.add(token);
    }

    /**
     * Publishes a push message of the jump type for catalogue item id to every device of the app: the
     * item's title and summary, its cover as the picture, the item (a product: its productId) as the page to
     * open; expiredTime in ms (0: never).
     *
     * @return the message's push_id
     */
    public static String publish(String app, int type, String id, int style, long expiredTime) throws Exception {
        DataStore data = new DataStore(new File(System.getProperty("standin.data", "stubs/server/data")));
        JsonObject item = data.item(id);
        if (item == null) {
            throw new IllegalArgumentException("no catalogue item " + id);
        }
        String pushId;
        List<String> sent = shared("sent");
        synchronized (sent) {
            pushId = "m" + (sent.size() + 1);
            sent.add(pushId);
        }
        JsonObject jump = new JsonObject();
        jump.addProperty("type", type);
        jump.addProperty("value", item.has("productId") ? item.get("productId").getAsString() : id);
        JsonObject msg = new JsonObject();
        msg.addProperty("push_id", pushId);
        msg.addProperty("group_id", "g" + pushId);
        msg.addProperty("msg_type", type);
        msg.add("title", item.get("title"));
        msg.add("content", item.has("summary") ? item.get("summary") : item.get("subTitle"));
        msg.addProperty("cssType", style);
        msg.add("bg_pic", item.get("coverImage"));
        msg.addProperty("showTime", 0);
        msg.addProperty("expiredTime", expiredTime);
        msg.addProperty("custom_property", jump.toString());
        JsonArray payload = new JsonArray();
        payload.add(msg);

        MqttClient service = new MqttClient(brokerUri(), "push-service-" + pushId, new MemoryPersistence());
        service.connect();
        service.publish(TOPIC_PREFIX + app, payload.toString().getBytes(StandardCharsets.UTF_8), 1, false);
        service.disconnect();
        service.close();
        return pushId;
    }

    /** The requests received so far, as "device_reg ..." and "message_open ..." lines. */
    public static List<String> received() {
        List<String> list = shared("received");
        synchronized (list) {
            return new ArrayList<String>(list);
        }
    }

    /** Whether the device has registered, so that what is published reaches it. */
    public static boolean registered(String token) {
        for (String line : received()) {
            if (line.startsWith("device_reg device_token=" + token + " status=1 ")) {
                return true;
            }
        }
        return false;
    }

    private static String brokerUri() {
        return "tcp://" + StandIn.IP + ":" + BROKER_PORT;
    }

    private static void record(String name, String line) {
        shared(name).add(line);
    }

    @SuppressWarnings("unchecked")
    private static List<String> shared(String name) {
        Properties all = System.getProperties();
        synchronized (all) {
            Object list = all.get("standin.push." + name);
            if (list == null) {
                list = Collections.synchronizedList(new ArrayList<String>());
                all.put("standin.push." + name, list);
            }
            return (List<String>) list;
        }
    }
}
