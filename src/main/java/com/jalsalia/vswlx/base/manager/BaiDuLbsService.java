package com.jalsalia.vswlx.base.manager;

import android.content.Context;

import com.jalsalia.vswlx.base.model.LocationCityModel;

/**
 * Locates the user's city for the module. The Baidu location client it is built for is not part
 * of this build, so no location is ever delivered and the callback is never called.
 */
public class BaiDuLbsService {

    /**
     * Told the located city.
     */
    public interface LocationNotify {
        void notify(LocationCityModel cityModel);
    }

    private static BaiDuLbsService sInstance = new BaiDuLbsService();

    private BaiDuLbsService() {
    }

    public static BaiDuLbsService getInstance() {
        return sInstance;
    }

    public void init(Context context) {
    }

    public void setCallBack(LocationNotify callBack) {
    }

    public void stopTravelLoacation() {
    }

}
