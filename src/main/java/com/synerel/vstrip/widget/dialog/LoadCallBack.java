/*
 * Callbacks a loader uses to report start, completion, or failure with a code and message.
 */
package com.synerel.vstrip.widget.dialog;

public interface LoadCallBack {
    void onLoadingStart();
    void onLoadingFinish();
    void onLoadFail(int code, String errMsg);
}
