/*
 * Volley error listener that passes any request error to the support message sender's callback, as
 * code -9 with the cleaned error message.
 */
package handlers;

import app.network.ServerConfig;
import app.network.SupportMessageSender;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** Volley error listener; kind 4 reports a failed support-chat upload to SupportMessageSender's callback. */
public final class UploadErrorListener implements Response.ErrorListener {
    /**
     * Cast to SupportMessageSender on every error, so an owner of any other class throws
     * ClassCastException.
     */
    public final Object owner;
    public final int kind;

    public UploadErrorListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ((SupportMessageSender) owner).callback.onError(-9, ServerConfig.cleanText(error.getMessage()));
    }
}
