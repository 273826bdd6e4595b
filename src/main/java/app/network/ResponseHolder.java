package app.network;

/** Holds the callback of a status reply (ResponseHandler2). */
public final class ResponseHolder {
    public final ApiCallback callback;

    public ResponseHolder(ApiCallback callback) {
        this.callback = callback;
    }
}
