/*
 * Identifies the reporting user from two strings in the device state's storage and serializes them
 * as "id" and "username", followed by any extra properties.
 */
package app.net;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.adjoe.sdk.DeviceState;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class User implements JsonConvertible {
    @NonNull
    public final HashMap extras = new HashMap<>();
    @NonNull
    public final String username;
    @Nullable
    public final String id;

    public User(@NonNull DeviceInfoSource deviceInfo) {
        DeviceState deviceState = (DeviceState) deviceInfo;
        // Both reads fall back to "unknown" when no value is stored; the source must be a
        // DeviceState or the cast throws.
        this.id = deviceState.storage.getString("f", "unknown");
        this.username = deviceState.storage.getString("c", "unknown");
    }

    @NonNull
    @Override
    public JSONObject toJson() throws JSONException {


        JSONObject jsonObject = new JSONObject()
                .put("id", this.id)
                .put("username", this.username);
        // Extras are written after id and username, so an extra keyed "id" or "username" replaces
        // them; keys must be Strings or the cast throws.
        for (Map.Entry extraProperty: (Set<Map.Entry>) this.extras.entrySet()){
            jsonObject.put((String) extraProperty.getKey(), extraProperty.getValue());
        }


        return jsonObject;
    }

}
