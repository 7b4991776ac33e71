package com.jalsalia.vswlx.base.network;

import java.io.Serializable;

/**
 * Base of the module's responses: the server's result code and message.
 */
public class BaseResponse implements Serializable {

    public int code = 0;

    public String msg = "";
}
