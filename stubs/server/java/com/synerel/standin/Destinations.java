package com.synerel.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The destinations part of the content service (getListDetail types): the recommended places, the
 * countries of an area, the places of a country and a country's photo wall, from destinations.json.
 * Its places join the content catalogue, so the other content paths find them too. The areas are the
 * "zhouList" configuration (config.json); a country names its area by the area's ename, and the empty
 * ename (the whole world) matches every country. A country's summary and practical information are web
 * pages (its summaryUrl and practicalInfoUrl) made from its summary and practical texts.
 */
final class Destinations {

    /** Where the countries' pages are: cms-api.example/out/country/POSTID/summary and /practical. */
    static final String PAGES = "/out/country/";

    private final DataStore data;
    private final JsonObject operate;
    private final Map<String, JsonObject> countries = new LinkedHashMap<String, JsonObject>();

    Destinations(DataStore data) throws IOException {
        this.data = data;
        JsonObject file = DataStore.read(data.dir, "destinations.json").getAsJsonObject();
        for (JsonElement e : file.getAsJsonArray("places")) {
            JsonObject place = e.getAsJsonObject();
            String postId = place.get("postId").getAsString();
            place.addProperty("id", postId);
            data.items.put(postId, place);
        }
        for (JsonElement e : file.getAsJsonArray("countries")) {
            JsonObject country = e.getAsJsonObject();
            countries.put(country.get("postId").getAsString(), country);
        }
        operate = file.getAsJsonObject("operate");
    }

    /** operate: the catalogue items picked for detail.subType (index_banner), one page -> RecmdScenListResp. */
    JsonObject recommended(Req req) {
        String subType = req.detailSubType();
        JsonElement picks = subType == null ? null : operate.get(subType);
        if (picks == null) {
            throw new ApiError(Replies.BAD_REQUEST, "unknown subType: " + subType);
        }
        List<JsonElement> all = new ArrayList<JsonElement>();
        for (JsonElement postId : picks.getAsJsonArray()) {
            all.add(data.item(postId.getAsString()));
        }
        return list("article_list", all, req.detailData());
    }

    /** cms/country: the countries of area detail.data.zhou (an area ename, empty for all), one page -> DestinationScenListResp. */
    JsonObject countries(Req req) {
        JsonObject d = req.detailData();
        String zhou = Req.string(d, "zhou");
        if (zhou != null && !zhou.isEmpty() && !isArea(zhou)) {
            throw new ApiError(Replies.BAD_REQUEST, "unknown zhou: " + zhou);
        }
        List<JsonElement> all = new ArrayList<JsonElement>();
        for (JsonObject country : countries.values()) {
            if (zhou == null || zhou.isEmpty() || zhou.equals(Req.string(country, "zhou"))) {
                JsonObject entity = country.deepCopy();
                entity.remove("zhou");
                entity.remove("places");
                entity.remove("photos");
                entity.addProperty("type", "country");
                entity.addProperty("destinationCount", String.valueOf(country.getAsJsonArray("places").size()));
                all.add(entity);
            }
        }
        return list("article_list", all, d);
    }

    /** cms/destination: the places of country detail.data.parent_id as catalogue items, one page -> RecmdScenListResp. */
    JsonObject places(Req req) {
        JsonObject d = req.detailData();
        List<JsonElement> all = new ArrayList<JsonElement>();
        for (JsonElement postId : country(Req.string(d, "parent_id")).getAsJsonArray("places")) {
            all.add(data.item(postId.getAsString()));
        }
        return list("article_list", all, d);
    }

    /** countryPhoto: the photos of country detail.data.countryId, one page -> PhotoWallListResp {data: {count, list}}. */
    JsonObject photoWall(Req req) {
        JsonObject d = req.detailData();
        String countryId = Req.string(d, "countryId");
        List<JsonElement> all = new ArrayList<JsonElement>();
        JsonArray photos = country(countryId).getAsJsonArray("photos");
        for (int i = 0; i < photos.size(); i++) {
            JsonObject photo = photos.get(i).getAsJsonObject().deepCopy();
            String url = "http://img.travelapp.example/photo/" + countryId + "/" + (i + 1) + ".jpg";
            photo.addProperty("imageUrl", url);
            photo.addProperty("url", url);
            all.add(photo);
        }
        return list("list", all, d);
    }

    /**
     * The page at PAGES + "POSTID/summary" (国家概况: the country's name and its summary) or "POSTID/practical"
     * (实用信息), a paragraph per line of its text. Null for an unknown country or page.
     */
    byte[] page(String path) {
        int slash = path.indexOf('/');
        JsonObject country = slash < 0 ? null : countries.get(path.substring(0, slash));
        String kind = path.substring(slash + 1);
        String heading = "summary".equals(kind) ? "概况" : "practical".equals(kind) ? "实用信息" : null;
        if (country == null || heading == null) {
            return null;
        }
        String title = Posts.escape(Req.string(country, "placeName")) + heading;
        StringBuilder html = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>")
                .append(title).append("</title></head>\n<body>\n<h1>").append(title).append("</h1>\n<h2>")
                .append(Posts.escape(Req.string(country, "placeEname"))).append("</h2>\n");
        for (String line : Req.string(country, kind).split("\n")) {
            html.append("<p>").append(Posts.escape(line)).append("</p>\n");
        }
        return html.append("</body></html>\n").toString().getBytes(StandardCharsets.UTF_8);
    }

    private JsonObject country(String postId) {
        if (postId == null || postId.isEmpty()) {
            throw new ApiError(Replies.BAD_REQUEST, "missing country id");
        }
        JsonObject country = countries.get(postId);
        if (country == null) {
            throw new ApiError(Replies.NOT_FOUND, "no such country: " + postId);
        }
        return country;
    }

    private boolean isArea(String ename) {
        for (JsonElement area : data.config.getAsJsonArray("zhouList")) {
            if (ename.equals(Req.string(area.getAsJsonObject(), "ename"))) {
                return true;
            }
        }
        return false;
    }

    /** {count, name: one page of all} as the reply's data. */
    private static JsonObject list(String name, List<JsonElement> all, JsonObject d) {
        JsonArray page = new JsonArray();
        for (JsonElement e : Cms.page(all, d)) {
            page.add(e);
        }
        JsonObject result = new JsonObject();
        result.addProperty("count", all.size());
        result.add(name, page);
        return Replies.ok(result);
    }
}
