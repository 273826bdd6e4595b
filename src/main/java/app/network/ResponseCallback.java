package app.network;

import org.json.JSONObject;

/** A parsed server reply (JsonReplyListener, ResponseDecryptor) or its error code. */
public interface ResponseCallback {
    void onResponse(JSONObject response);

    void onError(int code, String message);
}
