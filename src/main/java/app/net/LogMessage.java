/*
 * Info-level log event whose serialized type switches between "debug" and "info" by an integer
 * flag.
 */
package app.net;

import io.adjoe.core.net.LogLevel;

public final class LogMessage extends LogEvent {
    // 0 = debug, anything else = info
    public final int logType;

    /**
     * The level is always INFO, even when logType 0 makes type() report "debug".
     */
    public LogMessage(String category, int logType) {
        super(category, LogLevel.INFO);
        this.logType = logType;
    }

    @Override
    public String type() {
        switch (this.logType) {
            case 0:
                return "debug";
            default:
                return "info";
        }
    }
}
