/*
 * Loading lifecycle callbacks that LoadingLayout maps onto its progress and error overlays.
 */
package com.synerel.vstrip.widget;

public interface LoadCallBack {

    /** 开始加载 */
    void onLoadingStart();

    /** 加载结束 */
    void onLoadingFinish();

    /** 加载失败，errorCode错误返回码，error错误信息 */
    void onLoadFail(int errorCode, String error);

}
