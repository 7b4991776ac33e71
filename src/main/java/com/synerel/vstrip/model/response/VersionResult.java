/*
 * Holds version info in private fields exposed through getter and setter pairs that store and
 * return values unchanged, with no validation or conversion. version_code is kept as a String, and
 * update_type is an int that reads zero until set.
 */
package com.synerel.vstrip.model.response;

import java.io.Serializable;

/**
 * 封装版本信息
 */
public class VersionResult implements Serializable {

    /**
     * 版本信息页面的URL
     */
    private String official_address;


    /**
     * 应用的下载地址
     */
    private String download_address;

    /**
     * 版本号
     */
    private String version_code;

    /**
     * 版本的描述信息
     */
    private String update_info;


    /**
     *  更新类型
     * */
    private int update_type;

    public String getOfficial_address() {
        return official_address;
    }

    /**
     * Accepts null without a check, and the getter then returns null.
     */
    public void setOfficial_address(String official_address) {
        this.official_address = official_address;
    }

    public String getDownload_address() {
        return download_address;
    }

    public void setDownload_address(String download_address) {
        this.download_address = download_address;
    }

    /**
     * The value is text, so the String "10" sorts before "9"; parse it before comparing versions.
     */
    public String getVersion_code() {
        return version_code;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }

    public String getUpdate_info() {
        return update_info;
    }

    public void setUpdate_info(String update_info) {
        this.update_info = update_info;
    }

    /**
     * Returns zero when the setter was never called, because an unassigned int field defaults to
     * zero.
     */
    public int getUpdate_type() {
        return update_type;
    }

    public void setUpdate_type(int update_type) {
        this.update_type = update_type;
    }
}
