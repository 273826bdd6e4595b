package app.network;

import org.json.JSONObject;

/** The server's answer to a support-chat message or upload, handed to the chat's callback. */
public final class SendListener implements ResponseCallback {
    public final SupportMessageSender handler;

    public SendListener(SupportMessageSender handler) {
        this.handler = handler;
    }

    @Override
    public void onResponse(JSONObject response) {
        handler.callback.onSuccess(response.toString());
    }

    @Override
    public void onError(int code, String message) {
        handler.callback.onError(code, message);
    }
}
