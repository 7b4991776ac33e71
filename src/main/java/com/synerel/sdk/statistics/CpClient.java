package com.synerel.sdk.statistics;

import com.synerel.sdk.statistics.config.CpConfig;

import java.util.UUID;

/**
 * Starts a statistics session. Records made afterwards carry its id; records made before carry
 * none.
 */
public class CpClient {

    private static String sSessionId;

    /**
     * Opens a new session and records the "start" event.
     */
    public static void start() {
        sSessionId = UUID.randomUUID().toString();
        CpEvent.trig(CpConfig.event_prefix + "start");
    }

    /**
     * @return the id of the current session, or null before start
     */
    public static String getSessionId() {
        return sSessionId;
    }
}
