package com.synerel.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The selling module's service: goods detail and vendor info from the product data set (selling.json), the price
 * of a SKU for a number of adults and children, the identify types and countries, and per signed-in user the
 * travellers (seeded from the data set), the invoice and the orders. A SKU departs inDays after today and is on
 * sale until the product's saleDays are over. An order is checked against the product (date, counts, stock,
 * contact, travellers), its amount is computed from the SKU prices, and it is kept in the OrderDetailModel shape
 * with its state: waiting for payment (1), or waiting for the vendor's confirmation (0) when the product asks for it.
 */
final class Selling {

    static final int NOT_SIGNED_IN = 100401;
    /** Order states (OrderHelperUtil): waiting for the vendor's confirmation, waiting for payment. */
    static final int TO_CONFIRM = 0;
    static final int UNPAID = 1;

    private final JsonObject vendors;
    private final Map<String, JsonObject> products = new LinkedHashMap<String, JsonObject>();
    private final JsonArray identifyTypes;
    private final JsonArray countries;
    private final JsonObject travellerSeeds;

    private final Map<String, List<JsonObject>> travellers = new HashMap<String, List<JsonObject>>();
    private final Map<String, JsonObject> invoices = new HashMap<String, JsonObject>();
    /** Orders per user, newest first, in the OrderDetailModel shape (with the list's startTimeToPay). */
    final Map<String, List<JsonObject>> orders = new HashMap<String, List<JsonObject>>();
    private long nextTravellerId = 7001;
    private long nextOrderId = 880001;

