package com.synerel.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The content service's part for the old native detail screens: a post's near-by posts and its want-go,
 * been and collect counts, a topic's head, related and past topics, and each user's want-go ("wantgo"),
 * been ("hasgo") and collect marks. Its request types join the content
 * service's tables ({@link #register}).
 */
final class OldDetails {

    private static final List<String> MARK_TYPES = Arrays.asList("wantgo", "hasgo", "collect");

    private final DataStore data;

    /** Marked postIds by user and mark type ("user/typeName"), newest first. */
    private final Map<String, LinkedList<String>> marks = new HashMap<String, LinkedList<String>>();

    OldDetails(DataStore data) {
        this.data = data;
    }

    /** Adds this part's request types to the content paths that the app sends them to. */
    void register(Cms cms) {
        cms.listType("getNearByPost", this::nearBy);
        cms.listType("get_favorite_num", this::markCounts);
        cms.listType("favorite", this::markList);
        cms.markerType("favorite_post", this::mark);
        cms.detailType("subject/head", this::topicHead);
        cms.listType("subject/related", this::relatedTopics);
        cms.listType("subject/gone", this::pastTopics);
    }

    /** getNearByPost: the other posts that share a label with detail.data.postId -> RecmdScenListResp. */
    private JsonObject nearBy(Req req) {
        JsonObject post = post(req.detailData(), null);
        return Replies.ok(articles(sharingLabel(post, null), new JsonObject()));
    }

    /** subject/head: cover, title, subtitle, page and summary of the topic -> SpecialTopicHeadResp. */
    private JsonObject topicHead(Req req) {
        JsonObject topic = post(req.detailData(), "topicdetail");
        JsonObject head = new JsonObject();
        head.add("surface", topic.get("coverImage"));
        head.add("title", topic.get("title"));
        head.add("subTitle", topic.get("subTitle"));
        head.add("url", topic.get("linkUrl"));
        head.add("summary", topic.get("summary"));
        return Replies.ok(head);
    }

    /** subject/related: the other topics sharing a label with it, one page -> SpecialTopicRelatedResp. */
    private JsonObject relatedTopics(Req req) {
        JsonObject d = req.detailData();
        return Replies.ok(topics(sharingLabel(post(d, "topicdetail"), "topicdetail"), d));
    }

    /** subject/gone: every other topic, one page -> SpecialTopicGoneResp. */
    private JsonObject pastTopics(Req req) {
        JsonObject d = req.detailData();
        String postId = Req.string(post(d, "topicdetail"), "postId");
        List<String> others = data.postIdsOfType("topicdetail");
        others.remove(postId);
        return Replies.ok(topics(others, d));
    }

    /** get_favorite_num: how many users marked the post, per type of detail.data.typeNames -> ScenCollectNumResp. */
    private JsonObject markCounts(Req req) {
        JsonObject d = req.detailData();
        String postId = Req.string(post(d, null), "postId");
        String typeNames = Req.string(d, "typeNames");
        JsonObject counts = new JsonObject();
        counts.addProperty("postId", postId);
        for (String name : (typeNames == null ? "" : typeNames).split(",")) {
            String typeName = markType(name.trim());
            int users = 0;
            synchronized (marks) {
                for (Map.Entry<String, LinkedList<String>> e : marks.entrySet()) {
                    if (e.getKey().endsWith("/" + typeName) && e.getValue().contains(postId)) {
                        users++;
                    }
                }
            }
            counts.addProperty(typeName, users);
        }
        return Replies.ok(counts);
    }

    /** favorite: the user's marks of type detail.subType, one page -> RecmdScenListResp. */
    private JsonObject markList(Req req) {
        List<String> mine;
        synchronized (marks) {
            mine = new ArrayList<String>(marksOf(req.user(), markType(req.detailSubType())));
        }
        return Replies.ok(articles(mine, req.detailData()));
    }

    /** favorite_post: del 0 marks detail.data.postId with typeName for the user, 1 unmarks it -> UserOperateResp. */
    private JsonObject mark(Req req) {
        JsonObject d = req.detailData();
        String typeName = markType(Req.string(d, "typeName"));
        String postId = Req.string(post(d, null), "postId");
        int del = Req.integer(d, "del", 0);
        if (del != 0 && del != 1) {
            throw new ApiError(Replies.BAD_REQUEST, "del must be 0 or 1");
        }
        synchronized (marks) {
            LinkedList<String> mine = marksOf(req.user(), typeName);
            mine.remove(postId);
            if (del == 0) {
                mine.addFirst(postId);
            }
        }
        return Replies.ok(null);
    }

    private static String markType(String typeName) {
        if (!MARK_TYPES.contains(typeName)) {
            throw new ApiError(Replies.BAD_REQUEST, "unknown mark type: " + typeName);
        }
        return typeName;
    }

    private LinkedList<String> marksOf(String user, String typeName) {
        LinkedList<String> mine = marks.get(user + "/" + typeName);
        if (mine == null) {
            mine = new LinkedList<String>();
            marks.put(user + "/" + typeName, mine);
        }
        return mine;
    }

    /** The catalogue item detail.data.postId names, of the given type unless that is null. */
    private JsonObject post(JsonObject d, String type) {
        String postId = Req.string(d, "postId");
        if (postId == null || postId.isEmpty()) {
            throw new ApiError(Replies.BAD_REQUEST, "missing postId");
        }
        JsonObject item = data.items.get(postId);
        if (item == null || (type != null && !type.equals(Req.string(item, "type")))) {
            throw new ApiError(Replies.NOT_FOUND, "no such " + (type != null ? type : "post") + ": " + postId);
        }
        return item;
    }

    /** postIds of the other items (of the type, unless null) that share a label with the post. */
    private List<String> sharingLabel(JsonObject post, String type) {
        Set<String> labels = labelsOf(post);
        List<String> ids = new ArrayList<String>();
        for (JsonObject item : data.items.values()) {
            if (item != post && (type == null || type.equals(Req.string(item, "type")))
                    && !Collections.disjoint(labels, labelsOf(item))) {
                ids.add(Req.string(item, "postId"));
            }
        }
        return ids;
    }

    private static Set<String> labelsOf(JsonObject item) {
        Set<String> labels = new HashSet<String>();
        if (item.has("labels")) {
            for (JsonElement label : item.getAsJsonArray("labels")) {
                labels.add(label.getAsString());
            }
        }
        return labels;
    }

    /** One page of posts as RecmdScenRespData: {article_list, count}. */
    private JsonObject articles(List<String> postIds, JsonObject d) {
        JsonObject result = new JsonObject();
        result.add("article_list", items(Cms.page(postIds, d)));
        result.addProperty("count", postIds.size());
        return result;
    }

    /** One page of topics as the topic replies' data: {subjectPosts, totalCount}. */
    private JsonObject topics(List<String> postIds, JsonObject d) {
        JsonObject result = new JsonObject();
        result.add("subjectPosts", items(Cms.page(postIds, d)));
        result.addProperty("totalCount", postIds.size());
        return result;
    }

    private JsonArray items(List<String> postIds) {
        JsonArray list = new JsonArray();
        for (String postId : postIds) {
            JsonObject item = data.item(postId);
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }
}
