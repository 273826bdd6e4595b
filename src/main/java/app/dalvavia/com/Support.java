/*
 * Turns the shared notice_screen layout into a message form by showing its input and action
 * button. sendMessage shows a progress dialog, puts the message under PreferenceKeys.keys[25], and
 * asks ServerConfig.loadConfig to call SendRequest back. On result code 1, SendRequest posts to
 * ServerConfig.serverUrl plus path with the user token. Any other code goes straight to onError.
 * Both the reply path and the error path dismiss the progress dialog and show a toast.
 */
package app.dalvavia.com;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import org.json.JSONObject;

import java.util.HashMap;

import app.dalvavia.com.helper.BaseAppCompat;
import app.network.ApiClient;
import app.network.ErrorListener;
import app.network.PreferenceKeys;
import app.network.ResponseCallback;
import app.network.ServerConfig;

import listeners.ClickRouter;
import listeners.NavClickRouter;

/**
 * Support message screen: send (ClickRouter kind 1) posts a message of 20 characters or more once
 * the server config is ready; close finishes it (NavClickRouter kind 3).
 */
public class Support extends BaseAppCompat {
    public EditText messageInput;
    public ProgressDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_screen);
        messageInput = findViewById(R.id.notice_input);
        messageInput.setVisibility(android.view.View.VISIBLE);
        android.widget.Button send = findViewById(R.id.notice_action);
        send.setVisibility(android.view.View.VISIBLE);
        send.setText(R.string.support_send);
        send.setOnClickListener(new ClickRouter(this, 1));
        findViewById(R.id.notice_close).setOnClickListener(new NavClickRouter(this, 3));
        // Built once here and reused for every send; sendMessage shows it and SendRequest
        // dismisses it.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getString(R.string.please_wait));
    }

    /** Sends the message; with clearInput the field is emptied once the server took it. */
    public void sendMessage(String message, Boolean clearInput) {
        loadingDialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put(PreferenceKeys.keys[25], message);
        ServerConfig.loadConfig(this, new SendRequest(this, params, clearInput));
    }

    /** Posts the message once the config is ready; the reply or error is shown as a toast. */
    public static final class SendRequest implements ErrorListener, ResponseCallback {
        /** Masked (hidden): the request path. */
        public static String path;
        public final Support owner;
        public final HashMap<String, String> params;
        /**
         * Unboxed from the Boolean passed to sendMessage.
         */
        public final boolean clearInput;

        public SendRequest(Support owner, HashMap<String, String> params, boolean clearInput) {
            this.owner = owner;
            this.params = params;
            this.clearInput = clearInput;
        }

        @Override
        public void onResult(int code, String message) {
            // Code 1 means the config is ready, and this same object is passed as the listener for
            // the post's reply.
            if (code == 1) {
                ApiClient.post(owner, ServerConfig.serverUrl + path, params, PreferenceKeys.getToken(owner), false, this);
                return;
            }
            // Any other code is reported as an error with the message that loadConfig gave.
            onError(code, message);
        }

        @Override
        public void onResponse(JSONObject response) {
            owner.loadingDialog.dismiss();
            // The input is cleared only after the server replied, so a failed send keeps the typed
            // text for another try.
            if (clearInput) {
                owner.messageInput.setText("");
            }
            // A reply without a "message" field gives an empty toast, since optString returns an
            // empty string.
            Toast.makeText(owner, response.optString("message"), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(int code, String message) {
            owner.loadingDialog.dismiss();
            Toast.makeText(owner, message, Toast.LENGTH_LONG).show();
        }
    }
}
