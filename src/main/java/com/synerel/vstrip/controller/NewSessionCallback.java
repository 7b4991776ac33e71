/*
 * Receives the stored user entity when NewSessionController finishes or short-circuits a
 * useSession request.
 */
package com.synerel.vstrip.controller;

import com.synerel.vstrip.model.entity.NewUserEntity;

/**
 * 调用需要登录接口包裹操作时回调
 */
public interface NewSessionCallback {
	public void callback(NewUserEntity entity);
}
