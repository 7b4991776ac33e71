package com.synerel.sdk.statistics;

import com.synerel.sdk.statistics.param.BaseParam;

/**
 * An event: a name and an optional property text (often JSON).
 */
public class CpEvent extends BaseParam {

    public String event;

    public String event_property;

    private CpEvent(String event, String property) {
        this.event = event;
        this.event_property = property;
    }

    public static void trig(String event) {
        trig(event, null);
    }

    /**
     * Records the event now. A null name records nothing.
     */
    public static void trig(String event, String property) {
        if (event != null) {
            Statistics.getInstance().Record(new CpEvent(event, property));
        }
    }
}
