/*
 * Binds NewSessionBaseResult to NewUserEntity, so data holds one user entity.
 */
package com.synerel.vstrip.model.response;

import com.synerel.vstrip.model.entity.NewUserEntity;

public class NewSessionResult extends NewSessionBaseResult<NewUserEntity>{
}
