package app.network;

/** Holds the callback of a keyed reply (ResultResponseHandler). */
public final class ResultHolder2 {
    public final ApiCallback listener;

    public ResultHolder2(ApiCallback listener) {
        this.listener = listener;
    }
}
