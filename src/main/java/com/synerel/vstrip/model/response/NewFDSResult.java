/*
 * Binds NewSessionBaseResult to NewFDSEntity, so data holds one such entity.
 */
package com.synerel.vstrip.model.response;

import com.synerel.vstrip.model.entity.NewFDSEntity;

public class NewFDSResult extends NewSessionBaseResult<NewFDSEntity> {
}
