/*
 * Checks push end to end against the backend's broker. registered() waits until the device token
 * from NotificationManage.getMid has registered at app start. The tests then start the app's
 * services, publish messages with a number, target, style and expiry, find each notification
 * through the notification manager's shadow and tap it. Each tap is checked by the screen it
 * opens, and the first also by the open report the backend receives with the message id and the
 * token. The broadcast test counts registrations in the backend's received lines before and after
 * each broadcast, and services are stopped after every test.
 */
package com.synerel.vstrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.jalsalia.vswlx.view.detail.activity.TravelDetailActivity;
import com.synerel.standin.Push;
import com.synerel.vstrip.activity.DarenNoteListActivity;
import com.synerel.vstrip.activity.WebDetailActivity;
import com.synerel.vstrip.launch.AppDriver;
import com.synerel.vstrip.model.entity.FullInfoEntity;
import com.synerel.vstrip.push.MqttService;
import com.synerel.vstrip.push.NotificationManage;
import com.synerel.vstrip.push.PushCallbackImp;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * the app registers for push at start and its push service connects to the broker; a published message
 * shows a notification, and a tap reports the open and opens the message's page. An expired message shows
 * nothing; boot and connectivity broadcasts restart push.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final AppDriver d = new AppDriver();
    private Application app;
    private String token;

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Before
    public void registered() {
        app = RuntimeEnvironment.getApplication();
        // The token is the device id the app registers with; registrations and open reports are
        // matched on it.
        token = NotificationManage.getMid(app);
        assertTrue("registered at start", d.waitFor(() -> Push.registered(token), 15000));
    }

    @After
    public void stopPush() {
        // Stops the started services so one test's push connection does not deliver into the next.
        d.stopServices();
    }

    @Test
    public void messagesOfThreeTypesArriveAndOpenTheirPages() throws Exception {
        d.startServices();
        ShadowNotificationManager nm = notifications();

        // publish returns the id of the message, which the open report has to name.
        String topic = Push.publish(PushCallbackImp.APPNAME, 10011, "s4001", Push.STYLE_TEXT_IMAGE_BOTTOM, 0);
        // The notification is looked up by the number passed to publish.
        assertTrue("topic notification", d.waitFor(() -> nm.getNotification(10011) != null, 20000));
        d.tapNotification();
        assertTrue(d.current() instanceof WebDetailActivity);
        // The web page gets the message as a FullInfoEntity extra whose type and post id come from
        // the message.
        FullInfoEntity shown = (FullInfoEntity) d.current().getIntent().getSerializableExtra("transfer_data");
        assertEquals("topicdetail", shown.type);
        assertEquals("s4001", shown.postId);
        assertTrue("open reported", d.waitFor(() -> Push.received().contains("message_open push_id=" + topic + " device_token=" + token), 10000));

        Push.publish(PushCallbackImp.APPNAME, 10002, "t3001", Push.STYLE_TEXT, 0);
        assertTrue("talent notes notification", d.waitFor(() -> nm.getNotification(10002) != null, 20000));
        d.tapNotification();
        assertTrue(d.current() instanceof DarenNoteListActivity);

        Push.publish(PushCallbackImp.APPNAME, 10041, "p5002", Push.STYLE_TEXT, 0);
        assertTrue("product notification", d.waitFor(() -> nm.getNotification(10041) != null, 20000));
        d.tapNotification();
        assertTrue(d.current() instanceof TravelDetailActivity);
        // The product message opens the product page with GID 100002, whose name then loads from
        // the backend.
        assertEquals("100002", d.current().getIntent().getStringExtra("GID"));
        assertTrue("the product's page", d.waitFor(
                () -> "北海道滑雪6日游".equals(((TextView) d.view("product_name")).getText().toString()), 15000));
    }

    @Test
    public void anExpiredMessageShowsNothing() throws Exception {
        d.startServices();
        ShadowNotificationManager nm = notifications();
        // One message expired a minute ago and one expires in a minute; it is only the second
        // showing that makes the first one's absence meaningful.
        Push.publish(PushCallbackImp.APPNAME, 10021, "d2001", Push.STYLE_TEXT, System.currentTimeMillis() - 60000);
        Push.publish(PushCallbackImp.APPNAME, 10051, "v1001", Push.STYLE_TEXT, System.currentTimeMillis() + 60000);
        assertTrue("the later message shows", d.waitFor(() -> nm.getNotification(10051) != null, 20000));
        assertNull(nm.getNotification(10021));
    }

    @Test
    public void bootAndConnectivityChangeRestartPush() {
        d.settle(1000); // both registrations of the start are in
        for (String action : new String[] {Intent.ACTION_BOOT_COMPLETED, "android.net.conn.CONNECTIVITY_CHANGE"}) {
            // Drains services already started, so the next one read is the one this broadcast
            // starts.
            while (shadowOf(app).getNextStartedService() != null) {
                continue;
            }
            int before = registrations();
            app.sendBroadcast(new Intent(action));
            // Idling the main looper runs the broadcast's receivers before the checks.
            shadowOf(Looper.getMainLooper()).idle();
            // The count is taken before sending, so one more registration line shows that the
            // broadcast registered again.
            assertTrue(action + " registers again", d.waitFor(() -> registrations() > before, 10000));
            Intent started = shadowOf(app).getNextStartedService();
            assertNotNull(action + " starts the push service", started);
            assertEquals(MqttService.class.getName(), started.getComponent().getClassName());
        }
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private int registrations() {
        int n = 0;
        for (String line : Push.received()) {
            // The trailing space keeps a longer token that starts with this one from counting as
            // this device.
            if (line.startsWith("device_reg device_token=" + token + " ")) {
                n++;
            }
        }
        return n;
    }
}
