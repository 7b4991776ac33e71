package com.synerel.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The selling module's orders once created, in the store that Selling keeps (per user, newest first): the pay
 * service's pay call and Alipay's notice of a payment, a user's order list and an order's detail, cancelling,
 * asking for a refund and its progress, and the vendor's SMS of the trip code. Order states as the app's
 * OrderHelperUtil names them: 0 waiting for the vendor's confirmation, 1 waiting for payment (for 30 minutes from
 * startTimeToPay, then cancelled), 2 paid (waiting for the trip), 5 refund asked (refundStatus "0", in process),
 * 97 cancelled. The seeded users' earlier orders come from selling_orders.json.
 */
final class SellingOrders {

    static final int PAID = 2;
    static final int REFUND_ASKED = 5;
    static final int CANCELLED = 97;
    /** Pay service replies: the SDK's callbacks accept code 200 only. */
    static final int PAY_OK = 200;
    static final long PAY_WINDOW = 30 * 60 * 1000L;
    /** The pay type of an Alipay payment (OrderHelperUtil: 107 and 108 are Alipay). */
    static final String ALIPAY = "108";
    static final String NOTIFY_URL = "https://api.shop.example/mobile-api/pay/alipay_notify/v1";

    /** The order fields of OrderListItemModel. */
    private static final String[] LIST_FIELDS = {"orderId", "orderNo", "orderSrc", "vendorNam", "amount", "payType",
        "orderStatus", "orderTime", "productName", "productType", "productId", "saleMode", "tripDate", "openInvoice",
        "startTimeToPay", "refundStatus", "vendorId", "amountItems"};

    private final Map<String, List<JsonObject>> orders;
    /** Alipay trades by out_trade_no: the order each pays. */
    private final Map<String, JsonObject> trades = new HashMap<String, JsonObject>();
    /** Refund requests by order id. */
    private final Map<Long, JsonObject> refunds = new HashMap<Long, JsonObject>();
    /** The trip code the vendor sends for a paid order, by order id. */
    private final Map<Long, String> tripCodes = new HashMap<Long, String>();
    private final Random random = new Random();
    private long nextTrade = 1;
    private long nextRefund = 1;

    SellingOrders(Selling selling, File dir) throws IOException {
        orders = selling.orders;
        JsonObject seeds = DataStore.read(dir, "selling_orders.json").getAsJsonObject();
        for (Map.Entry<String, JsonElement> user : seeds.entrySet()) {
            if (!user.getValue().isJsonArray()) {
                continue;
            }
            for (JsonElement e : user.getValue().getAsJsonArray()) {
                JsonObject seed = e.getAsJsonObject();
                JsonObject params = seed.getAsJsonObject("order").deepCopy();
                params.addProperty("tripDate", selling.tripDate(params));
                JsonObject order = selling.place(user.getKey(), params);
                long at = System.currentTimeMillis() - seed.get("orderedDaysAgo").getAsLong() * 24 * 3600 * 1000L;
                order.addProperty("orderTime", at);
                order.addProperty("startTimeToPay", at);
                if (seed.get("paid").getAsBoolean()) {
                    String tradeNo = trade(order);
                    paid(order, tradeNo, "A" + tradeNo, at + 60000L);
                }
            }
        }
    }

    /**
     * pay/pay/v1: orderId, payType -> AlipayResponse {code 200, data: the Alipay parameters as a JSON string}. Only
     * Alipay (108) is taken, and only for an order waiting for payment within its 30 minutes. The pay call carries
     * no user: the order is found by its id.
     */
    synchronized JsonObject pay(Req req) {
        String orderId = req.required("orderId");
        JsonObject order = null;
        for (List<JsonObject> mine : orders.values()) {
            for (JsonObject o : mine) {
                if (o.get("orderId").getAsString().equals(orderId)) {
                    order = o;
                }
            }
        }
        if (order == null) {
            throw new ApiError(Replies.NOT_FOUND, "订单不存在");
        }
        if (!ALIPAY.equals(req.param("payType"))) {
            throw new ApiError(Replies.BAD_REQUEST, "不支持的支付方式");
        }
        if (state(order) != Selling.UNPAID) {
            throw new ApiError(Replies.BAD_REQUEST, "订单当前不可支付");
        }
        String tradeNo = trade(order);
        JsonObject content = new JsonObject();
        content.addProperty("service", "mobile.securitypay.pay");
        content.addProperty("partner", "2088000000000001");
        content.addProperty("_input_charset", "utf-8");
        content.addProperty("notify_url", NOTIFY_URL);
        content.addProperty("out_trade_no", tradeNo);
        content.addProperty("pay_sn", tradeNo);
        content.addProperty("subject", order.get("productName").getAsString());
        content.addProperty("body", order.get("orderNo").getAsString());
        content.addProperty("payment_type", "1");
        content.addProperty("seller", "pay@shop.example");
        content.addProperty("seller_id", "2088000000000001");
        content.addProperty("total_fee", order.get("amount").getAsString());
        content.addProperty("it_b_pay", "30m");
        content.addProperty("show_url", "m.shop.example");
        content.addProperty("sign_type", "RSA");
        content.addProperty("sign", sha256(tradeNo + order.get("amount").getAsString()));
        content.addProperty("status", "1");
        JsonObject reply = new JsonObject();
        reply.addProperty("code", PAY_OK);
        reply.addProperty("msg", "success");
        reply.addProperty("data", content.toString());
        return reply;
    }

