package app.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A value sent inside an event's data that writes itself as a JSON object.
 */
public interface Sendable {
    JSONObject toJson() throws JSONException;
}
