/* Stand-in for the SDK's relocated copy of NoHttp's Response (not served by the registry). */
package com.alrebex.rcommonlib.nohttp.rest;

public class Response<T> {
    private final int code;
    private final T result;
    private final Exception exception;

    public Response(int code, T result, Exception exception) {
        this.code = code;
        this.result = result;
        this.exception = exception;
    }

    public T get() { return result; }

    public int responseCode() { return code; }

    public Exception getException() { return exception; }

    public boolean isSucceed() { return exception == null && code >= 200 && code < 300; }
}