    /**
     * pay/alipay_notify/v1: Alipay's notice of a trade (out_trade_no, trade_no, trade_status, total_fee). A
     * TRADE_SUCCESS of the full amount pays the order while it still waits for payment.
     */
    synchronized JsonObject alipayNotify(Req req) {
        JsonObject order = trades.get(req.required("out_trade_no"));
        if (order == null) {
            throw new ApiError(Replies.NOT_FOUND, "交易不存在");
        }
        if (!"TRADE_SUCCESS".equals(req.param("trade_status"))
                || !order.get("amount").getAsString().equals(req.param("total_fee"))) {
            throw new ApiError(Replies.BAD_REQUEST, "交易未成功");
        }
        if (state(order) != Selling.UNPAID) {
            throw new ApiError(Replies.BAD_REQUEST, "订单当前不可支付");
        }
        paid(order, req.param("out_trade_no"), req.param("trade_no"), System.currentTimeMillis());
        return Replies.ok(null);
    }

    /** A new Alipay trade (its out_trade_no) for the order. */
    private String trade(JsonObject order) {
        String tradeNo = "P" + order.get("orderId").getAsString() + String.format("%03d", nextTrade++);
        trades.put(tradeNo, order);
        return tradeNo;
    }

    /** The order paid by Alipay in the trade: its payInfo, and the state paid. */
    private static void paid(JsonObject order, String tradeNo, String alipayTradeNo, long time) {
        JsonObject payInfo = new JsonObject();
        payInfo.add("orderId", order.get("orderId"));
        payInfo.addProperty("paySn", tradeNo);
        payInfo.addProperty("payType", Integer.parseInt(ALIPAY));
        payInfo.add("payMoney", order.get("amount"));
        payInfo.addProperty("payStatus", 1);
        payInfo.addProperty("payTime", time);
        payInfo.addProperty("tradeNo", alipayTradeNo);
        payInfo.addProperty("merchantTradeNo", tradeNo);
        order.add("payInfo", payInfo);
        order.addProperty("payType", Integer.parseInt(ALIPAY));
        order.addProperty("orderStatus", PAID);
    }

    /**
     * order/list/v1: pageNo (from 1), pageSize, productType (0 for all) of the signed-in user -> GetOrderListResponse
     * {data: [OrderListItemModel]}, newest first.
     */
    synchronized JsonObject list(Req req) {
        List<JsonObject> mine = orders.getOrDefault(Selling.signedIn(req), Collections.<JsonObject>emptyList());
        int page = Math.max(1, number(req.param("pageNo"), 1));
        int size = Math.max(1, number(req.param("pageSize"), 50));
        int type = number(req.param("productType"), 0);
        JsonArray data = new JsonArray();
        int skip = (page - 1) * size;
        for (JsonObject order : mine) {
            if (type != 0 && order.get("productType").getAsInt() != type) {
                continue;
            }
            if (skip-- > 0) {
                continue;
            }
            if (data.size() == size) {
                break;
            }
            state(order);
            JsonObject item = new JsonObject();
            for (String field : LIST_FIELDS) {
                if (order.has(field)) {
                    item.add(field, order.get(field).deepCopy());
                }
            }
            data.add(item);
        }
        return Replies.ok(data);
    }

    /** order/detail/v1: orderId of the signed-in user's order -> GetOrderDetailResponse {data: OrderDetailModel}. */
    synchronized JsonObject detail(Req req) {
        JsonObject order = mine(req);
        state(order);
        JsonObject detail = order.deepCopy();
        detail.remove("startTimeToPay");
        detail.remove("vendorNam");
        if (!detail.has("payInfo")) {
            JsonObject payInfo = new JsonObject();
            payInfo.add("orderId", order.get("orderId"));
            payInfo.addProperty("payType", 0);
            payInfo.addProperty("payStatus", 0);
            payInfo.add("payMoney", order.get("amount"));
            detail.add("payInfo", payInfo);
        }
        return Replies.ok(detail);
    }

    /**
     * order/cancel/v1: orderId, operatorName, remark -> BaseResponse. Only an order waiting for the vendor or for
     * payment is cancelled; a paid one needs a refund, a cancelled one is refused.
     */
    synchronized JsonObject cancel(Req req) {
        JsonObject order = mine(req);
        int state = state(order);
        if (state == CANCELLED) {
            throw new ApiError(Replies.BAD_REQUEST, "订单已取消");
        }
        if (state != Selling.TO_CONFIRM && state != Selling.UNPAID) {
            throw new ApiError(Replies.BAD_REQUEST, "订单已支付，请申请退款");
        }
        order.addProperty("orderStatus", CANCELLED);
        return Replies.ok(null);
    }

