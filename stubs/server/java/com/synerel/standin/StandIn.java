// Stands in for the app's back ends (CMS, update check, patch info, accounts and the image hosts) on this machine: HTTP :80, HTTPS :443.
// Tests call StandIn.start() once (it stays up for the JVM); by hand: java -Dstandin.keystore=OUT/server.p12 com.synerel.standin.StandIn.
// The app reaches it through -Djdk.net.hosts.file=stubs/server/hosts and trusts it through OUT/truststore.p12 of stubs/server/make-tls.sh.
package com.synerel.standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.function.Function;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The stand-in back end. Each API path has one handler ({@link Api}); a handler reads the request's
 * parameters (URL query and form or JSON body, plus the JSON "detail" parameter) and computes its reply
 * from the data files and the in-memory state. Image hosts answer a generated PNG for any path.
 */
public final class StandIn {

    static final String IP = System.getProperty("standin.ip", "127.0.0.1");

    /** Hosts that only serve pictures. */
    static final Set<String> IMAGE_HOSTS = new HashSet<String>(Arrays.asList(
            "img.travelapp.example", "images.example"));

    /** One handler per path. */
    public interface Api {
        JsonObject answer(Req req);
    }

    private final Map<String, Api> routes = new HashMap<String, Api>();
    /** Paths that serve files, by prefix: the handler gives the bytes for the rest of the path, or null. */
    private final Map<String, Function<String, byte[]>> files = new HashMap<>();
    /** Web pages made from the request's parameters, by path; an ApiError refuses the page (404). */
    private final Map<String, Function<Req, byte[]>> pages = new HashMap<>();

