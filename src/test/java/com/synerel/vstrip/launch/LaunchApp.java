package com.synerel.vstrip.launch;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import android.app.Notification;

import com.synerel.standin.Push;
import com.synerel.vstrip.push.NotificationManage;
import com.synerel.vstrip.push.PushCallbackImp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;

/**
 * The start command: runs the app from its launcher under Robolectric against the backend stand-in, prints
 * each screen's view tree and saves a PNG of it. Steps come from -Dlaunch.steps, comma-separated; the README's
 * step table says what each does. A toast shown since the last step is printed; a dialog on top is printed and
 * drawn too.
 */
public class LaunchApp {

    public static void main(String[] args) {
        // JUnitCore runs Run so that the Robolectric runner builds its sandbox; main itself runs
        // outside that sandbox.
        Result r = new JUnitCore().run(Run.class);
        for (Failure f : r.getFailures()) {
            System.out.println(f.getTrace());
        }
        System.out.println(r.wasSuccessful() ? "LAUNCH OK" : "LAUNCH FAILED");
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    /**
     * The qualifiers fix the screen at 360x640 dp at xhdpi, which is 720x1280 pixels, so every PNG
     * has the same size.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Run {

        @Test
        public void walk() throws Exception {
            // Every PNG this run writes goes under this directory, named by step number.
            File out = new File(System.getProperty("launch.out", "target/launch"));
            AppDriver d = new AppDriver();
            d.launch();
            show(d, out, 0, "start");
            // An empty property splits to a single empty token, which is skipped, so only the
            // start screen is shown.
            String steps = System.getProperty("launch.steps", "");
            int n = 0;
            for (String step : steps.split(",")) {
                step = step.trim();
                // Blank entries, as in "a,,b" or a trailing comma, do not advance n, so PNG
                // numbers follow the counted steps.
                if (step.isEmpty()) {
                    continue;
                }
                n++;
                if (step.startsWith("wait:")) {
                    // A value that is not a number makes parseLong throw, which fails the whole
                    // walk.
                    d.settle(Long.parseLong(step.substring(5)));
                } else if (step.startsWith("click:")) {
                    d.click(step.substring(6));
                } else if (step.startsWith("swipe:")) {
                    d.swipe(step.substring(6));
                } else if (step.startsWith("pull:")) {
                    d.pull(step.substring(5));
                } else if (step.startsWith("type:")) {
                    // The split limit of 2 keeps later '=' in the value, so "type:name=a=b" types
                    // "a=b"; with no '=', an empty string is typed.
                    String[] kv = step.substring(5).split("=", 2);
                    d.type(kv[0], kv.length > 1 ? kv[1] : "");
                } else if (step.startsWith("code:")) {
                    String[] kv = step.substring(5).split("=", 2);
                    // Unlike type, this step needs the '='. Its value goes through
                    // AppDriver.delivered before it is typed.
                    d.type(kv[0], AppDriver.delivered(kv[1]));
                } else if (step.startsWith("tap:")) {
                    d.tapText(step.substring(4));
                } else if (step.startsWith("poll:")) {
                    d.settleWithServices(Long.parseLong(step.substring(5)));
                } else if ("back".equals(step)) {
                    d.back();
                } else if (step.startsWith("log:")) {
                    printLog(step.substring(4));
                } else if (step.startsWith("push:")) {
                    // The value splits on '=' or '/', so "push:3=42/1" gives ["3", "42", "1"].
                    push(d, out, n, step.substring(5).split("[=/]"));
                } else if ("notification".equals(step)) {
                    d.tapNotification();
                } else if (step.startsWith("up:")) {
                    d.up(step.substring(3));
                } else if (step.startsWith("touch:")) {
                    d.touchText(step.substring(6));
                } else if ("web".equals(step)) {
                    printPage(d);
                } else if (step.startsWith("link:")) {
                    d.openLink(step.substring(5));
                } else if (step.startsWith("js:")) {
                    String[] call = step.substring(3).split("=", 2);
                    // "js:obj.fn=a;b" calls fn on obj with arguments a and b. The name needs a
                    // dot, because indexOf returns -1 without one and substring then throws.
                    int dot = call[0].indexOf('.');
                    System.out.println("web: " + d.callJs(call[0].substring(0, dot), call[0].substring(dot + 1),
                            call.length > 1 ? call[1].split(";") : new String[0]));
                } else if ("window".equals(step)) {
                    File png = new File(out, "step-" + n + "-window.png");
                    System.out.print("=== window on top\n" + d.topWindow(png) + "png: " + png.getPath() + "\n");
                } else if (step.startsWith("fill:")) {
                    String[] kv = step.substring(5).split("=", 2);
                    d.fill(kv[0], kv.length > 1 ? kv[1] : "");
                } else if (step.startsWith("version:")) {
                    // This is a static call, so it changes driver state for the rest of the walk
                    // rather than acting on d.
                    AppDriver.installedVersion(step.substring(8));
                } else if (step.startsWith("install:")) {
                    d.install(step.substring(8));
                } else if (step.startsWith("in:")) {
                    String[] kv = step.substring(3).split("=", 2);
                    d.clickIn(kv[0], kv[1]);
                } else {
                    // A step that is not recognised aborts the walk and is reported as a failure.
                    throw new IllegalArgumentException("unknown step " + step);
                }
                // A null current activity means the app finished. The walk then ends as a success,
                // without a screenshot of that step.
                if (d.current() == null) {
                    System.out.println("step " + n + " (" + step + "): the app has closed");
                    return;
                }
                show(d, out, n, step);
            }
        }

        /**
         * This is shared across show calls. ShadowToast keeps returning the newest toast, so it
         * stops the same toast being printed again on later steps.
         */
        private static Toast lastToast;

        private static void show(AppDriver d, File out, int n, String step) throws Exception {
            System.out.println("=== step " + n + " (" + step + ")");
            System.out.print(d.tree());
            Toast toast = ShadowToast.getLatestToast();
            // Toasts are compared by identity, so a new toast with the same text still prints.
            if (toast != null && toast != lastToast) {
                String text = ShadowToast.getTextOfLatestToast();
                // The text is null for a toast built from a custom view, so the view's text views
                // are read instead.
                System.out.println("toast: " + (text != null ? text : texts(toast.getView())));
                lastToast = toast;
            }
            File png = new File(out, "step-" + n + ".png");
            d.screenshot(png);
            System.out.println("png: " + png.getPath());
            System.out.print(d.dialogTree(new File(out, "step-" + n + "-dialog.png")));
        }

        /** The texts of a toast's own view (ToastManager's icon and message, say), one after another. */
        private static String texts(View v) {
            if (v instanceof TextView) {
                return ((TextView) v).getText().toString();
            }
            StringBuilder sb = new StringBuilder();
            // The loop condition checks the view's type, so a view that is neither a TextView nor
            // a ViewGroup yields "".
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                String t = texts(((ViewGroup) v).getChildAt(i));
                // A space goes only between non-empty parts, so "A", "", "B" gives "A B".
                sb.append(sb.length() > 0 && !t.isEmpty() ? " " : "").append(t);
            }
            return sb.toString();
        }

