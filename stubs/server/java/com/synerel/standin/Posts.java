package com.synerel.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The content service's part for the detail page: a post's detail (getPostDetail), its comments
 * (getCommentList, add_comment) and the web page at a post's linkUrl. Seed comments and the links each
 * page holds come from posts.json.
 */
final class Posts {

    /** add_comment without a signed-in user_token. */
    static final int NOT_SIGNED_IN = 100401;

    /** Where the posts' linkUrls point (cms-api.example/out/d/1/POSTID). */
    static final String PAGES = "/out/d/1/";

    private final DataStore data;

    /** Comments per postId, newest first. */
    private final Map<String, LinkedList<JsonObject>> comments = new HashMap<String, LinkedList<JsonObject>>();

    private int lastCommentId;

    Posts(DataStore data) {
        this.data = data;
        for (Map.Entry<String, JsonElement> e : data.posts.getAsJsonObject("comments").entrySet()) {
            LinkedList<JsonObject> list = new LinkedList<JsonObject>();
            for (JsonElement c : e.getValue().getAsJsonArray()) {
                list.add(c.getAsJsonObject());
                lastCommentId = Math.max(lastCommentId, Integer.parseInt(Req.string(c.getAsJsonObject(), "commentId")));
            }
            comments.put(e.getKey(), list);
        }
    }

    /** Adds the detail page's request types to the content paths. */
    void register(Cms cms) {
        cms.detailType("getPostDetail", this::postDetail);
        cms.listType("getCommentList", this::commentList);
        cms.markerType("add_comment", this::addComment);
    }

    /** getPostDetail: the post detail.data.postId as the article -> CommonDetailResp {data: {article}}. */
    JsonObject postDetail(Req req) {
        JsonObject result = new JsonObject();
        result.add("article", data.item(post(req.detailData())));
        return Replies.ok(result);
    }

    /** getCommentList: one page of the post's comments, newest first -> CommentListResp {data: {count, entityList}}. */
    JsonObject commentList(Req req) {
        JsonObject d = req.detailData();
        List<JsonObject> all;
        synchronized (comments) {
            all = new ArrayList<JsonObject>(commentsOf(post(d)));
        }
        JsonArray list = new JsonArray();
        for (JsonObject c : Cms.page(all, d)) {
            list.add(c.deepCopy());
        }
        JsonObject result = new JsonObject();
        result.addProperty("count", all.size());
        result.add("entityList", list);
        return Replies.ok(result);
    }

    /**
     * add_comment: stores detail.data.content under the post for the signed-in user, as a reply when
     * parentId names a comment of the post -> CommentItemResp {data: the comment}.
     */
    JsonObject addComment(Req req) {
        String user = Sessions.userOf(req.param("user_token"));
        if (user == null) {
            throw new ApiError(NOT_SIGNED_IN, "please log in first");
        }
        JsonObject d = req.detailData();
        String postId = post(d);
        String content = Req.string(d, "content");
        if (content == null || content.trim().isEmpty()) {
            throw new ApiError(Replies.BAD_REQUEST, "empty comment");
        }
        String parentId = Req.string(d, "parentId");
        synchronized (comments) {
            LinkedList<JsonObject> list = commentsOf(postId);
            JsonObject parent = null;
            if (parentId != null && !parentId.isEmpty() && !"0".equals(parentId)) {
                for (JsonObject c : list) {
                    if (parentId.equals(Req.string(c, "commentId"))) {
                        parent = c;
                    }
                }
                if (parent == null) {
                    throw new ApiError(Replies.NOT_FOUND, "no such comment: " + parentId);
                }
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("commentId", String.valueOf(++lastCommentId));
            comment.addProperty("content", content.trim());
            comment.addProperty("userId", user);
            comment.add("userName", d.get("userName"));
            comment.add("userPhoto", d.get("userPhoto"));
            comment.addProperty("parentId", parent == null ? "0" : Req.string(parent, "commentId"));
            comment.addProperty("parentUserId", parent == null ? "" : Req.string(parent, "userId"));
            comment.addProperty("parentUserName", parent == null ? "" : Req.string(parent, "userName"));
            comment.addProperty("likeCount", "0");
            comment.addProperty("commentCount", "0");
            comment.addProperty("created_time", String.valueOf(System.currentTimeMillis()));
            list.addFirst(comment);
            return Replies.ok(comment.deepCopy());
        }
    }

    /**
     * The web page of a post's linkUrl: its title, picture and summary, a play button for a video, the
     * links of posts.json, the comment links, and the script that asks the app for the first comments
     * (javascriptInterface.callNativeRequest) and shows them (callbackFromNative). Null for an unknown post.
     */
    byte[] page(String postId) {
        JsonObject item = data.items.get(postId);
        if (item == null) {
            return null;
        }
        String type = Req.string(item, "type");
        StringBuilder html = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>")
                .append(text(item, "title")).append("</title>\n<script>\n")
                .append("function callbackFromNative(json) {\n")
                .append("  var d = JSON.parse(json), out = '';\n")
                .append("  for (var i = 0; i < d.entityList.length; i++) {\n")
                .append("    out += '<li>' + d.entityList[i].userName + ': ' + d.entityList[i].content + '</li>';\n")
                .append("  }\n")
                .append("  document.getElementById('comments').innerHTML = out;\n")
                .append("  document.getElementById('count').textContent = d.count;\n")
                .append("}\n</script></head>\n")
                .append("<body onload=\"javascriptInterface.callNativeRequest('").append(type).append("', '")
                .append(postId).append("')\">\n")
                .append("<h1>").append(text(item, "title")).append("</h1>\n")
                .append("<h2>").append(text(item, "subTitle")).append("</h2>\n")
                .append("<img src=\"").append(text(item, "coverImage")).append("\">\n")
                .append("<p>").append(text(item, "summary")).append("</p>\n");
        if ("videodetail".equals(type)) {
            html.append("<button onclick=\"javascriptInterface.callNativePlay()\">播放视频</button>\n");
        }
        JsonElement links = data.posts.getAsJsonObject("links").get(postId);
        if (links != null) {
            for (JsonElement link : links.getAsJsonArray()) {
                html.append("<p><a href=\"").append(escape(link.getAsJsonArray().get(1).getAsString())).append("\">")
                        .append(escape(link.getAsJsonArray().get(0).getAsString())).append("</a></p>\n");
            }
        }
        html.append("<h3>评论 <span id=\"count\"></span></h3><ul id=\"comments\"></ul>\n")
                .append("<p><a href=\"viptravel://talentnote/viewComment\">查看全部评论</a></p>\n")
                .append("<p><a href=\"viptravel://talentnote/postComment\">写评论</a></p>\n")
                .append("</body></html>\n");
        return html.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The comments of a post, made empty on first use. */
    private LinkedList<JsonObject> commentsOf(String postId) {
        LinkedList<JsonObject> list = comments.get(postId);
        if (list == null) {
            list = new LinkedList<JsonObject>();
            comments.put(postId, list);
        }
        return list;
    }

    /** detail.data.postId, which must name a catalogue item. */
    private String post(JsonObject d) {
        String postId = Req.string(d, "postId");
        if (postId == null || postId.isEmpty()) {
            throw new ApiError(Replies.BAD_REQUEST, "missing postId");
        }
        if (!data.items.containsKey(postId)) {
            throw new ApiError(Replies.NOT_FOUND, "no such post: " + postId);
        }
        return postId;
    }

    private static String text(JsonObject item, String name) {
        String v = Req.string(item, name);
        return v == null ? "" : escape(v);
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
