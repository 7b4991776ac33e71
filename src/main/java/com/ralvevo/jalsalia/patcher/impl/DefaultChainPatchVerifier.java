/*
 * Combines several patch verifiers into one that passes a patch only if every one accepts it,
 * checking them in the order given to the constructor and stopping at the first rejection.
 */
package com.ralvevo.jalsalia.patcher.impl;

import android.content.Context;

import com.ralvevo.jalsalia.patcher.Patch;
import com.ralvevo.jalsalia.patcher.PatchVerifier;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DefaultChainPatchVerifier implements PatchVerifier {

    private List<PatchVerifier> verifiers = new ArrayList<PatchVerifier>(2);

    public DefaultChainPatchVerifier(PatchVerifier... verifiers) {
        Collections.addAll(this.verifiers, verifiers);
    }

    @Override
    public boolean verify(Context context, Patch patch, File patchFile) {
        for (PatchVerifier verifier : verifiers) {
            // Later verifiers are not called once one fails; with no verifiers at all, verify
            // returns true.
            if (!verifier.verify(context, patch, patchFile)) {
                return false;
            }
        }
        return true;
    }
}
