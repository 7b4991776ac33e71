package com.synerel.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The data files of stubs/server/data, read once: the content catalogue (content.json, items keyed by
 * postId), the labels, the page layouts, the configuration, the seed favourites, the latest version,
 * the patches, the seed accounts and the detail pages' comments and links (posts.json). Items are handed
 * out as copies in the app's FullInfoEntity/HomeListItem shape.
 */
final class DataStore {

    /** Fields of content.json used only here, not sent to the app. */
    private static final String[] INTERNAL = {"items"};

    final Map<String, JsonObject> items = new LinkedHashMap<String, JsonObject>();
    final Map<String, JsonObject> labels = new LinkedHashMap<String, JsonObject>();
    final JsonObject pages;
    final JsonObject config;
    final JsonObject favorites;
    final JsonObject versions;
    final JsonObject patches;
    final JsonArray users;
    /** The folder of the data files. */
    final File dir;
    final JsonObject posts;

    DataStore(File dir) throws IOException {
        this.dir = dir;
        for (JsonElement e : read(dir, "labels.json").getAsJsonArray()) {
            JsonObject label = e.getAsJsonObject();
            labels.put(label.get("id").getAsString(), label);
        }
        for (JsonElement e : read(dir, "content.json").getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            String postId = item.get("postId").getAsString();
            if (!item.has("id")) {
                item.addProperty("id", postId);
            }
            items.put(postId, item);
        }
        pages = read(dir, "pages.json").getAsJsonObject();
        config = read(dir, "config.json").getAsJsonObject();
        favorites = read(dir, "favorites.json").getAsJsonObject();
        versions = read(dir, "version.json").getAsJsonObject();
        patches = read(dir, "patches.json").getAsJsonObject();
        users = read(dir, "users.json").getAsJsonArray();
        posts = read(dir, "posts.json").getAsJsonObject();
    }

    static JsonElement read(File dir, String name) throws IOException {
        File file = new File(dir, name);
        return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    /** The catalogue item as the app sees it (labels as LabelInfo objects), or null. */
    JsonObject item(String postId) {
        JsonObject source = postId == null ? null : items.get(postId);
        if (source == null) {
            return null;
        }
        JsonObject item = source.deepCopy();
        for (String name : INTERNAL) {
            item.remove(name);
        }
        if (item.has("labels")) {
            JsonArray infos = new JsonArray();
            for (JsonElement id : item.getAsJsonArray("labels")) {
                JsonObject label = labelInfo(id.getAsString());
                if (label != null) {
                    infos.add(label);
                }
            }
            item.add("labels", infos);
        }
        return item;
    }

    /** The label in the LabelInfo shape, or null. */
    JsonObject labelInfo(String id) {
        JsonObject source = labels.get(id);
        if (source == null) {
            return null;
        }
        JsonObject info = source.deepCopy();
        info.remove("cover");
        return info;
    }

    /**
     * An entry of a row's list: "label:ID" gives a hot label entry (type "hotlabel", as HotLabelsAdapter
     * and the hot picks strip expect), anything else is a catalogue postId.
     */
    JsonObject entry(String ref) {
        if (ref.startsWith("label:")) {
            JsonObject label = labels.get(ref.substring("label:".length()));
            if (label == null) {
                return null;
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("type", "hotlabel");
            entry.addProperty("id", label.get("id").getAsString());
            entry.addProperty("postId", label.get("id").getAsString());
            entry.addProperty("title", label.get("title").getAsString());
            entry.add("coverImage", label.get("cover"));
            entry.add("icon", label.get("icon"));
            return entry;
        }
        return item(ref);
    }

    /** The entries for a list of references, skipping unknown ones. */
    JsonArray entries(JsonArray refs) {
        JsonArray list = new JsonArray();
        if (refs != null) {
            for (JsonElement ref : refs) {
                JsonObject entry = entry(ref.getAsString());
                if (entry != null) {
                    list.add(entry);
                }
            }
        }
        return list;
    }

    /** postIds of the catalogue items of one type ("all" for every type). */
    List<String> postIdsOfType(String type) {
        List<String> ids = new ArrayList<String>();
        for (JsonObject item : items.values()) {
            if ("all".equals(type) || type.equals(Req.string(item, "type"))) {
                ids.add(item.get("postId").getAsString());
            }
        }
        return ids;
    }
}
