/*
 * Stand-in: the VeldaVex offer SDK's error (the SDK is not served), with its code and level.
 */
package com.veldavex.sdk.exception;

public class OTException extends Exception {
    public final int code;
    public final ErrorLevel level;

    public OTException(int code, String message, ErrorLevel level) {
        super(message);
        this.code = code;
        this.level = level;
    }
}
