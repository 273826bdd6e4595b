package app.network;

/** Holds the callback of a status reply (StatusMessageHandler). */
public final class ResponseHolder {
    public final ApiCallback callback;

    public ResponseHolder(ApiCallback callback) {
        this.callback = callback;
    }
}
