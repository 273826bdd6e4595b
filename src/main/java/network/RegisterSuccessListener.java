package network;

import com.android.volley.Response;

import org.json.JSONObject;

import app.dalvavia.com.account.Register;
import app.network.ApiCallback;
import app.network.ProfileResponseHandler;
import app.network.ProfileSink;

/**
 * The answer of the register request: ProfileResponseHandler keeps the session it carries and
 * tells the callback; key is the stored key the request was signed with.
 */
public final class RegisterSuccessListener implements Response.Listener<JSONObject> {
    public final Register register;
    public final String key;
    public final ApiCallback callback;

    public RegisterSuccessListener(Register register, String key, ApiCallback callback) {
        this.register = register;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        new ProfileResponseHandler(new ProfileSink(register, callback)).onResponse(response);
    }
}
