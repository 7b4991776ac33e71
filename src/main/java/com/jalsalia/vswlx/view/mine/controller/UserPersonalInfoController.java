package com.jalsalia.vswlx.view.mine.controller;

import com.jalsalia.vswlx.view.mine.model.Response.UserBaseInfoResponse;
import com.jalsalia.vswlx.view.mine.model.Response.UserPersonalInfoResponse;
import com.jalsalia.vswlx.view.mine.model.entity.UserPersonalInfoCacheBean;

/**
 * Copies the profile replies into UserPersonalInfoCacheBean. A reply without data leaves the
 * cache as it is.
 */
public class UserPersonalInfoController {

    /**
     * Base info: birthday, phone, address, city id and sex ("MALE" becomes "男", "FEMALE" becomes
     * "女"); the nickname is taken only when the cache has none yet.
     */
    public static void parseUserBaseInfo(UserBaseInfoResponse response, UserPersonalInfoCacheBean cacheBean) {
        UserBaseInfoResponse.UserBaseInfo data = response.data;
        if (data == null) {
            return;
        }
        if (cacheBean.nickname == null || cacheBean.nickname.length() == 0) {
            cacheBean.nickname = data.nickName;
        }
        cacheBean.birthday = data.birthday;
        cacheBean.phonenumber = data.mobile;
        cacheBean.address = data.address;
        cacheBean.cityid = data.cityId;
        if ("MALE".equalsIgnoreCase(data.gender)) {
            cacheBean.sex = "男";
        } else if ("FEMALE".equalsIgnoreCase(data.gender)) {
            cacheBean.sex = "女";
        } else {
            cacheBean.sex = null;
        }
    }

    /**
     * Personality data: nickname and head image address.
     */
    public static void parseUserPersonalInfo(UserPersonalInfoResponse response, UserPersonalInfoCacheBean cacheBean) {
        UserPersonalInfoResponse.PersonalInfo data = response.data;
        if (data == null) {
            return;
        }
        cacheBean.nickname = data.nickname;
        cacheBean.headImgUrl = data.avatar;
    }
}
