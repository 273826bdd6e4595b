package app.network;

import com.android.volley.Response;

/** The reply to ScratchRequestSender's request: handed to the sender's callback as a message. */
public final class ResponseListener implements Response.Listener<String> {
    public final ScratchRequestSender sender;
    public final boolean marked;

    public ResponseListener(ScratchRequestSender sender, boolean marked) {
        this.sender = sender;
        this.marked = marked;
    }

    @Override
    public void onResponse(String response) {
        sender.callback.onMessage(response);
    }
}
