package app.net;

import androidx.annotation.NonNull;

import io.adjoe.core.net.LogLevel;

/**
 * A breadcrumb at ERROR level whose type is "error".
 */
public final class ErrorEvent extends LogEvent {
    public ErrorEvent(@NonNull String getCategory) {
        super(getCategory, LogLevel.ERROR);
    }

    @NonNull
    @Override
    public String type() {
        return "error";
    }
}
