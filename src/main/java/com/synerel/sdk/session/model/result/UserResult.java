package com.synerel.sdk.session.model.result;

import com.synerel.sdk.api.BaseResult;
import com.synerel.sdk.session.model.entity.UserEntity;

/**
 * Reply of register and sign-in calls: the signed-in user.
 */
public class UserResult extends BaseResult<UserEntity> {
}
