package com.synerel.sdk.session.control.callback;

import com.synerel.sdk.session.model.entity.UserEntity;

/**
 * 调用需要登录的操作时的回调
 */
public interface SessionCallback {

    /**
     * Receives the stored user when the sign-in page closes or a sign-in succeeds; the user may
     * still be signed out, so callers check Session.isLogin().
     */
    void callback(UserEntity userEntity);
}
