package com.synerel.vstrip.constants;

/**
 * Addresses of the content service calls that are not written in the logic classes themselves.
 */
public class APIConfig {

    /** Comment list of a post (GET; request type "getCommentList"). */
    public static final String GET_COMMENT_LIST = "http://api.example/mobile/cms/content/getListDetail";

    /** Posting content such as a comment (POST; request type "add_comment"). */
    public static final String POST_CONTENT = "http://api.example/mobile/cms/content/postContentMarker";
}
