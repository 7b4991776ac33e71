/*
 * Wraps the Weibo users endpoint for the access token held by AbsOpenAPI; show fetches the token
 * owner's profile asynchronously.
 */
package com.synerel.vstrip.manager;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;
import com.synerel.sdk.session.otherplatform.weibo.AbsOpenAPI;
import com.synerel.sdk.session.otherplatform.weibo.Constants;

public class UsersAPI extends AbsOpenAPI {

	private static final String API_BASE_URL = "https://api.weibo.com/2/users";

	public UsersAPI(Oauth2AccessToken accessToken) {
		super(accessToken);
	}
	
	public void show(Context context,RequestListener listener) {
		
		WeiboParameters params = new WeiboParameters(Constants.APP_KEY);
		// The uid string is parsed as a long, so a non-numeric uid throws NumberFormatException
		// before any request is sent.
		params.put("uid", Long.parseLong(mAccessToken.getUid()));
		requestAsync(context,API_BASE_URL + "/show.json", params, "GET", listener);
	}
	
}
