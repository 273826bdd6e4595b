/*
 * Base log record holding a category, level, optional message, free-form data map and creation
 * time in whole seconds. It serializes to a JSON object whose "type" comes from the overridable
 * type(). Callers set message and call addData before the event is converted.
 */
package app.net;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.adjoe.core.net.LogLevel;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LogEvent implements JsonConvertible {
    @NonNull
    public final LogLevel level;
    @Nullable
    public String message;
    @NonNull
    public final String category;
    public final long timestamp;
    /**
     * Mutable map filled by addData; it is serialized only when it holds entries.
     */
    @NonNull
    public final HashMap data = new HashMap<>();

    public LogEvent(@NonNull String category, @NonNull LogLevel level) {
        // Dividing milliseconds by 1000 truncates to seconds, e.g. 12345 ms becomes 12.
        this.timestamp = (System.currentTimeMillis() / 1000);
        this.category = category;
        this.level = level;
    }

    @NonNull
    public String type() {
        return "default";
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // "data" starts as JSON null so the key is always present; the step below replaces it only
        // when the map has entries.
        JSONObject jsonLog = new JSONObject()
                .put("type", type())
                .put("category", this.category)
                .put("timestamp", this.timestamp)
                .put("data", JSONObject.NULL);


        // A null or empty message leaves the key out.
        if (!JsonUtils.isBlank(this.message)) {
            jsonLog.put("message", this.message);
        }
        if (!(this.data == null || this.data.isEmpty())) {
            jsonLog.put("data", JsonUtils.toJsonObject(this.data));
        }
        if (this.level != null) {
            jsonLog.put("level", this.level.toString());
        }
        return jsonLog;
    }

    /**
     * Copies every entry of extraData into data and overwrites entries with the same key; a null
     * argument is ignored.
     */
    public final void addData(HashMap extraData){
        if (extraData != null) {
            this.data.putAll(extraData);
        }
    }
}
