package app.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Reply and error listener of the fire-and-forget requests. Kind 0 hands a failure on to its
 * sender (ScratchRequestSender), kind 3 to its reply handler (VolleyRequestHandler); other kinds
 * drop it.
 */
public final class ErrorListenerAdapter implements Response.Listener<String>, Response.ErrorListener {
    public final Object owner;
    public final int kind;

    public ErrorListenerAdapter(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onResponse(String response) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (kind == 0) {
            ((ErrorListener) owner).onError(-9, ServerConfig.cleanText(error.getMessage()));
        } else if (kind == 3) {
            ((ResponseCallback) owner).onError(-9, ServerConfig.cleanText(error.getMessage()));
        }
    }
}
