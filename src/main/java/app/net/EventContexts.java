/*
 * Builds device, OS and app context objects from one device-info source and serializes them under
 * the keys "device", "os" and "app". All three are built in the constructor; toJson only converts
 * them.
 */
package app.net;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventContexts implements JsonConvertible {
    public final DeviceInfo device;
    public final OsContext os;
    public final AppContext app;

    /**
     * The source has to suit all three context constructors; OsContext, for one, casts it to
     * DeviceState and throws for any other type.
     */
    public EventContexts(DeviceInfoSource deviceInfo) {
        this.device = new DeviceInfo(deviceInfo);
        this.os = new OsContext(deviceInfo);
        this.app = new AppContext(deviceInfo);
    }

    @NonNull
    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        if (this.device != null) {
            jsonObject.put("device", this.device.toJson());
        }
        if (this.os != null) {
            jsonObject.put("os", this.os.toJson());
        }
        if (this.app != null) {
            jsonObject.put("app", this.app.toJson());
        }
        return jsonObject;

    }
}
