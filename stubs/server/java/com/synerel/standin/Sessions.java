package com.synerel.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * The account service (the user paths the app's NewSessionManager calls): accounts seeded from users.json
 * and kept in memory, passwords compared as the app sends them (MD5 hex of the typed text), risk-check
 * sessions (sid) with image captchas, SMS codes (ssid) and sign-in tokens. Replies have the shape of
 * NewSessionBaseResult / VeriCodeResp: success is code 1, any other code is an error whose msg the app
 * shows. A device needs a captcha to sign in once a sign-in from it has failed; registering always needs one.
 * SMS messages and captcha texts are "delivered" to the outbox, a map kept in the System properties under
 * "standin.outbox" ("sms:PHONE" and "captcha" for the newest captcha), where the start command and the
 * tests read them as a user reads a phone or a picture.
 */
final class Sessions {

    static final int OK = 1;
    static final int UNKNOWN_USER = 2001;
    static final int WRONG_PASSWORD = 2002;
    static final int WRONG_CAPTCHA = 2003;
    static final int WRONG_SMS_CODE = 2004;
    static final int ALREADY_REGISTERED = 2005;
    static final int NOT_SIGNED_IN = 2006;

    private static final String REGISTER = "VERIFY_WMLX_APP_REGISTER";
    private static final String FIND = "VERIFY_WMLX_APP_FIND";

    /** Signed-in tokens: tokenId -> userId (read by Req.user for the other services). */
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<String, String>();

    private final SecureRandom random = new SecureRandom();
    /** Accounts by user name (phone, or "login_type:id" for third-party accounts). */
    private final Map<String, JsonObject> accounts = new HashMap<String, JsonObject>();
    /** Risk-check sessions by sid: scene, device and the captcha text (null when none is asked). */
    private final Map<String, String[]> checks = new HashMap<String, String[]>();
    /** SMS codes by ssid: verification type, phone, code. */
    private final Map<String, String[]> smsCodes = new HashMap<String, String[]>();
    /** Failed sign-ins per device (mars_cid). */
    private final Map<String, Integer> failures = new HashMap<String, Integer>();
    private int nextUserId = 5001;

    Sessions(DataStore data) {
        for (JsonElement e : data.users) {
            JsonObject seed = e.getAsJsonObject();
            JsonObject account = new JsonObject();
            account.add("userId", seed.get("userId"));
            account.add("userName", seed.get("userName"));
            account.addProperty("password", md5(seed.get("password").getAsString()));
            accounts.put(seed.get("userName").getAsString(), account);
        }
        System.getProperties().putIfAbsent("standin.outbox", new ConcurrentHashMap<String, String>());
    }

    /** The user id of a signed-in token, or null. */
    static String userOf(String token) {
        return token == null ? null : TOKENS.get(token);
    }

    /**
     * create_session/v1: a new sid for scene LOGIN or REGISTER, with a captcha picture when the scene asks
     * for one or refresh_verify is 1 -> NewFDSResult {data: {sid, need_verify, verify_type, verify_str}}.
     */
    synchronized JsonObject createSession(Req req) {
        String scene = req.required("scene");
        if (!"LOGIN".equals(scene) && !"REGISTER".equals(scene)) {
            throw new ApiError(Replies.BAD_REQUEST, "unknown scene: " + scene);
        }
        String device = String.valueOf(req.param("mars_cid"));
        boolean verify = "REGISTER".equals(scene) || "1".equals(req.param("refresh_verify"))
                || failures.containsKey(device);
        String sid = token();
        String captcha = verify ? digits(4) : null;
        checks.put(sid, new String[] {scene, device, captcha});
        JsonObject d = new JsonObject();
        d.addProperty("sid", sid);
        d.addProperty("need_verify", verify ? 1 : 0);
        if (verify) {
            d.addProperty("verify_type", "image");
            d.addProperty("verify_str", Base64.getEncoder().encodeToString(picture(captcha)));
            deliver("captcha", captcha);
        }
        return ok(d);
    }

    /** login: username and userpwd (MD5) with nonce (sid) and verify_code -> NewSessionResult. */
    synchronized JsonObject login(Req req) {
        String device = check(req, "LOGIN");
        JsonObject account = accounts.get(req.required("username"));
        if (account == null) {
            failures.merge(device, 1, Integer::sum);
            throw new ApiError(UNKNOWN_USER, "用户不存在");
        }
        if (!account.get("password").getAsString().equalsIgnoreCase(req.required("userpwd"))) {
            failures.merge(device, 1, Integer::sum);
            throw new ApiError(WRONG_PASSWORD, "账号或密码错误");
        }
        failures.remove(device);
        return signIn(account);
    }

    /**
     * register: a new account for a phone number, with the captcha (nonce, verify_code) and the SMS code of
     * getVerification (ssid, smsVerifyCode) -> NewSessionResult.
     */
    synchronized JsonObject register(Req req) {
        check(req, "REGISTER");
        String phone = req.required("username");
        smsCode(req, REGISTER, phone);
        if (accounts.containsKey(phone)) {
            throw new ApiError(ALREADY_REGISTERED, "该手机号已注册");
        }
        JsonObject account = new JsonObject();
        account.addProperty("userId", "u" + nextUserId++);
        account.addProperty("userName", phone);
        account.addProperty("password", req.required("userpwd").toLowerCase());
        accounts.put(phone, account);
        return signIn(account);
    }

    /**
     * getVerification: sends an SMS code to phoneOrMail for registering (an unused number) or for resetting
     * the password (a registered one) -> VeriCodeResp {data: {ssid}}.
     */
    synchronized JsonObject getVerification(Req req) {
        String type = req.required("verificationType");
        String phone = req.required("phoneOrMail");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(Replies.BAD_REQUEST, "请输入正确的手机号码");
        }
        if (REGISTER.equals(type) && accounts.containsKey(phone)) {
            throw new ApiError(ALREADY_REGISTERED, "该手机号已注册");
        } else if (FIND.equals(type) && !accounts.containsKey(phone)) {
            throw new ApiError(UNKNOWN_USER, "该手机号未注册");
        } else if (!REGISTER.equals(type) && !FIND.equals(type)) {
            throw new ApiError(Replies.BAD_REQUEST, "unknown verificationType: " + type);
        }
        String ssid = token();
        String code = digits(6);
        smsCodes.put(ssid, new String[] {type, phone, code});
        deliver("sms:" + phone, code);
        JsonObject d = new JsonObject();
        d.addProperty("ssid", ssid);
        return ok(d);
    }

    /** update_password_by_verifycode: a new password (MD5) with the SMS code of a reset; signs the user out everywhere. */
    synchronized JsonObject updatePassword(Req req) {
        if (!FIND.equals(req.param("smsVerifyType"))) {
            throw new ApiError(Replies.BAD_REQUEST, "smsVerifyType must be " + FIND);
        }
        String phone = req.required("phoneOrMail");
        smsCode(req, FIND, phone);
        JsonObject account = accounts.get(phone);
        if (account == null) {
            throw new ApiError(UNKNOWN_USER, "该手机号未注册");
        }
        account.addProperty("password", req.required("newPassword").toLowerCase());
        TOKENS.values().removeIf(account.get("userId").getAsString()::equals);
        return ok(null);
    }

    /** logout: ends the sign-in of tokenId -> NewSessionBaseResult. */
    JsonObject logout(Req req) {
        if (TOKENS.remove(req.required("tokenId")) == null) {
            throw new ApiError(NOT_SIGNED_IN, "未登录");
        }
        return ok(null);
    }

    /**
     * third_party/register_login: signs in (registering on first use) the WeChat or Weibo user that data
     * describes (WeChat user info: openid, nickname; Weibo profile: userId or idstr, screen_name) -> NewSessionResult.
     */
    synchronized JsonObject thirdPartyLogin(Req req) {
        String type = req.required("login_type");
        JsonObject data;
        try {
            data = JsonParser.parseString(req.required("data")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiError(Replies.BAD_REQUEST, "data is not a JSON object");
        }
        boolean weibo = "WEIBO_APP".equals(type);
        String id = weibo ? Req.string(data, "userId") : Req.string(data, "openid");
        if (weibo && id == null) {
            id = Req.string(data, "idstr");
        }
        if (id == null || !weibo && !"WEIXIN_WIRELESS".equals(type)) {
            throw new ApiError(Replies.BAD_REQUEST, "no " + type + " user in data");
        }
        JsonObject account = accounts.get(type + ":" + id);
        if (account == null) {
            String name = Req.string(data, weibo ? "screen_name" : "nickname");
            account = new JsonObject();
            account.addProperty("userId", "u" + nextUserId++);
            account.addProperty("userName", name == null ? id : name);
            accounts.put(type + ":" + id, account);
        }
        return signIn(account);
    }

    /** Uses up the risk-check session nonce of the scene and checks its captcha; returns its device. */
    private String check(Req req, String scene) {
        String[] check = checks.remove(String.valueOf(req.param("nonce")));
        if (check == null || !scene.equals(check[0])) {
            throw new ApiError(WRONG_CAPTCHA, "请刷新验证码！");
        }
        if (check[2] != null && !check[2].equalsIgnoreCase(String.valueOf(req.param("verify_code")))) {
            failures.merge(check[1], 1, Integer::sum);
            throw new ApiError(WRONG_CAPTCHA, "验证码错误");
        }
        return check[1];
    }

    /** Checks the SMS code (ssid, smsVerifyCode) sent for this type and phone; a right code is used up. */
    private void smsCode(Req req, String type, String phone) {
        String ssid = String.valueOf(req.param("ssid"));
        String[] sms = smsCodes.get(ssid);
        if (sms == null || !sms[0].equals(type) || !sms[1].equals(phone)
                || !sms[2].equals(req.param("smsVerifyCode"))) {
            throw new ApiError(WRONG_SMS_CODE, "短信验证码错误");
        }
        smsCodes.remove(ssid);
    }

    /** A new token pair for the account -> the NewUserEntity reply. */
    private JsonObject signIn(JsonObject account) {
        String tokenId = token();
        TOKENS.put(tokenId, account.get("userId").getAsString());
        JsonObject user = new JsonObject();
        user.add("userId", account.get("userId"));
        user.add("userName", account.get("userName"));
        user.addProperty("tokenId", tokenId);
        user.addProperty("tokenSecret", token());
        return ok(user);
    }

    /** A success reply: Replies.ok with the account service's success code. */
    private static JsonObject ok(JsonElement data) {
        JsonObject reply = Replies.ok(data);
        reply.addProperty("code", OK);
        return reply;
    }

    @SuppressWarnings("unchecked")
    static void deliver(String to, String text) {
        ((Map<String, String>) System.getProperties().get("standin.outbox")).put(to, text);
        if (Boolean.getBoolean("standin.log")) {
            System.err.println("stand-in: to " + to + ": " + text);
        }
    }

    private String token() {
        return String.format("%032x", new BigInteger(128, random));
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    static String md5(String text) {
        try {
            byte[] sum = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, sum));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Segments a-g of the digits 0-9 (bit 0 = a, top; then clockwise; bit 6 = g, middle). */
    private static final int[] SEGMENTS = {0x3f, 0x06, 0x5b, 0x4f, 0x66, 0x6d, 0x7d, 0x07, 0x7f, 0x6f};

    /** The captcha as a PNG: its digits drawn in seven-segment style, dark on light. */
    private static byte[] picture(String text) {
        BufferedImage img = new BufferedImage(24 * text.length() + 8, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xf2f2e6));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(new Color(0x333366));
        for (int i = 0; i < text.length(); i++) {
            int s = SEGMENTS[text.charAt(i) - '0'];
            int x = 8 + 24 * i;
            int[][] rects = {{x, 4, 16, 3}, {x + 13, 4, 3, 16}, {x + 13, 19, 3, 17}, {x, 33, 16, 3},
                    {x, 19, 3, 17}, {x, 4, 3, 16}, {x, 18, 16, 3}};
            for (int k = 0; k < 7; k++) {
                if ((s & (1 << k)) != 0) {
                    g.fillRect(rects[k][0], rects[k][1], rects[k][2], rects[k][3]);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