    private StandIn(DataStore data) throws IOException {
        Cms cms = new Cms(data);
        Releases releases = new Releases(data);
        // The CMS is one service reached under three prefixes (api.example, mip-api.example, api.travelapp.example).
        routes.put("/mobile-api/cms/getConfig", cms::getConfig);
        for (String prefix : new String[] {"/mobile/cms/content", "/mobile-mip/cms/content", "/mobile-api/cms/content"}) {
            routes.put(prefix + "/getDetail", cms::getDetail);
            routes.put(prefix + "/getListDetail", cms::getListDetail);
            routes.put(prefix + "/postContentMarker", cms::postContentMarker);
            routes.put(prefix + "/getGroupData", cms::getGroupData);
        }
        routes.put("/travel/update/info", releases::updateInfo);
        routes.put("/mobile-mip/system/patch/info", releases::patchInfo);
        // Hot patches: the files that patch/info lists.
        files.put(Releases.PATCH_FILES, releases::patchFile);
        // Accounts (NewSessionManager's user paths; mip-sapi.shop.example, or mip-api.shop.example in debug).
        Sessions sessions = new Sessions(data);
        String user = "/mobile-veronica-mip/user/";
        routes.put(user + "create_session/v1", sessions::createSession);
        routes.put(user + "login", sessions::login);
        routes.put(user + "register", sessions::register);
        routes.put(user + "getVerification", sessions::getVerification);
        routes.put(user + "update_password_by_verifycode", sessions::updatePassword);
        routes.put(user + "logout", sessions::logout);
        routes.put(user + "third_party/register_login", sessions::thirdPartyLogin);
        // Push: device registration and message opens; the broker starts with the stand-in
        Push push = new Push();
        routes.put("/apns/device_reg", push::deviceReg);
        routes.put("/apns/message_open", push::messageOpen);
        // Destinations: recommended places, the area list, countries by area, a country's places, photo wall and pages.
        Destinations destinations = new Destinations(data);
        routes.put("/mobile-mip/cms/content/getConfig", cms::getConfig);
        cms.listType("operate", destinations::recommended);
        cms.listType("cms/country", destinations::countries);
        cms.listType("cms/destination", destinations::places);
        cms.listType("countryPhoto", destinations::photoWall);
        files.put(Destinations.PAGES, destinations::page);
        // Flights: searches, polls, fares, booking and its page (api.travelapp.example), price calendars (api.example).
        Flights flights = new Flights(data);
        routes.put("/mobile-api/airticket/getAirTicketOutboundInfo", flights::outboundInfo);
        routes.put("/mobile-api/airticket/getAirTicketOutboundPoll", flights::outboundPoll);
        routes.put("/mobile-api/airticket/getAirTicketInboundInfo", flights::inboundInfo);
        routes.put("/mobile-api/airticket/getAirTicketDetailInfo", flights::detailInfo);
        routes.put("/mobile-api/airticket/getBookingDetailItineraryKey", flights::itineraryKey);
        routes.put("/mobile-api/airticket/getBookingDetailInfo", flights::bookingDetail);
        routes.put("/mobile/airticket/getAirTicketOutbound", flights::calendar);
        routes.put("/mobile/airticket/getAirTicketGrid", flights::grid);
        pages.put("/airticket/book", flights::bookingPage);
        // Home lists: labels, label search, subjects, videos, talent notes, a talent's list, talent boxes
        HomeLists homeLists = new HomeLists(data);
        homeLists.register(cms);
        routes.put("/mobile-mip/cms/getContentMarker", homeLists::contentMarker);
        // Content detail page: a post's detail, its comments, the web page of its linkUrl.
        Posts posts = new Posts(data);
        posts.register(cms);
        files.put(Posts.PAGES, posts::page);
        // Selling module: goods and vendor (api.shop.example), price and orders, travellers (mip-api.shop.example), invoice (api.example).
        Selling selling = new Selling(data.dir);
        routes.put("/mobile-veronica-mip/vpms/goods/detail", selling::goodsDetail);
        routes.put("/mobile-veronica-mip/vpms/goods/get_vendor_info/v1", selling::vendorInfo);
        routes.put("/mobile-api/order/calc/v1", selling::calc);
        routes.put("/mobile-api/order/create/v1", selling::createOrder);
        String passenger = "/mobile-mip/vpms/passenger/";
        routes.put(passenger + "list/v1", selling::travellerList);
        routes.put(passenger + "create/v1", selling::addTraveller);
        routes.put(passenger + "update/v1", selling::updateTraveller);
        routes.put(passenger + "delete/v1", selling::deleteTraveller);
        routes.put(passenger + "get_identify_list/v1", selling::identifyTypes);
        routes.put(passenger + "get_country_list/v1", selling::countries);
        routes.put("/invoice/get/v1", selling::invoice);
        routes.put("/invoice/add_or_update/v1", selling::saveInvoice);
        // Update downloads.
        files.put(Releases.RELEASE_FILES, releases::releaseFile);
        // Selling module's orders (seeds: selling_orders.json): pay, Alipay's notice, list, detail, cancel, refund, its detail, vendor SMS.
        SellingOrders sellingOrders = new SellingOrders(selling, data.dir);
        routes.put("/mobile-api/pay/pay/v1", sellingOrders::pay);
        routes.put("/mobile-api/pay/alipay_notify/v1", sellingOrders::alipayNotify);
        String vpms = "/mobile-mip/vpms/";
        routes.put(vpms + "order/list/v1", sellingOrders::list);
        routes.put(vpms + "order/detail/v1", sellingOrders::detail);
        routes.put(vpms + "order/cancel/v1", sellingOrders::cancel);
        routes.put(vpms + "order/back/v1", sellingOrders::refund);
        routes.put(vpms + "refund_order/detail/v1", sellingOrders::refundDetail);
        routes.put(vpms + "vendor/sms/v1", sellingOrders::vendorSms);
        // Old detail screens: near-by posts, mark counts, topic head/related/past, want-go/been/collect marks.
        new OldDetails(data).register(cms);
    }

