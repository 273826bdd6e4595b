/*
 * Stand-in for the Play Integrity library's error. The library is served, but there this
 * constructor is package-private, and the first commit's code builds the error itself from a code
 * and a cause. It carries the error code of a failed token request.
 */
package com.google.android.play.core.integrity;

public class IntegrityServiceException extends Exception {
    private final int errorCode;

    public IntegrityServiceException(int errorCode, Throwable cause) {
        super("Integrity API error (" + errorCode + ").", cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
