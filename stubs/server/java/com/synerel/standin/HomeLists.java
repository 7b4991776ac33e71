package com.synerel.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;

/**
 * The lists behind the home feed (getListDetail types label, post, subject, video and talent, and
 * getContentMarker): the label groups, posts by labels and post type, the special topics, the videos,
 * the talent notes, one talent's notes and a talent box. Each is taken from the catalogue in its order
 * and paged by detail.data offset/limit. The notes and topics of notes_topics.json join the catalogue; label
 * groups, post type names, talents and boxes come from lists.json.
 */
final class HomeLists {

    private final DataStore data;
    private final JsonObject lists;

    HomeLists(DataStore data) throws IOException {
        this.data = data;
        File dir = new File(System.getProperty("standin.data", "stubs/server/data"));
        for (JsonElement e : DataStore.read(dir, "notes_topics.json").getAsJsonArray()) {
            JsonObject post = e.getAsJsonObject();
            post.add("id", post.get("postId"));
            data.items.put(post.get("postId").getAsString(), post);
        }
        this.lists = DataStore.read(dir, "lists.json").getAsJsonObject();
    }

    /** Adds the list types to the content service's getListDetail. */
    void register(Cms cms) {
        cms.listType("label/all", this::labels);
        cms.listType("post/label", this::labelSearch);
        cms.listType("subject/all", req -> typeList(req, "topicdetail", "subjectPosts"));
        cms.listType("video/all", req -> typeList(req, "videodetail", "videos"));
        cms.listType("talent/allNotes",
                req -> notes(data.postIdsOfType("talentnote"), req.detailData(), new JsonObject()));
        cms.listType("talent/list", this::talentList);
        cms.listType("talent/boxItems", req -> box(Req.string(req.detailData(), "id")));
    }

    /** label/all: the label groups, each with its labels in "childs" -> LableListResp {data: [LabelInfo]}. */
    private JsonObject labels(Req req) {
        JsonArray groups = new JsonArray();
        for (JsonElement e : lists.getAsJsonArray("labelGroups")) {
            JsonObject group = e.getAsJsonObject().deepCopy();
            JsonArray childs = new JsonArray();
            for (JsonElement id : group.getAsJsonArray("childs")) {
                JsonObject label = data.labelInfo(id.getAsString());
                if (label != null) {
                    label.addProperty("parentId", group.get("id").getAsString());
                    childs.add(label);
                }
            }
            group.add("childs", childs);
            groups.add(group);
        }
        return Replies.ok(groups);
    }

    /**
     * post/label: the posts that carry any of detail.data.labels, of detail.data.postType ("all" for
     * every type), one page -> LableSearchListResp {data: {posts, totalCount}}.
     */
    private JsonObject labelSearch(Req req) {
        JsonObject d = req.detailData();
        String postType = Req.string(d, "postType");
        List<String> matching = new ArrayList<String>();
        for (String postId : labelled(d)) {
            String type = Req.string(data.items.get(postId), "type");
            if (postType == null || "all".equals(postType) || postType.equals(type)) {
                matching.add(postId);
            }
        }
        JsonObject result = new JsonObject();
        result.add("posts", items(Cms.page(matching, d)));
        result.addProperty("totalCount", matching.size());
        return Replies.ok(result);
    }

    /**
     * getContentMarker post/label: the post types found among the posts with any of detail.data.labels,
     * each with its name -> LableSearchTypeResp {data: {items: [{type, title}]}}.
     */
    JsonObject contentMarker(Req req) {
        if (!"post".equals(req.detailType()) || !"label".equals(req.detailSubType())) {
            throw new ApiError(Replies.BAD_REQUEST, "unknown type: " + req.detailType());
        }
        Set<String> found = new HashSet<String>();
        for (String postId : labelled(req.detailData())) {
            found.add(Req.string(data.items.get(postId), "type"));
        }
        JsonArray items = new JsonArray();
        for (Entry<String, JsonElement> type : lists.getAsJsonObject("postTypes").entrySet()) {
            if (found.contains(type.getKey())) {
                JsonObject item = new JsonObject();
                item.addProperty("type", type.getKey());
                item.add("title", type.getValue());
                items.add(item);
            }
        }
        JsonObject result = new JsonObject();
        result.add("items", items);
        return Replies.ok(result);
    }