        /** Prints what the app has logged so far under the tag (jobs that show no screen, such as patching). */
        private static void printLog(String tag) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
                // A logged throwable is appended in parentheses after the message.
                System.out.println("log " + tag + ": " + item.msg + (item.throwable == null ? "" : " (" + item.throwable + ")"));
            }
        }

        /** Before the application starts, which registers for push at once. */
        @BeforeClass
        public static void backend() {
            AppDriver.startBackend();
        }

        /** push:TYPE=ID[/STYLE]: the push service publishes; the app's push service runs, and the notification shows. */
        private static void push(AppDriver d, File out, int n, String[] args) throws Exception {
            d.startServices();
            String token = NotificationManage.getMid(RuntimeEnvironment.getApplication());
            // The wait lasts until the backend lists this device's token; a publish before that
            // would reach no one.
            d.waitFor(() -> Push.registered(token), 10000);
            // The current notification is kept as a reference, and a change is later detected by
            // identity.
            Notification before = d.notification();
            // With no /STYLE part, the text-with-image-below style is used.
            Push.publish(PushCallbackImp.APPNAME, Integer.parseInt(args[0]), args[1],
                    args.length > 2 ? Integer.parseInt(args[2]) : Push.STYLE_TEXT_IMAGE_BOTTOM, 0);
            if (d.waitFor(() -> d.notification() != before, 20000)) {
                System.out.print(d.drawNotification(new File(out, "notification-" + n + ".png")));
            } else {
                System.out.println("no notification");
            }
        }

        /**
         * Loads the page that the screen's WebView was asked to load from the stand-in (Robolectric's WebView
         * loads and shows nothing) and prints its address, its text with each link's address, and what the
         * app sent to the page when the page called it on load.
         */
        private static void printPage(AppDriver d) throws Exception {
            WebView web = d.webView();
            String url = d.webUrl();
            ShadowWebView.LoadDataWithBaseURL given = Shadows.shadowOf(web).getLastLoadDataWithBaseURL();
            // If the app passed HTML directly instead of a URL, that is printed in place of an
            // address. If neither happened, "web: null" is printed.
            System.out.println("web: " + (url != null || given == null ? url : "a page the app gave (loadDataWithBaseURL)"));
            String page = d.loadPage();
            if (page != null) {
                // The head is dropped, and links written exactly as <a href="..."> become "text
                // [href]". Other tags are stripped, and &amp; is decoded last, so "&amp;lt;" ends
                // as "&lt;" and not "<".
                String text = page.replaceAll("(?s)<head>.*</head>", "")
                        .replaceAll("<a href=\"([^\"]*)\">([^<]*)</a>", "$2 [$1]").replaceAll("<[^>]*>", "")
                        .replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
                for (String line : text.split("\n")) {
                    if (!line.trim().isEmpty()) {
                        System.out.println("  " + line.trim());
                    }
                }
            }
            // The last URL the WebView loaded is printed only if it differs from the page address,
            // which shows what the app sent back after the page called it on load.
            String sent = AppDriver.decoded(Shadows.shadowOf(web).getLastLoadedUrl());
            if (sent != null && !sent.equals(url)) {
                System.out.println("web: " + sent);
            }
        }
    }
}
