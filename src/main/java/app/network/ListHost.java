package app.network;

/** Holds the callback of a two-field list reply (ListResponseHandler). */
public final class ListHost {
    public final ApiCallback callback;

    public ListHost(ApiCallback callback) {
        this.callback = callback;
    }
}
