package com.synerel.sdk.session.model.entity;

/**
 * The signed-in user as the SDK keeps it: identity, the token pair sent with requests, how the
 * user signed in (type) and when the record was saved.
 */
public class UserEntity {

    /**
     * 登录类型 100:临时账号 1000:注册 2000:普通登录 3000:微信登录 4000:微博登录
     */
    private int type;

    private String userId;

    private String userName;

    private String userToken;

    private String userSecret;

    /**
     * 是否自动登录
     */
    private boolean auto;

    private long saveTime;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getUserSecret() {
        return userSecret;
    }

    public void setUserSecret(String userSecret) {
        this.userSecret = userSecret;
    }

    public boolean isAuto() {
        return auto;
    }

    public void setAuto(boolean auto) {
        this.auto = auto;
    }

    public long getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }
}
