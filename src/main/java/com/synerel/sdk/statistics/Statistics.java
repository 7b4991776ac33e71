package com.synerel.sdk.statistics;

import com.synerel.sdk.statistics.param.BaseParam;

import java.util.LinkedList;

/**
 * Local store of the statistics records. Records stay in memory only, and the oldest are dropped
 * beyond MAX_RECORDS; nothing is sent anywhere.
 */
public class Statistics {

    public static final int MAX_RECORDS = 500;

    private static final Statistics sInstance = new Statistics();

    private final LinkedList<BaseParam> records = new LinkedList<BaseParam>();

    public static Statistics getInstance() {
        return sInstance;
    }

    public synchronized void Record(BaseParam param) {
        if (param == null) {
            return;
        }
        records.add(param);
        while (records.size() > MAX_RECORDS) {
            records.removeFirst();
        }
    }
}