    /**
     * order/back/v1: orderId, returnType (1 keep the price, 2 cancel the price), returnReason, applyUserName ->
     * BaseResponse. A paid order with a reason gets a refund request in process (refundStatus 0), once.
     */
    synchronized JsonObject refund(Req req) {
        JsonObject order = mine(req);
        String reason = req.param("returnReason");
        if (reason == null || reason.trim().isEmpty()) {
            throw new ApiError(Replies.BAD_REQUEST, "请填写退款原因");
        }
        int returnType = number(req.required("returnType"), 0);
        if (returnType != 1 && returnType != 2) {
            throw new ApiError(Replies.BAD_REQUEST, "退款类型无效");
        }
        int state = state(order);
        if (state == REFUND_ASKED) {
            throw new ApiError(Replies.BAD_REQUEST, "该订单已申请退款");
        }
        if (state != PAID) {
            throw new ApiError(Replies.BAD_REQUEST, "该订单未支付，不能退款");
        }
        long id = order.get("orderId").getAsLong();
        JsonObject refund = new JsonObject();
        refund.addProperty("refundId", nextRefund);
        refund.addProperty("refundNo", "R" + id + String.format("%03d", nextRefund++));
        refund.addProperty("appyTime", String.valueOf(System.currentTimeMillis()));
        refund.addProperty("applyUserName", req.param("applyUserName"));
        refund.addProperty("applyUserId", Selling.signedIn(req));
        refund.addProperty("refundReason", reason.trim());
        refund.addProperty("returnType", returnType);
        refund.add("applyMoney", order.get("amount"));
        refund.add("returnMoney", order.get("amount"));
        refunds.put(id, refund);
        order.addProperty("orderStatus", REFUND_ASKED);
        order.addProperty("refundStatus", "0");
        return Replies.ok(null);
    }

    /** refund_order/detail/v1: orderId -> GetRefundDetailResponse {data: the refund with its order}. */
    synchronized JsonObject refundDetail(Req req) {
        JsonObject order = mine(req);
        JsonObject refund = refunds.get(order.get("orderId").getAsLong());
        if (refund == null) {
            throw new ApiError(Replies.NOT_FOUND, "该订单没有退款申请");
        }
        JsonObject detail = refund.deepCopy();
        for (String field : new String[] {"orderId", "orderNo", "orderStatus", "vendorId", "vendorName", "productId",
            "productName", "productType", "productSn", "tripDate", "saleMode", "singleRoomPrice"}) {
            detail.add(field, order.get(field));
        }
        detail.add("orderMoney", order.get("amount"));
        detail.addProperty("refundStatus", order.get("refundStatus").getAsInt());
        JsonObject contact = order.getAsJsonObject("contacts");
        detail.add("contactName", contact.get("contactName"));
        detail.add("contactPhone", contact.get("phone"));
        return Replies.ok(detail);
    }

    /**
     * vendor/sms/v1: orderId -> BaseResponse. The vendor of a paid order that sends trip codes (sales model 1)
     * texts the order's trip code to the contact's phone (delivered to the outbox as "sms:PHONE").
     */
    synchronized JsonObject vendorSms(Req req) {
        JsonObject order = mine(req);
        if (state(order) != PAID) {
            throw new ApiError(Replies.BAD_REQUEST, "订单未支付");
        }
        if (order.get("saleMode").getAsInt() != 1) {
            throw new ApiError(Replies.BAD_REQUEST, "该商家不发送验证码");
        }
        long id = order.get("orderId").getAsLong();
        String code = tripCodes.computeIfAbsent(id, k -> String.format("%06d", random.nextInt(1000000)));
        Sessions.deliver("sms:" + order.getAsJsonObject("contacts").get("phone").getAsString(), code);
        return Replies.ok(null);
    }

    /** The order's state; an unpaid order past its 30 minutes is cancelled first. */
    private static int state(JsonObject order) {
        if (order.get("orderStatus").getAsInt() == Selling.UNPAID
                && System.currentTimeMillis() - order.get("startTimeToPay").getAsLong() > PAY_WINDOW) {
            order.addProperty("orderStatus", CANCELLED);
        }
        return order.get("orderStatus").getAsInt();
    }

    /** The signed-in user's order of the request's orderId. */
    private JsonObject mine(Req req) {
        String orderId = req.required("orderId");
        for (JsonObject order : orders.getOrDefault(Selling.signedIn(req), Collections.<JsonObject>emptyList())) {
            if (order.get("orderId").getAsString().equals(orderId)) {
                return order;
            }
        }
        throw new ApiError(Replies.NOT_FOUND, "订单不存在");
    }

    private static int number(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(Replies.BAD_REQUEST, value + " is not a number");
        }
    }

    private static String sha256(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
