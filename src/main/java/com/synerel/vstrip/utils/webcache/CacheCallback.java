package com.synerel.vstrip.utils.webcache;

import java.io.InputStream;

/**
 * The stream may be returned as is, wrapped, or replaced.
 */
public interface CacheCallback {

	/**
	 * 返回InputStream, 拦截本次请求; 返回null, 继续发送请求.
	 * 
	 * @param stream
	 * @param url
	 * @param mimeType
	 * @return
	 */
	public InputStream shouldTransformResponse(InputStream stream, String url, String mimeType);
}
