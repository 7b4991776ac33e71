// Stand-in for the Weibo SDK's com.sina.weibo.sdk.auth.AuthInfo (sign-in).
package com.sina.weibo.sdk.auth;

import android.content.Context;

/**
 * The app's Weibo registration used to sign in. Nothing is kept: sign-in never reaches Weibo.
 */
public class AuthInfo {

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
