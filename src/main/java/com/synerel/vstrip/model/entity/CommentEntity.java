/*
 * Holder for one comment, its author and its parent comment and parent user fields; counts and
 * creation time are kept as strings.
 */
package com.synerel.vstrip.model.entity;

public class CommentEntity {

	public String commentId;

	public String content;

	public String userId;

	public String userName;

	public String commentCount;

	public String userPhoto;

	public String likeCount;
	
	public String parentId;
	
	public String parentUserId;
	
	public String parentUserName;

	public String created_time;
	
	

}
