package com.synerel.vstrip.patcher.impl;

import android.content.Context;

import com.ralvevo.jalsalia.patcher.Patch;
import com.ralvevo.jalsalia.patcher.PatchVerifier;

import java.io.File;

public class SignaturePatchVerifier implements PatchVerifier {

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
