package com.synerel.vstrip.push;

import android.graphics.Color;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * A pushed message as the push server sends it (one element of the JSON array of a push),
 * plus the jump type and value that NotificationManage reads out of custom_property.
 */
public class HttpPushMessage {

    private String push_id;

    private String group_id;

    /** Kind of message set by the server; also the notification id. */
    private int msg_type;

    private String title;

    private String content;

    /** Notification style, see the STYLE constants of PushMultiStyle. */
    private int cssType;

    /** Time in milliseconds after which the message is dropped; 0 never expires. */
    private long expiredTime;

    /** Time in milliseconds from which the message may be shown. */
    private long showTime;

    /** JSON text {"type": jump type, "value": jump parameter}. */
    private String custom_property;

    private String bg_pic;

    /** Background colour as "#RRGGBB". */
    private String bg_color;

    /** Title colour as "#RRGGBB". */
    private String title_color;

    /** Content colour as "#RRGGBB". */
    private String content_color;

    private SpecialData specialData;

    /** Jump type, from custom_property. */
    private int type;

    /** Jump parameter, from custom_property. */
    private String value;

    /**
     * Extra jump data for jump types that need more than a value.
     */
    public static class SpecialData implements Serializable {
    }

    public String getPush_id() {
        return push_id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public int getCssType() {
        return cssType;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public long getShowTime() {
        return showTime;
    }

    public String getCustom_property() {
        return custom_property;
    }

    public String getBg_pic() {
        return bg_pic;
    }

    public String getBg_color() {
        return bg_color;
    }

    /**
     * @return the title colour, or 0 (no colour) when none or an invalid one is given
     */
    public int getIntTitle_color() {
        return parseColor(title_color);
    }

    /**
     * @return the content colour, or 0 (no colour) when none or an invalid one is given
     */
    public int getIntContent_color() {
        return parseColor(content_color);
    }

    public SpecialData getSpecialData() {
        return specialData;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    private static int parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return 0;
        }
        try {
            return Color.parseColor(color.trim());
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }
}