    /** postIds of the posts with any of the labels in d.labels; no label is refused. */
    private List<String> labelled(JsonObject d) {
        Set<String> wanted = new HashSet<String>();
        if (d.has("labels") && d.get("labels").isJsonArray()) {
            for (JsonElement id : d.getAsJsonArray("labels")) {
                wanted.add(id.getAsString());
            }
        }
        if (wanted.isEmpty()) {
            throw new ApiError(Replies.BAD_REQUEST, "no labels");
        }
        List<String> ids = new ArrayList<String>();
        for (JsonObject item : data.items.values()) {
            if (item.has("labels")) {
                for (JsonElement id : item.getAsJsonArray("labels")) {
                    if (wanted.contains(id.getAsString())) {
                        ids.add(item.get("postId").getAsString());
                        break;
                    }
                }
            }
        }
        return ids;
    }

    /** subject/all and video/all: the posts of one type, one page -> {data: {field: [...], totalCount}}. */
    private JsonObject typeList(Req req, String type, String field) {
        List<String> all = data.postIdsOfType(type);
        JsonObject result = new JsonObject();
        result.add(field, items(Cms.page(all, req.detailData())));
        result.addProperty("totalCount", all.size());
        return Replies.ok(result);
    }

    /** talent/list: one talent's profile and notes -> DarenListResp {data: {talent, shareUrl, ...}}. */
    private JsonObject talentList(Req req) {
        JsonObject d = req.detailData();
        String userId = Req.string(d, "userId");
        JsonElement talent = userId == null ? null : lists.getAsJsonObject("talents").get(userId);
        if (talent == null) {
            throw new ApiError(Replies.NOT_FOUND, "no such talent: " + userId);
        }
        JsonObject profile = talent.getAsJsonObject().deepCopy();
        JsonObject result = new JsonObject();
        result.add("shareUrl", profile.remove("shareUrl"));
        result.add("shareIntroduction", profile.remove("shareIntroduction"));
        result.add("talent", profile);
        List<String> mine = new ArrayList<String>();
        for (String postId : data.postIdsOfType("talentnote")) {
            if (userId.equals(Req.string(data.items.get(postId), "userId"))) {
                mine.add(postId);
            }
        }
        return notes(mine, d, result);
    }

    /** talent/allNotes and a talent's notes: one page into result -> DarenListResp {data: {talentNotes, ...}}. */
    private JsonObject notes(List<String> postIds, JsonObject d, JsonObject result) {
        result.add("talentNotes", items(Cms.page(postIds, d)));
        result.addProperty("totalCount", postIds.size());
        return Replies.ok(result);
    }

    /** talent/boxItems: the catalogue's talentbox item and its items from lists.json -> TalentBoxResp. */
    private JsonObject box(String id) {
        JsonObject item = id == null ? null : data.items.get(id);
        JsonElement box = id == null ? null : lists.getAsJsonObject("boxes").get(id);
        if (item == null || box == null || !"talentbox".equals(Req.string(item, "type"))) {
            throw new ApiError(Replies.NOT_FOUND, "no such talent box: " + id);
        }
        JsonObject result = new JsonObject();
        for (String name : new String[] {"userId", "userName", "shareUrl", "title", "subTitle", "type"}) {
            result.add(name, item.get(name));
        }
        result.add("surface", item.get("coverImage"));
        result.add("status", box.getAsJsonObject().get("status"));
        result.add("introduction", box.getAsJsonObject().get("introduction"));
        result.add("boxItems", data.entries(box.getAsJsonObject().getAsJsonArray("items")));
        return Replies.ok(result);
    }

    private JsonArray items(List<String> postIds) {
        JsonArray list = new JsonArray();
        for (String postId : postIds) {
            list.add(data.item(postId));
        }
        return list;
    }
}
