/*
 * Wraps an already formatted message string and serializes it as an object with a single
 * "formatted" key.
 */
package app.net;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public final class FormattedMessage implements JsonConvertible {
    public FormattedMessage(@NonNull String formatted) {
        this.formatted = formatted;
    }

    @NonNull
    public final String formatted;

    @NonNull
    @Override
    public JSONObject toJson() throws JSONException {
        return new JSONObject()
                .put("formatted", this.formatted);
    }
}
