/*
 * Turns a string response into a parsed result for the callback: it reports 1 with the result when
 * the response is non-null, its d field equals 200 and parsing gives non-null, and 0 with null
 * otherwise, including on failure.
 */
package com.lecloud.http;

import com.a.a.d.k;
import com.lecloud.download.exception.HttpException;

class StringResponseCallback extends com.a.a.d.a.d<String>{

	private final ResultCallback callback;
	final Loader loader;
	StringResponseCallback(Loader loader,ResultCallback callback){
		this.loader=loader;
		this.callback=callback;
	}
	
	@Override
	public void onSuccess(k<String> response) {
		if(response!=null&&response.d==200){
			ResultParser parser = new ResultParser();
			ParsedResult result = parser.parse(response.a);
			if(result!=null){
				callback.onResult(1, result);
				return;
			}
		}
		callback.onResult(0, null);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		callback.onResult(0, null);
	}

}
