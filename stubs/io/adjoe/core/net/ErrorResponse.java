/*
 * Stand-in: the adjoe SDK's network error (the SDK is not served), with the HTTP code and the
 * error body when a response came. Also stands for its scrambled name io.adjoe.core.net.k_2.
 */
package io.adjoe.core.net;

public class ErrorResponse extends Exception {
    public final int code;
    public final String body;

    public ErrorResponse(String message) {
        this(message, null, -998);
    }

    public ErrorResponse(String message, int code) {
        this(message, null, code);
    }

    public ErrorResponse(String message, String body, int code) {
        super(message);
        this.body = body;
        this.code = code;
    }

    public ErrorResponse(String message, Throwable cause) {
        super(message, cause);
        this.body = null;
        this.code = -998;
    }

    @Override
    public String toString() {
        return "ErrorResponse{code=" + this.code + ", message=" + getMessage() + ", body=" + this.body
                + (getCause() != null ? ", cause=" + getCause() : "") + '}';
    }
}
