/*
 * Holds the outcome of one HTTP call: the status code, body text on success, or an ErrorResponse
 * on failure. isSuccess accepts only 200 to 299, so the -998 code used for exceptions counts as
 * failure.
 */
package app.net;

import androidx.annotation.Nullable;

import io.adjoe.core.net.ErrorResponse;

public final class NetResult {
    public final int code;
    @Nullable
    public final ErrorResponse errorResponse;
    @Nullable
    public final String response;

    public NetResult(int code, @Nullable String response, @Nullable ErrorResponse errorResponse) {
        this.code = code;
        this.response = response;
        this.errorResponse = errorResponse;
    }

    public final boolean isSuccess() {
        return this.code >= 200 && this.code < 300;
    }

    @Override
    public final String toString() {
        return "Result{code=" + this.code + ", response='" + this.response + "', errorResponse=" + this.errorResponse + ", headers=" + ((String) null) + '}';
    }
}
