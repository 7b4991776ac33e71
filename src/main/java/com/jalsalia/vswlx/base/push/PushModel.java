package com.jalsalia.vswlx.base.push;

import java.io.Serializable;

/**
 * One push message as the push server sends it. custom_property is a JSON text that PushUtil
 * reads into a Property.
 */
public class PushModel implements Serializable {

    public String title;
    public String content;
    public String custom_property;

    /**
     * What the push asks the app to do: a type and what it applies to.
     */
    public static class Property implements Serializable {
        public int type;
        public Value value;
    }

    /**
     * The target of a push: its id and the kind of content.
     */
    public static class Value implements Serializable {
        public String id;
        public String type;
    }
}
