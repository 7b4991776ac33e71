// Stand-in for the taobao hot-patch library's com.taobao.patch.PatchResult (hot patch).
package com.taobao.patch;

/**
 * The outcome of loading a patch.
 */
public class PatchResult {

    private final boolean mSuccess;
    private final int mErrorCode;
    private final String mErrorInfo;

    public PatchResult(boolean success, int errorCode, String errorInfo) {
        mSuccess = success;
        mErrorCode = errorCode;
        mErrorInfo = errorInfo;
    }

    public boolean isSuccess() {
        return mSuccess;
    }

    public int getErrocode() {
        return mErrorCode;
    }

    public String getErrorInfo() {
        return mErrorInfo;
    }
}
