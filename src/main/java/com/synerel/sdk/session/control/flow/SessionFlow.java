package com.synerel.sdk.session.control.flow;

import android.content.Context;
import android.content.Intent;

/**
 * Where the account pages open. The default sign-in page is the one the app declares for the
 * "com.synerel.vstrip.Login" action; register and find-password have no default page and are
 * left to a host flow.
 */
public class SessionFlow {

    public static final String ACTION_LOGIN = "com.synerel.vstrip.Login";

    public void enterNormalLogin(Context context) {
        Intent intent = new Intent(ACTION_LOGIN);
        context.startActivity(intent);
    }

    public void enterRegister(Context context) {
    }

    public void enterFindPassword(Context context) {
    }
}
