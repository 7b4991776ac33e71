package com.synerel.standin;

/**
 * A request the stand-in refuses; answered as {"code": code, "msg": message} with HTTP 200, as the app's
 * back end does.
 */
final class ApiError extends RuntimeException {

    private static final long serialVersionUID = 1L;

    final int code;

    ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}
