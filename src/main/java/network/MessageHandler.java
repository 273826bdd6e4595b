package network;

import app.network.ErrorListener;

/** Passes a request's failure message on to its listener as code 0 (integrity.MultiCallback.onMessage). */
public final class MessageHandler {
    public final ErrorListener listener;

    public MessageHandler(ErrorListener listener) {
        this.listener = listener;
    }
}
