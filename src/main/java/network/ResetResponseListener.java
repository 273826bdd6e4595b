package network;

import com.android.volley.Response;

import org.json.JSONObject;

import app.dalvavia.com.account.Login;

/** The answer of the password reset request: its message goes to the reset form. */
public final class ResetResponseListener implements Response.Listener<JSONObject> {
    public final Login.LoginDismissAction action;

    public ResetResponseListener(Login.LoginDismissAction action) {
        this.action = action;
    }

    @Override
    public void onResponse(JSONObject response) {
        action.onSuccess(response.optString("message"));
    }
}
