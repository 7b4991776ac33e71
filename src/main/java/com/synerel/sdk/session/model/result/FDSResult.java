package com.synerel.sdk.session.model.result;

import com.synerel.sdk.api.BaseResult;
import com.synerel.sdk.session.model.entity.FDSEntity;

/**
 * Reply of the risk-control call.
 */
public class FDSResult extends BaseResult<FDSEntity> {
}
