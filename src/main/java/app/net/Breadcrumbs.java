/*
 * Takes a snapshot of queued log events and serializes it as a JSON object whose "values" array
 * holds each event's own JSON form, in the queue's iteration order.
 */
package app.net;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

public final class Breadcrumbs implements JsonConvertible {
    @NonNull
    public final ArrayList values;

    public Breadcrumbs(ConcurrentLinkedQueue logEvents) {
        this.values = new ArrayList<>();
        // The copy is taken once here, so events added to the queue afterwards are not part of
        // this object.
        this.values.addAll(logEvents);
    }

    @NonNull
    @Override
    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("values", JsonUtils.toJsonArray(this.values));
    }
}
