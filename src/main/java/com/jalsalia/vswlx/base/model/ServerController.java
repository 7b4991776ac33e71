package com.jalsalia.vswlx.base.model;

import android.app.Activity;
import android.content.Context;

import com.jalsalia.vswlx.base.interfaces.DefaultServerInterface;
import com.jalsalia.vswlx.base.widget.CustomProgressDialog;

/**
 * Carries one request's life from the manager that sends it to the screen that asked: the
 * manager calls businessStart, then businessSuccess or businessFail, and the controller shows and
 * closes the progress dialog and passes the outcome to the callback.
 */
public class ServerController {

    private Context mContext;
    private boolean bShowProcess = false;
    private DefaultServerInterface mCallBackInterface;
    private CustomProgressDialog mProgressDialog;

    public ServerController(Context context) {
        mContext = context;
    }

    /**
     * With true, a progress dialog is shown from businessStart until the outcome arrives. It is
     * shown only when the context is a running activity.
     */
    public ServerController setbShowProcess(boolean bShowProcess) {
        this.bShowProcess = bShowProcess;
        return this;
    }

    public ServerController setCallBackInterface(DefaultServerInterface callBackInterface) {
        mCallBackInterface = callBackInterface;
        return this;
    }

    public void businessStart() {
        if (bShowProcess && mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            if (mProgressDialog == null) {
                mProgressDialog = CustomProgressDialog.getInstance(mContext);
            }
            mProgressDialog.onLoadingStart();
        }
    }

    public void businessSuccess() {
        closeProgress();
        if (mCallBackInterface != null) {
            mCallBackInterface.businessSuccess();
        }
    }

    public void businessFail(ServerErrorResult errorResult) {
        closeProgress();
        if (mCallBackInterface != null) {
            mCallBackInterface.businessFail(errorResult);
        }
    }

    private void closeProgress() {
        if (mProgressDialog != null && !((Activity) mContext).isFinishing()) {
            mProgressDialog.onLoadingFinish();
        }
    }
}
