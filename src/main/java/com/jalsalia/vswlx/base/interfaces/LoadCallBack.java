package com.jalsalia.vswlx.base.interfaces;

/**
 * Something that shows the state of a load: started, finished or failed.
 */
public interface LoadCallBack {

    void onLoadingStart();

    void onLoadingFinish();

    void onLoadFail(int code, String msg);
}