    /**
     * Starts HTTP and HTTPS once per JVM. Robolectric loads this class again in each sandbox, so the
     * running servers are kept in the (shared) System properties.
     */
    public static synchronized void start() throws Exception {
        if (System.getProperties().get("standin.servers") != null) {
            return;
        }
        String keystore = System.getProperty("standin.keystore");
        if (keystore == null) {
            throw new IllegalStateException("System property standin.keystore (server.p12 of make-tls.sh) is not set");
        }
        Push.startBroker();
        final StandIn standIn = new StandIn(new DataStore(new File(System.getProperty("standin.data", "stubs/server/data"))));
        HttpServer http = HttpServer.create(new InetSocketAddress(IP, 80), 0);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(IP, 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls(keystore)));
        for (HttpServer server : new HttpServer[] {http, https}) {
            server.createContext("/", standIn::handle);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
        System.getProperties().put("standin.servers", new HttpServer[] {http, https});
    }

    /** Starts the stand-in and waits; stop it with Ctrl-C or kill. */
    public static void main(String[] args) throws Exception {
        if (System.getProperty("standin.log") == null) {
            System.setProperty("standin.log", "true");
        }
        start();
        System.err.println("stand-in listening on " + IP + ":80 and :443");
        new CountDownLatch(1).await();
    }

    /** TLS from a private Conscrypt instance: SunJSSE breaks once Robolectric has put Conscrypt first. */
    static SSLContext tls(String p12) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        InputStream in = new FileInputStream(p12);
        try {
            ks.load(in, "changeit".toCharArray());
        } finally {
            in.close();
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS", org.conscrypt.Conscrypt.newProvider());
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host != null && host.indexOf(':') > 0) {
                host = host.substring(0, host.indexOf(':'));
            }
            String path = ex.getRequestURI().getPath();
            if (host != null && IMAGE_HOSTS.contains(host)) {
                send(ex, 200, "image/png", Png.forPath(path));
                log(ex, host, 200);
                return;
            }
            byte[] file = file(path);
            if (file != null && !System.getProperty("standin.down", "").contains(path)) {
                send(ex, 200, file.length > 0 && file[0] == '<' ? "text/html; charset=utf-8" : "application/octet-stream", file);
                log(ex, host, 200);
                return;
            }
            if (pages.containsKey(path)) {
                int status = 200;
                byte[] page;
                try {
                    page = pages.get(path).apply(Req.parse(ex, body));
                } catch (ApiError e) {
                    status = 404;
                    page = ("<!DOCTYPE html>\n<html><body><p>" + Posts.escape(e.getMessage()) + "</p></body></html>\n")
                            .getBytes(StandardCharsets.UTF_8);
                }
                send(ex, status, "text/html; charset=utf-8", page);
                log(ex, host, status);
                return;
            }
            Api api = routes.get(path);
            int status = 200;
            JsonObject reply;
            if (System.getProperty("standin.down", "").contains(path)) {
                // A test can take paths down (comma-separated in standin.down) to see the app's error paths.
                status = 503;
                reply = Replies.error(Replies.SERVER_ERROR, "service unavailable: " + path);
            } else if (api == null) {
                status = 404;
                reply = Replies.error(Replies.NOT_FOUND, "no such api: " + path);
            } else {
                try {
                    reply = api.answer(Req.parse(ex, body));
                } catch (ApiError e) {
                    reply = Replies.error(e.code, e.getMessage());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    status = 500;
                    reply = Replies.error(Replies.SERVER_ERROR, "server error: " + e);
                }
            }
            send(ex, status, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
            log(ex, host, status);
        } finally {
            ex.close();
        }
    }

    /** The file that a files prefix serves at the path, or null. */
    private byte[] file(String path) {
        for (Map.Entry<String, Function<String, byte[]>> e : files.entrySet()) {
            if (path.startsWith(e.getKey())) {
                return e.getValue().apply(path.substring(e.getKey().length()));
            }
        }
        return null;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    private static void log(HttpExchange ex, String host, int status) {
        if (Boolean.getBoolean("standin.log")) {
            System.err.println("stand-in: " + ex.getRequestMethod() + " " + host + ex.getRequestURI().getPath() + " -> " + status);
        }
    }
}
