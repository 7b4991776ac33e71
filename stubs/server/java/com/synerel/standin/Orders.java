package com.synerel.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The selling module's order list (MineOrderManager.requestOrderList): each signed-in user's orders in the
 * OrderListItemModel shape, seeded from orders.json (keyed by user id) until the selling module's order
 * creation adds to them.
 */
final class Orders {

    static final int NOT_SIGNED_IN = 100401;

    private final Map<String, List<JsonObject>> orders = new HashMap<String, List<JsonObject>>();

    Orders(DataStore data) throws IOException {
        for (Map.Entry<String, JsonElement> user : DataStore.read(data.dir, "orders.json").getAsJsonObject().entrySet()) {
            List<JsonObject> mine = new ArrayList<JsonObject>();
            for (JsonElement order : user.getValue().getAsJsonArray()) {
                mine.add(order.getAsJsonObject());
            }
            orders.put(user.getKey(), mine);
        }
    }

    /**
     * order/list/v1: GetOrderListRequest (user_token, productType 0 for every type, pageNo from 1, pageSize)
     * -> GetOrderListResponse {data: [OrderListItemModel]}, newest order first.
     */
    synchronized JsonObject list(Req req) {
        String user = Sessions.userOf(req.param("user_token"));
        if (user == null) {
            throw new ApiError(NOT_SIGNED_IN, "请先登录");
        }
        int productType = number(req, "productType", 0);
        int pageNo = number(req, "pageNo", 1);
        int pageSize = number(req, "pageSize", 10);
        if (pageNo < 1 || pageSize < 1) {
            throw new ApiError(Replies.BAD_REQUEST, "pageNo and pageSize start at 1");
        }
        List<JsonObject> matching = new ArrayList<JsonObject>();
        for (JsonObject order : orders.getOrDefault(user, new ArrayList<JsonObject>())) {
            if (productType == 0 || productType == order.get("productType").getAsInt()) {
                matching.add(order);
            }
        }
        matching.sort(Comparator.comparingLong((JsonObject o) -> o.get("orderTime").getAsLong()).reversed());
        JsonArray page = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(matching.size(), pageNo * pageSize); i++) {
            page.add(matching.get(i).deepCopy());
        }
        return Replies.ok(page);
    }

    private static int number(Req req, String name, int fallback) {
        String v = req.param(name);
        try {
            return v == null ? fallback : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(Replies.BAD_REQUEST, name + " is not a number");
        }
    }
}
