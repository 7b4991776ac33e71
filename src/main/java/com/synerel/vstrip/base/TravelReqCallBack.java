/*
 * Callback that reports a request's result object together with a success flag.
 */
package com.synerel.vstrip.base;

public interface TravelReqCallBack {
    void callBack(Object data, boolean isSucess);
}
