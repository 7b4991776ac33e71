package com.synerel.sdk.api;

/**
 * Common body of an API reply: a result code (200 means success), a message and the payload.
 */
public class BaseResult<T> {

    public int code;

    public String msg;

    public T data;
}
