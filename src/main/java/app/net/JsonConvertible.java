package app.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A part of a Sentry event that writes itself as a JSON object.
 */
public interface JsonConvertible {
    JSONObject toJson() throws JSONException;
}
