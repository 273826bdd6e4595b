package app.network;

/** Holds the callback of a keyed reply (ResultResponseHandler). */
public final class ResultHolder {
    public final ApiCallback listener;

    public ResultHolder(ApiCallback listener) {
        this.listener = listener;
    }
}
