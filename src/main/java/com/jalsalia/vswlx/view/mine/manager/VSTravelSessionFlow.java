/*
 * Sends the session framework's login, registration and password-recovery entry points to this
 * app's own screens, each by starting the matching activity from the given context.
 */
package com.jalsalia.vswlx.view.mine.manager;

import android.content.Context;
import android.content.Intent;

import com.synerel.sdk.session.control.flow.SessionFlow;
import com.jalsalia.vswlx.view.mine.activity.AccountLoginActivity;
import com.jalsalia.vswlx.view.mine.activity.NewAccountFindPasswordActivity;
import com.jalsalia.vswlx.view.mine.activity.NewRegisterActivity;

/**
 * 账户统一跳转工程
 *  
 *
 */
public class VSTravelSessionFlow extends SessionFlow {

    @Override
    public void enterNormalLogin(Context context) {     
    	// No intent flags are added, so each screen opens on top of the caller's task.
    	context.startActivity(new Intent(context, AccountLoginActivity.class));
    }
    
    @Override
    public void enterRegister(Context context) {  
    	context.startActivity(new Intent(context, NewRegisterActivity.class));  
    }
    @Override
    public void enterFindPassword(Context context) {
    	context.startActivity(new Intent(context, NewAccountFindPasswordActivity.class));
    }
    
}
