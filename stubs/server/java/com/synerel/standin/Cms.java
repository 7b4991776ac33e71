package com.synerel.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * The content service (cms): configuration, page data, list queries and favourites. Each path
 * dispatches on detail.type through its own table; an unknown type is refused.
 */
final class Cms {

    private final DataStore data;

    private final Map<String, StandIn.Api> detailTypes = new HashMap<String, StandIn.Api>();
    private final Map<String, StandIn.Api> listTypes = new HashMap<String, StandIn.Api>();
    private final Map<String, StandIn.Api> markerTypes = new HashMap<String, StandIn.Api>();

    /** Favourite postIds per user, newest first; a user starts with the seed of favorites.json. */
    private final Map<String, LinkedList<String>> favorites = new HashMap<String, LinkedList<String>>();

    Cms(DataStore data) {
        this.data = data;
        detailTypes.put("page_data", this::pageData);
        listTypes.put("getFavorite", this::favoriteList);
        markerTypes.put("doFavorite", this::doFavorite);
    }

    /** getConfig: the configuration named by detail.type (ConfigReq sends "configuration") -> ConfigResp. */
    JsonObject getConfig(Req req) {
        String type = req.detailType();
        JsonElement config = type == null ? null : data.config.get(type);
        if (config == null) {
            throw new ApiError(Replies.BAD_REQUEST, "unknown config type: " + type);
        }
        return Replies.ok(config.deepCopy());
    }

    JsonObject getDetail(Req req) {
        return dispatch(detailTypes, req);
    }

    JsonObject getListDetail(Req req) {
        return dispatch(listTypes, req);
    }

    JsonObject postContentMarker(Req req) {
        return dispatch(markerTypes, req);
    }

    /** Adds a getListDetail handler for detail.type, or for "type/subType" when it serves that subType only. */
    void listType(String key, StandIn.Api api) {
        listTypes.put(key, api);
    }

    /** Adds a getDetail handler, keyed as for {@link #listType}. */
    void detailType(String key, StandIn.Api api) {
        detailTypes.put(key, api);
    }

    /** Adds a postContentMarker handler, keyed as for {@link #listType}. */
    void markerType(String key, StandIn.Api api) {
        markerTypes.put(key, api);
    }

    private static JsonObject dispatch(Map<String, StandIn.Api> types, Req req) {
        String type = req.detailType();
        StandIn.Api api = type == null ? null : types.get(type + "/" + req.detailSubType());
        if (api == null && type != null) {
            api = types.get(type);
        }
        if (api == null) {
            throw new ApiError(Replies.BAD_REQUEST, "unknown type: " + type);
        }
        return api.answer(req);
    }

    /**
     * page_data: the rows of page detail.data.pageName in the newest layout not newer than
     * detail.data.pageVersion -> NewTravelInfoDataResp {data: {timestamp, content: {dataList}}}.
     */
    private JsonObject pageData(Req req) {
        JsonObject d = req.detailData();
        String pageName = Req.string(d, "pageName");
        JsonElement page = pageName == null ? null : data.pages.get(pageName);
        if (page == null) {
            throw new ApiError(Replies.NOT_FOUND, "no such page: " + pageName);
        }
        String wanted = Req.string(d, "pageVersion");
        String chosen = null;
        for (Entry<String, JsonElement> layout : page.getAsJsonObject().entrySet()) {
            String version = layout.getKey();
            if ((wanted == null || Releases.compareVersions(version, wanted) <= 0)
                    && (chosen == null || Releases.compareVersions(version, chosen) > 0)) {
                chosen = version;
            }
        }
        if (chosen == null) {
            throw new ApiError(Replies.NOT_FOUND, "page " + pageName + " has no layout for version " + wanted);
        }
        JsonArray rows = new JsonArray();
        for (JsonElement spec : page.getAsJsonObject().getAsJsonArray(chosen)) {
            JsonObject row = row(spec.getAsJsonObject());
            if (row != null) {
                rows.add(row);
            }
        }
        JsonObject content = new JsonObject();
        content.add("dataList", rows);
        JsonObject result = new JsonObject();
        result.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        result.add("content", content);
        return Replies.ok(result);
    }

