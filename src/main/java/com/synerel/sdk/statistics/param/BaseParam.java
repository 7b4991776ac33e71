package com.synerel.sdk.statistics.param;

import com.synerel.sdk.statistics.CpClient;
import com.synerel.sdk.statistics.config.CpConfig;

/**
 * One statistics record. The time, the statistics session and the user, place and channel fields
 * of CpConfig are taken when the record is made.
 */
public class BaseParam {

    /**
     * Record time in milliseconds, corrected by CpConfig.time_deviation.
     */
    public long time = System.currentTimeMillis() + CpConfig.time_deviation;

    public String session_id = CpClient.getSessionId();

    public String userid = CpConfig.userid;

    public String vipruid = CpConfig.vipruid;

    public String warehouse = CpConfig.warehouse;

    public String app_source = CpConfig.app_source;

    public String campain_id = CpConfig.campain_id;

    public String location = CpConfig.location;

    public String longitude = CpConfig.longitude;

    public String latitude = CpConfig.latitude;
}
