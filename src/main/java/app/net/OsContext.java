/*
 * Captures OS details at construction and serializes each one only when present, always with name
 * "Android". The details are the Android release, the build ID, the kernel version from the
 * os.version system property, and the rooted flag from the device state.
 */
package app.net;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.adjoe.sdk.DeviceState;

import org.json.JSONException;
import org.json.JSONObject;

public final class OsContext implements JsonConvertible {
    @Nullable
    public final String version;
    @Nullable
    public final String build;
    @Nullable
    public final String kernelVersion;
    @Nullable
    public final Boolean rooted;

    public OsContext(@NonNull DeviceInfoSource deviceInfo) {
        this.version = Build.VERSION.RELEASE;
        this.build = Build.ID;
        String systemOsVersion = null;
        try {
            // If reading the property throws, for example with a SecurityException, kernelVersion
            // stays null and is left out of the JSON.
            systemOsVersion = System.getProperty("os.version");
        } catch (Exception ignored) {
        }
        this.kernelVersion = systemOsVersion;
        // Casts the source to DeviceState, so any other DeviceInfoSource throws ClassCastException
        // here.
        this.rooted = ((DeviceState) deviceInfo).rooted;
    }

    @NonNull
    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        if (!JsonUtils.isBlank("Android")) {
            jsonObject.put("name", "Android");
        }
        if (!JsonUtils.isBlank(this.version)) {
            jsonObject.put("version", this.version);
        }
        if (!JsonUtils.isBlank(this.build)) {
            jsonObject.put("build", this.build);
        }
        if (!JsonUtils.isBlank(this.kernelVersion)) {
            jsonObject.put("kernel_version", this.kernelVersion);
        }
        // rooted is a boxed Boolean; null omits the key rather than writing false.
        if (this.rooted != null) {
            jsonObject.put("rooted",this.rooted.booleanValue());
        }

        return jsonObject;
    }
}
