package app.network;

import com.android.volley.Response;

import org.json.JSONObject;

/** The reply of a PPV reward request (PpvRequest). */
public interface PpvListener extends Response.Listener<JSONObject> {
}
