/*
 * Wraps a VersionResult whose fields are private and reached through accessors.
 */
package com.synerel.vstrip.model.response;

/**
 *
 * 版本信息的响应结果
 */
public class VersionRespResult extends BaseResponse {


    public VersionResult data;
}