    /** A row of a page: {"ref": postId} is that catalogue item; other rows carry their entries in "list". */
    private JsonObject row(JsonObject spec) {
        if (spec.has("ref")) {
            return data.item(spec.get("ref").getAsString());
        }
        JsonObject row = spec.deepCopy();
        row.remove("items");
        if (spec.has("items")) {
            row.add("list", data.entries(spec.getAsJsonArray("items")));
        }
        return row;
    }

    /**
     * getGroupData (the linkUrl of a "group" item): a "grouphead" row and the group's items ->
     * GroupDataResp {data: {dataList}}.
     */
    JsonObject getGroupData(Req req) {
        String groupId = req.required("groupId");
        JsonObject group = data.items.get(groupId);
        if (group == null || !"group".equals(Req.string(group, "type"))) {
            throw new ApiError(Replies.NOT_FOUND, "no such group: " + groupId);
        }
        JsonArray rows = new JsonArray();
        JsonObject head = new JsonObject();
        head.addProperty("type", "grouphead");
        head.addProperty("id", groupId);
        head.add("title", group.get("title"));
        head.add("subTitle", group.get("subTitle"));
        head.add("coverImage", group.get("coverImage"));
        rows.add(head);
        rows.addAll(data.entries(group.getAsJsonArray("items")));
        JsonObject result = new JsonObject();
        result.add("dataList", rows);
        return Replies.ok(result);
    }

    /**
     * getFavorite: the user's favourites of type detail.subType ("all" for every type), one page by
     * detail.data offset/limit (or page) -> FavorListSingleTypeResp {data: {list, count}}.
     */
    private JsonObject favoriteList(Req req) {
        String subType = req.detailSubType();
        if (subType == null || (!"all".equals(subType) && data.postIdsOfType(subType).isEmpty())) {
            throw new ApiError(Replies.BAD_REQUEST, "unknown subType: " + subType);
        }
        List<String> matching = new ArrayList<String>();
        synchronized (favorites) {
            for (String postId : favoritesOf(req.user())) {
                JsonObject item = data.items.get(postId);
                if (item != null && ("all".equals(subType) || subType.equals(Req.string(item, "type")))) {
                    matching.add(postId);
                }
            }
        }
        JsonArray list = new JsonArray();
        for (String postId : page(matching, req.detailData())) {
            list.add(data.item(postId));
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        result.addProperty("count", matching.size());
        return Replies.ok(result);
    }

    /** doFavorite: detail.data.del 0 adds detail.data.postId to the user's favourites, 1 removes it -> BaseResponse. */
    private JsonObject doFavorite(Req req) {
        JsonObject d = req.detailData();
        String postId = Req.string(d, "postId");
        if (postId == null || postId.isEmpty()) {
            throw new ApiError(Replies.BAD_REQUEST, "missing postId");
        }
        if (!data.items.containsKey(postId)) {
            throw new ApiError(Replies.NOT_FOUND, "no such post: " + postId);
        }
        int del = Req.integer(d, "del", 0);
        if (del != 0 && del != 1) {
            throw new ApiError(Replies.BAD_REQUEST, "del must be 0 or 1");
        }
        synchronized (favorites) {
            LinkedList<String> mine = favoritesOf(req.user());
            mine.remove(postId);
            if (del == 0) {
                mine.addFirst(postId);
            }
        }
        return Replies.ok(null);
    }

    private LinkedList<String> favoritesOf(String user) {
        LinkedList<String> mine = favorites.get(user);
        if (mine == null) {
            mine = new LinkedList<String>();
            JsonElement seed = data.favorites.get(user);
            if (seed != null) {
                for (JsonElement postId : seed.getAsJsonArray()) {
                    mine.add(postId.getAsString());
                }
            }
            favorites.put(user, mine);
        }
        return mine;
    }

    /** One page of a list: offset (or page, from 1) and limit from detail.data; limit 0 or less means 10. */
    static <T> List<T> page(List<T> all, JsonObject d) {
        int limit = Req.integer(d, "limit", 10);
        if (limit <= 0) {
            limit = 10;
        }
        int offset = d.has("offset") ? Req.integer(d, "offset", 0) : (Req.integer(d, "page", 1) - 1) * limit;
        if (offset < 0) {
            offset = 0;
        }
        if (offset >= all.size()) {
            return new ArrayList<T>();
        }
        return new ArrayList<T>(all.subList(offset, Math.min(all.size(), offset + limit)));
    }
}
