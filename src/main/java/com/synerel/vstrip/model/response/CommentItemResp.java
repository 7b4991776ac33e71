/*
 * Holds one CommentEntity in data, unlike CommentListResp's counted list.
 */
package com.synerel.vstrip.model.response;

import com.synerel.vstrip.model.entity.CommentEntity;

/**
 * ÆÀÂÛ¶àÌõResp
 *
 */
public class CommentItemResp extends BaseResponse{
	public CommentEntity data;
}
