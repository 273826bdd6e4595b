/*
 * Describes the reporting library with a fixed name and version, serialized as an event's "sdk"
 * object.
 */
package app.net;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public final class SdkInfo implements JsonConvertible {

    public SdkInfo() {
    }

    @NonNull
    @Override
    public JSONObject toJson() throws JSONException {
        return new JSONObject()
                .put("name", "nimbo.java.android")
                .put("version", "1.0.0");
    }
}
