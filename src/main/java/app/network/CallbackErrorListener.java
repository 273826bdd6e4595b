/*
 * Turns a Volley error into an ApiCallback error with code -9 and the error's message.
 */
package app.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;


public final class CallbackErrorListener implements Response.ErrorListener {

    public final int type;
    public final ApiCallback listener;

    public CallbackErrorListener(ApiCallback listener, int type) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Both branches do the same thing, so type doesn't change the outcome; the "" + prefix
        // turns a null message into the text "null".
        switch (this.type) {
            case 0:
                this.listener.onError(-9, "" + error.getMessage());
                return;
            default:
                this.listener.onError(-9, "" + error.getMessage());
        }
    }
}
