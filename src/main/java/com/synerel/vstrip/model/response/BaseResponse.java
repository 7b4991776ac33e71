/*
 * Shared status envelope with code defaulting to 0 and msg to an empty string; subclasses inherit
 * its Serializable.
 */
package com.synerel.vstrip.model.response;

import java.io.Serializable;

public class BaseResponse implements Serializable {
    public int code = 0;
    public String msg = "";

}