    Selling(File dir) throws IOException {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(new File(dir, "selling.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        vendors = data.getAsJsonObject("vendors");
        for (JsonElement e : data.getAsJsonArray("products")) {
            products.put(e.getAsJsonObject().get("productId").getAsString(), e.getAsJsonObject());
        }
        identifyTypes = data.getAsJsonArray("identifyTypes");
        countries = data.getAsJsonArray("countries");
        travellerSeeds = data.getAsJsonObject("travellers");
    }

    /** goods/detail: productId -> GoodDetailResponse {data: ProductDetail with the sale window and the price list}. */
    JsonObject goodsDetail(Req req) {
        JsonObject product = product(req.required("productId"));
        JsonObject detail = product.deepCopy();
        for (String internal : new String[] {"vendorId", "saleDays", "skus"}) {
            detail.remove(internal);
        }
        detail.addProperty("saleFrom", dayStart(-30));
        detail.addProperty("saleTo", dayStart(product.get("saleDays").getAsInt()));
        JsonArray priceList = new JsonArray();
        double lowest = Double.MAX_VALUE;
        for (JsonElement e : product.getAsJsonArray("skus")) {
            JsonObject sku = e.getAsJsonObject();
            if (!onSale(product, sku)) {
                continue;
            }
            JsonObject price = new JsonObject();
            price.addProperty("tripDate", String.valueOf(dayStart(sku.get("inDays").getAsInt())));
            price.add("skuId", sku.get("skuId"));
            price.addProperty("salePrice", sku.get("price").getAsString());
            for (String stock : new String[] {"leavings", "lockedStock", "childLeavings", "lockedChildStock", "shareFlag"}) {
                price.add(stock, sku.get(stock));
            }
            priceList.add(price);
            lowest = Math.min(lowest, sku.get("price").getAsDouble());
        }
        detail.add("priceList", priceList);
        detail.addProperty("salePrice", priceList.size() == 0 ? product.get("oriPrice").getAsString() : money(lowest));
        return Replies.ok(detail);
    }

    /** goods/get_vendor_info/v1: productId -> VendorInfoResponse {data: the product's vendor, its confirm type}. */
    JsonObject vendorInfo(Req req) {
        JsonObject product = product(req.required("productId"));
        JsonObject vendor = vendors.getAsJsonObject(product.get("vendorId").getAsString()).deepCopy();
        vendor.add("productId", product.get("productId"));
        vendor.addProperty("confirmType", product.get("confirmType").getAsString());
        return Replies.ok(vendor);
    }

    /** order/calc/v1: productId, skuId, adultNum, childNum -> GetPriceResponse {data: AmountCalcResult}. */
    JsonObject calc(Req req) {
        JsonObject product = product(req.required("productId"));
        JsonObject sku = sku(product, Long.parseLong(req.required("skuId")));
        return Replies.ok(price(product, sku, number(req.param("adultNum")), number(req.param("childNum"))));
    }

    /**
     * order/create/v1: orderParams (CreateOrderModel as JSON) of a signed-in user -> CreateOrderResponse {data: the
     * order id}. The order is refused when the SKU does not depart on tripDate, the counts or the stock do not fit,
     * the contact has no name or no valid mobile number, or the product needs travellers and they are missing.
     */
    synchronized JsonObject createOrder(Req req) {
        String user = signedIn(req);
        JsonObject params;
        try {
            params = JsonParser.parseString(req.required("orderParams")).getAsJsonObject();
        } catch (IllegalStateException | com.google.gson.JsonParseException e) {
            throw new ApiError(Replies.BAD_REQUEST, "orderParams is not a JSON object");
        }
        return Replies.ok(new com.google.gson.JsonPrimitive(String.valueOf(place(user, params).get("orderId").getAsLong())));
    }

    /** Checks the order (CreateOrderModel fields) as createOrder says and keeps it, newest first, for the user. */
    synchronized JsonObject place(String user, JsonObject params) {
        JsonObject product = product(Req.string(params, "productId"));
        JsonObject sku = sku(product, params.get("skuId").getAsLong());
        LocalDate trip = LocalDate.now().plusDays(sku.get("inDays").getAsInt());
        if (Req.integer(params, "tripDate", 0) != tripDate(params)) {
            throw new ApiError(Replies.BAD_REQUEST, "出游日期与规格不符");
        }
        int adults = Req.integer(params, "adultNum", 0);
        int children = Req.integer(params, "childNum", 0);
        JsonObject amount = price(product, sku, adults, children);
        JsonObject contact = params.has("contacts") && params.get("contacts").isJsonObject()
                ? params.getAsJsonObject("contacts") : new JsonObject();
        if (blank(Req.string(contact, "contactName"))) {
            throw new ApiError(Replies.BAD_REQUEST, "请填写联系人姓名");
        }
        if (!String.valueOf(Req.string(contact, "phone")).matches("1\\d{10}")) {
            throw new ApiError(Replies.BAD_REQUEST, "请填写联系人手机号");
        }
        JsonArray passengers = params.has("passengers") ? params.getAsJsonArray("passengers") : new JsonArray();
        if (product.get("profileRequire").getAsInt() == 0) {
            if (passengers.size() != adults + children) {
                throw new ApiError(Replies.BAD_REQUEST, "出行人数与订购人数不符");
            }
            for (JsonElement p : passengers) {
                if (blank(Req.string(p.getAsJsonObject(), "passengerName")) || blank(Req.string(p.getAsJsonObject(), "certNo"))) {
                    throw new ApiError(Replies.BAD_REQUEST, "出行人信息不完整");
                }
            }
        }
        boolean invoice = Req.integer(params, "openInvoice", 0) == 1;
        if (invoice && (!params.has("invoiceInfo") || blank(Req.string(params.getAsJsonObject("invoiceInfo"), "invoiceTitle")))) {
            throw new ApiError(Replies.BAD_REQUEST, "请填写发票抬头");
        }
        JsonObject vendor = vendors.getAsJsonObject(product.get("vendorId").getAsString());
        long now = System.currentTimeMillis();
        long id = nextOrderId++;
        JsonObject order = new JsonObject();
        order.addProperty("orderId", id);
        order.addProperty("orderNo", "VT" + trip.getYear() + id);
        order.addProperty("orderStatus", product.get("confirmType").getAsInt() == 1 ? TO_CONFIRM : UNPAID);
        order.add("orderSrc", params.get("orderSrc"));
        order.addProperty("orderTime", now);
        order.addProperty("startTimeToPay", now);
        order.addProperty("vendorId", vendor.get("vendor_id").getAsLong());
        order.add("vendorName", vendor.get("vendor_name"));
        order.add("vendorNam", vendor.get("vendor_name"));
        order.add("productId", product.get("productId"));
        order.add("productSn", product.get("sn"));
        order.add("productName", product.get("title"));
        order.add("productType", product.get("productType"));
        order.add("sizeId", sku.get("skuId"));
        order.addProperty("saleMode", vendor.get("sales_model").getAsInt());
        order.addProperty("tripDate", Req.integer(params, "tripDate", 0));
        order.addProperty("singleRoomPrice", money(amount.get("singleRoomPrice").getAsDouble()));
        order.addProperty("amount", money(amount.get("allTotal").getAsDouble()));
        order.addProperty("payType", 0);
        order.add("passengers", passengers);
        order.add("contacts", contact);
        order.addProperty("openInvoice", invoice ? 1 : 0);
        if (invoice) {
            order.add("invoiceInfo", params.get("invoiceInfo"));
        }
        JsonArray items = new JsonArray();
        item(items, amount.getAsJsonObject("adultPrice"), 1, sku);
        item(items, amount.getAsJsonObject("childPrice"), 2, sku);
        order.add("amountItems", items);
        orders.computeIfAbsent(user, u -> new ArrayList<JsonObject>()).add(0, order);
        return order;
    }

    /** The trip date (yyyyMMdd) of the order's SKU. */
    int tripDate(JsonObject params) {
        JsonObject sku = sku(product(Req.string(params, "productId")), params.get("skuId").getAsLong());
        LocalDate trip = LocalDate.now().plusDays(sku.get("inDays").getAsInt());
        return trip.getYear() * 10000 + trip.getMonthValue() * 100 + trip.getDayOfMonth();
    }

    /** passenger/list/v1: page (from 1) and count (-1 for all) -> GetPassengerResponse {data: TravellerPager}. */
    synchronized JsonObject travellerList(Req req) {
        List<JsonObject> mine = travellersOf(signedIn(req));
        int page = Math.max(1, number(req.param("page")));
        int count = req.param("count") == null ? 30 : number(req.param("count"));
        JsonArray results = new JsonArray();
        int from = count < 0 ? 0 : (page - 1) * count;
        int to = count < 0 ? mine.size() : Math.min(mine.size(), from + count);
        for (int i = from; i < to; i++) {
            results.add(mine.get(i).deepCopy());
        }
        JsonObject pageRequest = new JsonObject();
        pageRequest.addProperty("page", page);
        pageRequest.addProperty("count", count);
        JsonObject pager = new JsonObject();
        pager.addProperty("total", mine.size());
        pager.addProperty("pageCount", count <= 0 ? 1 : (mine.size() + count - 1) / count);
        pager.add("pageRequest", pageRequest);
        pager.add("results", results);
        return Replies.ok(pager);
    }

    /** passenger/create/v1: the AddPassengerRequest fields -> AddPassengerResponse. */
    synchronized JsonObject addTraveller(Req req) {
        List<JsonObject> mine = travellersOf(signedIn(req));
        JsonObject traveller = traveller(req);
        traveller.addProperty("id", nextTravellerId++);
        mine.add(traveller);
        return Replies.ok(null);
    }

    /** passenger/update/v1: id and the AddPassengerRequest fields -> BaseResponse. */
    synchronized JsonObject updateTraveller(Req req) {
        List<JsonObject> mine = travellersOf(signedIn(req));
        int at = indexOf(mine, req.required("id"));
        JsonObject traveller = traveller(req);
        traveller.add("id", mine.get(at).get("id"));
        mine.set(at, traveller);
        return Replies.ok(null);
    }

    /** passenger/delete/v1: passengerId -> DelPassengerResponse. */
    synchronized JsonObject deleteTraveller(Req req) {
        List<JsonObject> mine = travellersOf(signedIn(req));
        mine.remove(indexOf(mine, req.required("passengerId")));
        return Replies.ok(null);
    }

    /** passenger/get_identify_list/v1 -> GetIdentifyTypeResponse {data: [{id, value}]}. */
    JsonObject identifyTypes(Req req) {
        return Replies.ok(identifyTypes.deepCopy());
    }

    /** passenger/get_country_list/v1 -> GetCountryListResponse {data: [CountryModel]}. */
    JsonObject countries(Req req) {
        return Replies.ok(countries.deepCopy());
    }

    /** invoice/get/v1 -> InvoiceGetResponse {data: the user's saved InvoiceParamBean}, without data when none is saved. */
    synchronized JsonObject invoice(Req req) {
        JsonObject saved = invoices.get(signedIn(req));
        return Replies.ok(saved == null ? null : saved.deepCopy());
    }

    /** invoice/add_or_update/v1: invoiceRise, recipient, regionCode, address, phone, postCode -> AddOrUpdateResponse. */
    synchronized JsonObject saveInvoice(Req req) {
        String user = signedIn(req);
        JsonObject invoice = new JsonObject();
        for (String field : new String[] {"invoiceRise", "recipient", "regionCode", "address", "phone", "postCode"}) {
            invoice.addProperty(field, req.required(field));
        }
        if (!req.param("phone").matches("1\\d{10}") || !req.param("postCode").matches("[1-9]\\d{5}")) {
            throw new ApiError(Replies.BAD_REQUEST, "请检查手机号码和邮编");
        }
        invoices.put(user, invoice);
        return Replies.ok(null);
    }

    /** The AmountCalcResult of a SKU for the counts; refused when they break the product's limits or the stock. */
    private static JsonObject price(JsonObject product, JsonObject sku, int adults, int children) {
        int people = adults + children;
        int min = product.get("minSaleNum").getAsInt();
        int max = product.get("maxSaleNum").getAsInt();
        if (adults < 1 || children < 0 || people < min || (max > 0 && people > max)) {
            throw new ApiError(Replies.BAD_REQUEST, "预订人数须为" + min + "至" + max + "人");
        }
        if (children > 0 && !"true".equalsIgnoreCase(product.get("childAllowed").getAsString())) {
            throw new ApiError(Replies.BAD_REQUEST, "该商品不接受儿童预订");
        }
        int adultStock = sku.get("leavings").getAsInt() - sku.get("lockedStock").getAsInt();
        int childStock = sku.get("childLeavings").getAsInt() - sku.get("lockedChildStock").getAsInt();
        boolean shared = sku.get("shareFlag").getAsInt() == 1;
        if (shared ? people > adultStock : adults > adultStock || children > childStock) {
            throw new ApiError(Replies.BAD_REQUEST, "库存不足");
        }
        double adultPrice = sku.get("price").getAsDouble();
        double childPrice = sku.get("childPrice").getAsDouble();
        double singleRoom = adults % 2 == 1 ? sku.get("singleRoom").getAsDouble() : 0;
        JsonObject result = new JsonObject();
        result.add("adultPrice", part(sku, "A", adultPrice, adults));
        result.add("childPrice", part(sku, "C", childPrice, children));
        result.addProperty("singleRoomPrice", singleRoom);
        result.addProperty("allTotal", adultPrice * adults + childPrice * children + singleRoom);
        return result;
    }

    private static JsonObject part(JsonObject sku, String kind, double price, int num) {
        JsonObject part = new JsonObject();
        part.addProperty("priceId", sku.get("skuId").getAsString() + kind);
        part.addProperty("price", price);
        part.addProperty("num", num);
        part.addProperty("total", price * num);
        return part;
    }

    /** Adds a PriceDetailModel line (priceType 1 adult, 2 child; the single room is singleRoomPrice) unless nobody is counted on it. */
    private static void item(JsonArray items, JsonObject part, int priceType, JsonObject sku) {
        if (part.get("num").getAsInt() == 0) {
            return;
        }
        JsonObject item = new JsonObject();
        item.addProperty("price", money(part.get("price").getAsDouble()));
        item.add("priceId", sku.get("skuId"));
        item.add("buyNum", part.get("num"));
        item.addProperty("priceType", priceType);
        item.add("sizeId", sku.get("skuId"));
        items.add(item);
    }

    /** A TravellerModel from the AddPassengerRequest fields, its type's name filled in from the identify types. */
    private JsonObject traveller(Req req) {
        String name = req.param("name");
        String number = req.param("identityNumber");
        String phone = req.param("mobilePhone");
        if (blank(name) || blank(number)) {
            throw new ApiError(Replies.BAD_REQUEST, "请填写姓名和证件号码");
        }
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new ApiError(Replies.BAD_REQUEST, "请输入正确的手机号");
        }
        String typeName = null;
        for (JsonElement type : identifyTypes) {
            if (type.getAsJsonObject().get("id").getAsString().equals(req.param("identifyTypeId"))) {
                typeName = type.getAsJsonObject().get("value").getAsString();
            }
        }
        if (typeName == null) {
            throw new ApiError(Replies.BAD_REQUEST, "证件类型无效");
        }
        JsonObject traveller = new JsonObject();
        traveller.addProperty("name", name);
        traveller.addProperty("identifyTypeId", Long.parseLong(req.param("identifyTypeId")));
        traveller.addProperty("identifyTypeDesc", typeName);
        traveller.addProperty("identityNumber", number);
        traveller.addProperty("mobilePhone", phone);
        traveller.addProperty("gender", number(req.param("gender")));
        for (String field : new String[] {"firstName", "lastName", "birthday", "countryCode", "countryName"}) {
            traveller.addProperty(field, req.param(field) == null ? "" : req.param(field));
        }
        return traveller;
    }

    private List<JsonObject> travellersOf(String user) {
        List<JsonObject> mine = travellers.get(user);
        if (mine == null) {
            mine = new ArrayList<JsonObject>();
            JsonElement seed = travellerSeeds.get(user);
            if (seed != null) {
                for (JsonElement e : seed.getAsJsonArray()) {
                    JsonObject traveller = e.getAsJsonObject().deepCopy();
                    traveller.addProperty("id", nextTravellerId++);
                    for (JsonElement type : identifyTypes) {
                        if (type.getAsJsonObject().get("id").equals(traveller.get("identifyTypeId"))) {
                            traveller.add("identifyTypeDesc", type.getAsJsonObject().get("value"));
                        }
                    }
                    mine.add(traveller);
                }
            }
            travellers.put(user, mine);
        }
        return mine;
    }

    private static int indexOf(List<JsonObject> mine, String id) {
        for (int i = 0; i < mine.size(); i++) {
            if (mine.get(i).get("id").getAsString().equals(id)) {
                return i;
            }
        }
        throw new ApiError(Replies.NOT_FOUND, "没有这位出行人");
    }

    /** The signed-in user of the request; a request without a valid user_token is refused. */
    static String signedIn(Req req) {
        String user = Sessions.userOf(req.param("user_token"));
        if (user == null) {
            throw new ApiError(NOT_SIGNED_IN, "请先登录");
        }
        return user;
    }

    private JsonObject product(String productId) {
        JsonObject product = productId == null ? null : products.get(productId);
        if (product == null) {
            throw new ApiError(Replies.NOT_FOUND, "商品不存在: " + productId);
        }
        return product;
    }

    /** The product's SKU on sale with that id. */
    private static JsonObject sku(JsonObject product, long skuId) {
        for (JsonElement e : product.getAsJsonArray("skus")) {
            if (e.getAsJsonObject().get("skuId").getAsLong() == skuId && onSale(product, e.getAsJsonObject())) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(Replies.NOT_FOUND, "该日期不可预订");
    }

    private static boolean onSale(JsonObject product, JsonObject sku) {
        int inDays = sku.get("inDays").getAsInt();
        return inDays > 0 && inDays <= product.get("saleDays").getAsInt();
    }

    /** The start of the day so many days from today, in seconds (the app's trip dates and sale times). */
    private static long dayStart(int days) {
        return LocalDate.now().plusDays(days).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    private static String money(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format("%.2f", value);
    }

    private static int number(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(Replies.BAD_REQUEST, value + " is not a number");
        }
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
