/*
 * A generic envelope that parallels BaseResponse without extending it: code, msg and a typed data
 * field, none with defaults.
 */
package com.synerel.vstrip.model.response;

import java.io.Serializable;

/**
 * session 公共提交数据格式
 */
public class NewSessionBaseResult<T> implements Serializable {
    private static final long serialVersionUID = 1L;
    /** 返回的业务状态码*/
    public int code;
    /** 返回的提示信息*/
    public String msg;
    public T data;
}
