/*
 * Log event fixed at ERROR level; it differs from its parent only in serializing its type as
 * "error".
 */
package app.net;

import androidx.annotation.NonNull;

import io.adjoe.core.net.LogLevel;

public final class ErrorEvent extends LogEvent {
    public ErrorEvent(@NonNull String category) {
        super(category, LogLevel.ERROR);
    }

    @NonNull
    @Override
    public String type() {
        return "error";
    }
}
