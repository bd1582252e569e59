/*
 * Carries the server's error code beside its message. The message also goes to IOException, so
 * getMessage() and getErrorMsg() match, and a converter may throw this from convert().
 */
package com.lorrivia.rentrentbike.network;

import java.io.IOException;

/**
 * A failed call: the server's code and message, or a network or parse failure with a readable message.
 */
public class ApiException extends IOException {
    private final String code;
    private final String errorMsg;

    public ApiException(String code, String msg) {
        super(msg);
        this.code = code;
        this.errorMsg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
