package com.synerel.vstrip.model.response;

/**
 * 通用的response
 *
 * @param <T>
 */
public class CommonResp<T> extends BaseResponse {

    /**
     * The subclass picks the payload type, e.g. List<LabelInfo> in LableListResp.
     */
    public T data;
}
