package com.jalsalia.vswlx.view.mine.model.entity;

/**
 * Process-wide cache of the logged-in user's profile, filled from the profile replies and by the
 * profile editor. sex is "男" or "女"; headImgPath is the local file of a new head image to
 * upload.
 */
public class UserPersonalInfoCacheBean {
    private static UserPersonalInfoCacheBean instance;

    public String nickname;
    public String headImgUrl;
    public String headImgPath;
    public String birthday;
    public String phonenumber;
    public String sex;
    public String address;
    public String cityid;

    public static synchronized UserPersonalInfoCacheBean getInstance() {
        if (instance == null) {
            instance = new UserPersonalInfoCacheBean();
        }
        return instance;
    }

    /**
     * Forgets every cached value, as after a logout.
     */
    public void clear() {
        nickname = null;
        headImgUrl = null;
        headImgPath = null;
        birthday = null;
        phonenumber = null;
        sex = null;
        address = null;
        cityid = null;
    }
}
