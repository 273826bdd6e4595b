/*
 * Reads the running app's package name, label, version name and version code from the Android
 * context once, at construction. It writes them as a JSON object for an event.
 */
package app.net;

import android.content.Context;
import android.content.pm.PackageInfo;

import androidx.annotation.NonNull;

import io.adjoe.sdk.DeviceState;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app context of an event: package, label and version of the running app.
 */
public final class AppContext implements JsonConvertible {
    public final String identifier;
    public final String name;
    public String version;
    public Long build;

    public AppContext(@NonNull DeviceInfoSource deviceInfo) {
        // Only a DeviceState works here; any other DeviceInfoSource throws ClassCastException.
        Context context = ((DeviceState) deviceInfo).context;
        this.identifier = context.getPackageName();
        this.name = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        // If the package lookup throws, version and build stay null and the object is still built.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(this.identifier, 0);
            this.version = info.versionName;
            this.build = info.getLongVersionCode();
        } catch (Exception ignored) {
        }
    }

    @NonNull
    @Override
    public JSONObject toJson() throws JSONException {
        // putOpt leaves out null values, so a failed lookup drops app_version and app_build, while
        // identifier and name are put each time.
        return new JSONObject()
                .put("app_identifier", this.identifier)
                .put("app_name", this.name)
                .putOpt("app_version", this.version)
                .putOpt("app_build", this.build);
    }
}
