package com.synerel.vstrip.model.entity;

/**
 * 用户登录信息类
 */
public class NewUserEntity {

    /**
     * 登录类型 0:自动登录 1:vip用户登录 2:手机登录 3:微信登录
     */
    public int type;
    /**
     * 用户昵称
     */
    public String userName;
    /**
     * 登录状态
     */
    public String tokenId;
    public String tokenSecret;
    /**
     * 微信头像地址
     */
    public String headimgurl;

    /**
     * 用户唯一标识userUnique
     */
    public String userId;

    /**
     * Separate from type, where 0 also means automatic login. Nothing here keeps the two in step.
     */
    public boolean isAuto;
    public long saveTime;
}
