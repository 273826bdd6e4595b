// Stand-in for the Facebook SDK's error report (renamed, not served): the message, the second it was made, and the file it is saved under.
package app.reports;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReportData {
    public final String message;
    public final Long timestamp;
    public final String fileName;

    public ReportData(String message) {
        this.message = message;
        this.timestamp = System.currentTimeMillis() / 1000;
        this.fileName = "error_log_" + timestamp + ".json";
    }

    @Override
    public String toString() {
        try {
            return new JSONObject().put("error_message", message).put("timestamp", timestamp).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
