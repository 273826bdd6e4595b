/*
 * Keeps the 10 most recent log records in a queue and, for errors and fatals, sends a SentryEvent
 * built from that queue and the DeviceState. Every logging method first checks enabledLevels.
 * Error, fatal and plain messages only need it to be non-blank, while debug, info and warn also
 * need their level name inside it. Debug, info, warn and plain messages are only queued, so they
 * reach JsonUtils.sendEvent only inside a later error or fatal event.
 */
package app.net;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.adjoe.core.net.LogLevel;
import io.adjoe.sdk.DeviceState;

import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class AdjoeLogger implements Logger {
    /**
     * Substring-matched in isEnabled; when blank, each logging method returns before doing
     * anything.
     */
    public final String enabledLevels;
    public final DeviceInfoSource source;
    @NonNull
    public final String tag;
    @NonNull
    public final ConcurrentLinkedQueue<LogEvent> pending = new ConcurrentLinkedQueue<>();

    public AdjoeLogger(@NonNull DeviceState deviceState, String enabledLevels) {
        this.source = deviceState;
        this.tag = "Adjoe";
        this.enabledLevels = enabledLevels;
    }

    // Keeps only the 10 most recent events.
    public final void enqueue(@NonNull LogEvent logEvent) {
        // Drops the oldest entry first, e.g. with 10 queued the next call removes the first one
        // and the size stays 10.
        if (this.pending.size() >= 10) {
            this.pending.poll();
        }
        this.pending.add(logEvent);
    }

    /**
     * A non-null throwable appends " - " and its toString to the queued message, and the map
     * becomes both event data and SentryEvent tags. Only a blank enabledLevels stops it; the given
     * level is not checked against it.
     */
    public final void log(String category, String message, Throwable throwable, @NonNull LogLevel level, @Nullable HashMap map) {
        if (JsonUtils.isBlank(this.enabledLevels)) {
            return;
        }
        StringBuilder sb = new StringBuilder(message);
        if (throwable != null) {
            sb.append(" - ");
            sb.append(throwable.toString());
        }
        // Normalizes the category, e.g. " Net Work " becomes "net.work"; a null category throws
        // here.
        LogEvent errorEvent = new ErrorEvent(category.trim().toLowerCase(Locale.ROOT).replaceAll("\\s", "."));
        errorEvent.message = sb.toString();
        errorEvent.addData(map);
        // Queued before the SentryEvent is built, so the pending queue handed to it already
        // contains this event.
        enqueue(errorEvent);
        // The FormattedMessage gets the bare message, without the throwable text added above.
        SentryEvent sentryEvent = new SentryEvent(this.source, level, this.pending, new FormattedMessage(message), throwable);
        if (map != null) {
            sentryEvent.defaultTags.putAll(map);
        }
        JsonUtils.sendEvent(sentryEvent);
    }

    /**
     * Sends a FATAL event with a fixed message under the category "adjoe"; a non-null map is used
     * as in log.
     */
    public final void logFatal(HashMap map) {
        if (JsonUtils.isBlank(this.enabledLevels)) {
            return;
        }
        LogLevel level = LogLevel.FATAL;
        LogEvent logEvent = new LogEvent("Adjoe".toLowerCase(Locale.ROOT).replaceAll("\\s", "."), level);
        logEvent.message = "Method DatabaseContentProvider.insert is not implemented";
        logEvent.addData(map);
        enqueue(logEvent);
        SentryEvent sentryEvent = new SentryEvent(this.source, level, this.pending, new FormattedMessage("Method DatabaseContentProvider.insert is not implemented"), null);
        if (map != null) {
            sentryEvent.defaultTags.putAll(map);
        }
        JsonUtils.sendEvent(sentryEvent);
    }

    @Override
    public final void captureError(String category, String message, Throwable throwable) {
        log(category, message, throwable, LogLevel.ERROR, null);
    }

    @Override
    public final void captureErrorMessage(@NonNull String category, @NonNull String message) {
        log(category, message, null, LogLevel.ERROR, null);
    }

    @Override
    public final void captureMessage(String message) {
        if (JsonUtils.isBlank(this.enabledLevels)) {
            return;
        }
        // Uses the tag field as category and the same level code 1 that infoMessage passes,
        // without any level check.
        LogMessage logMessage = new LogMessage(this.tag.trim().toLowerCase(Locale.ROOT).replaceAll("\\s", "."), 1);
        logMessage.message = message;
        enqueue(logMessage);
    }

    @Override
    public final void debugException(String message, Exception exception) {
        if (!isEnabled(LogLevel.DEBUG)) {
            return;
        }
        // Drops messages that begin with "JSONObject", e.g. "JSONObject text" is never queued.
        if (message != null && message.startsWith("JSONObject")) {
            return;
        }
        LogMessage logMessage = new LogMessage("Adjoe".toLowerCase(Locale.ROOT).replaceAll("\\s", "."), 0);
        // A null exception makes exception.toString() throw NullPointerException here.
        logMessage.message = androidx.browser.browseractions.b_2.d(message, " - ").append(exception.toString()).toString();
        enqueue(logMessage);
    }

    @Override
    public final void debugMessage(@NonNull String category, @NonNull String message) {
        if (!isEnabled(LogLevel.DEBUG)) {
            return;
        }
        if (message != null && message.startsWith("JSONObject")) {
            return;
        }
        LogMessage logMessage = new LogMessage(category.trim().toLowerCase(Locale.ROOT).replaceAll("\\s", "."), 0);
        logMessage.message = message;
        enqueue(logMessage);
    }

    @Override
    public final void flush() {
        // Sends the fixed FATAL event from logFatal without tags; the pending queue is not
        // cleared.
        logFatal(null);
    }

    @Override
    public final void infoMessage(@NonNull String category, @NonNull String message) {
        if (!isEnabled(LogLevel.INFO)) {
            return;
        }
        LogMessage logMessage = new LogMessage(category.trim().toLowerCase(Locale.ROOT).replaceAll("\\s", "."), 1);
        logMessage.message = message;
        enqueue(logMessage);
    }

    @Override
    public final void warnWithMessage(@NonNull String category, @NonNull String message) {
        LogLevel level = LogLevel.WARN;
        if (!isEnabled(level)) {
            return;
        }
        // Warnings are queued as LogEvent with the WARN level, while debug and info use
        // LogMessage.
        LogEvent logEvent = new LogEvent(category.trim().toLowerCase(Locale.ROOT).replaceAll("\\s", "."), level);
        logEvent.message = message;
        enqueue(logEvent);
    }

    @Override
    public final void warnWithThrowable(String category, Throwable throwable) {
        LogLevel level = LogLevel.WARN;
        if (!isEnabled(level)) {
            return;
        }
        LogEvent logEvent = new LogEvent(category.trim().toLowerCase(Locale.ROOT).replaceAll("\\s", "."), level);
        // A null throwable throws NullPointerException here once the level check has passed.
        logEvent.message = throwable.toString();
        enqueue(logEvent);
    }

    @Override
    public final void warnWithThrowableAndMessage(String category, String message, Throwable throwable) {
        LogLevel level = LogLevel.WARN;
        if (!isEnabled(level)) {
            return;
        }
        LogEvent logEvent = new LogEvent(category.trim().toLowerCase(Locale.ROOT).replaceAll("\\s", "."), level);
        logEvent.message = androidx.browser.browseractions.b_2.d(message, " - ").append(throwable.toString()).toString();
        enqueue(logEvent);
    }

    @Override
    @NonNull
    public final SentryLogger withScope(LogTag logTag) {
        return new SentryLogger(this, logTag);
    }

    public final boolean isEnabled(LogLevel level) {
        // A plain substring test: if WARN's toString is "WARN", the value "WARN,ERROR" enables it,
        // and so does any string that contains it.
        return !JsonUtils.isBlank(this.enabledLevels) && this.enabledLevels.contains(level.toString());
    }
}
