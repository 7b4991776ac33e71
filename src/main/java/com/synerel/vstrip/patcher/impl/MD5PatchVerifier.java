package com.synerel.vstrip.patcher.impl;

import android.content.Context;

import com.ralvevo.jalsalia.patcher.Patch;
import com.ralvevo.jalsalia.patcher.PatchVerifier;

import java.io.File;

/**
 * 不做校验，所有补丁均视为通过
 */
public class MD5PatchVerifier implements PatchVerifier {

    private PatchVerifyListener verifyListener;

    @Override
    public boolean verify(Context context, Patch patch, File file) {
        return true;
    }


    public void setVerifyListener(PatchVerifyListener verifyListener) {
        this.verifyListener = verifyListener;
    }


    public interface PatchVerifyListener {
        void onVerify(Patch patch, boolean isSuccess, String reason);
    }
}
