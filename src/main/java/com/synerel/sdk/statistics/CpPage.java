package com.synerel.sdk.statistics;

import com.synerel.sdk.statistics.param.BaseParam;

/**
 * A page visit: the page name, an optional property (often a JSON text or an id) and an optional
 * origin describing where the user came from. Build it, set what applies, then call enter.
 */
public class CpPage extends BaseParam {

    public String page;

    public String page_property;

    public String page_origin;

    public CpPage(String page) {
        this.page = page;
    }

    public static void property(CpPage page, String property) {
        if (page != null) {
            page.page_property = property;
        }
    }

    public static void setOrigin(String origin, CpPage page) {
        if (page != null) {
            page.page_origin = origin;
        }
    }

    /**
     * Records the visit (with the time the page object was made).
     */
    public static void enter(CpPage page) {
        if (page != null) {
            Statistics.getInstance().Record(page);
        }
    }
}
