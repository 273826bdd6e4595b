/*
 * Logger front end that binds a scope of tags to a client logger. Warn, info and debug methods
 * first check the client's level and build a LogEvent or LogMessage with a normalized category,
 * the message and the scope's tags as data. They then enqueue that event on the client. Error and
 * generic capture methods skip that path and pass category, message, cause, level and scope map
 * straight to client.log. withScope returns a new logger on the same client with merged tags.
 */
package app.net;

import androidx.annotation.NonNull;

import io.adjoe.core.net.LogLevel;

import java.util.HashMap;
import java.util.Locale;

public final class SentryLogger implements app.net.Logger {
    /**
     * Shared by every logger derived through withScope.
     */
    @NonNull
    public final AdjoeLogger client;
    @NonNull
    public final LogTag scope;

    public SentryLogger(@NonNull Logger baseLogger, LogTag logTag) {
        // baseLogger must be an AdjoeLogger, or the cast throws. A null cast result still reaches
        // the explicit null check.
        AdjoeLogger logger= (AdjoeLogger)baseLogger;
        if (logger == null) {
            throw new NullPointerException();
        }
        this.client = logger;
        // Wraps logTag in a new LogTag instance; its toMap() becomes the data of every event this
        // logger builds.
        this.scope = new LogTag(logTag);
    }

    @Override
    public void captureMessage(String message) {
        // Unlike the other methods, this one gates on the client's enabledLevels string being
        // non-empty rather than on isEnabled, and uses the client's own tag as the category.
        HashMap extraData = this.scope.toMap();
        if (!JsonUtils.isBlank(this.client.enabledLevels)) {
            // The category normalization used throughout is trim, lowercase with Locale.ROOT, then
            // each whitespace character becomes a dot. For example " Ad Load " gives "ad.load" and
            // "Ad  Load" gives "ad..load". Locale.ROOT keeps the result independent of the device
            // locale.
            LogEvent logEvent = new LogMessage(this.client.tag.trim().toLowerCase(java.util.Locale.ROOT).replaceAll("\\s", "."), 1);
            logEvent.message = message;
            logEvent.addData(extraData);
            this.client.enqueue(logEvent);
        }
    }

    @Override
    public void warnWithMessage(@NonNull String category, @NonNull String message) {
        HashMap extraData = this.scope.toMap();
        LogLevel level = LogLevel.WARN;
        if (this.client.isEnabled(level)) {
            LogEvent logEvent = new LogEvent(category.trim().toLowerCase(Locale.ROOT).replaceAll("\\s", "."), level);
            logEvent.message = message;
            logEvent.addData(extraData);
            this.client.enqueue(logEvent);
        }

    }

    @Override
    public void warnWithThrowableAndMessage(String category, String message, Throwable throwable) {
        HashMap extraData = this.scope.toMap();
        LogLevel level = LogLevel.WARN;
        if (this.client.isEnabled(level)) {

            LogEvent logEvent = new LogEvent(category.trim().toLowerCase(Locale.ROOT).replaceAll("\\s", "."), level);
            // The message becomes "message - throwable.toString()", e.g. "load failed -
            // java.io.IOException: timeout"; a null message appears as the text "null".
            logEvent.message = new java.lang.StringBuilder().append(message).append(" - ").append(throwable.toString()).toString();
            logEvent.addData(extraData);
            this.client.enqueue(logEvent);
        }
    }

    @Override
    public void warnWithThrowable(String category, @NonNull Throwable throwable) {
        HashMap extraData = this.scope.toMap();
        LogLevel level = LogLevel.WARN;
        if (this.client.isEnabled(level)) {
            LogEvent logEvent = new LogEvent(category.trim().toLowerCase(java.util.Locale.ROOT).replaceAll("\\s", "."), level);
            // Only the throwable's toString text, normally its class name and message, is kept;
            // the stack trace is not sent.
            logEvent.message = throwable.toString();
            logEvent.addData(extraData);
            this.client.enqueue(logEvent);
        }
    }

    @Override
    public void infoMessage(@NonNull String category, @NonNull String message) {
        HashMap extraData = this.scope.toMap();
        LogLevel level = LogLevel.INFO;
        if (this.client.isEnabled(level)) {
            // Goes out as a LogMessage with flag 1, so its JSON type is "info".
            LogEvent logEvent = new LogMessage(category.trim().toLowerCase(java.util.Locale.ROOT).replaceAll("\\s", "."), 1);
            logEvent.message = message;
            logEvent.addData(extraData);
            this.client.enqueue(logEvent);
        }
    }

    @Override
    public void debugException(String message, Exception exception) {
        HashMap extraData = this.scope.toMap();
        LogLevel level = LogLevel.DEBUG;
        // Debug messages starting with "JSONObject" are dropped; a null message passes the filter.
        if (this.client.isEnabled(level) && (message == null || !message.startsWith("JSONObject"))) {
                // Uses a fixed category instead of a caller-supplied one; flag 0 makes the JSON
                // type "debug".
                LogEvent logEvent = new LogMessage("Nimbo".toLowerCase(Locale.ROOT).replaceAll("\\s", "."), 0);
            logEvent.message = new java.lang.StringBuilder().append(message).append(" - ").append(exception.toString()).toString();
            logEvent.addData(extraData);
            this.client.enqueue(logEvent);
        }
    }

    @Override
    public void debugMessage(@NonNull String category, @NonNull String message) {
        HashMap extraData = this.scope.toMap();
        LogLevel level = LogLevel.DEBUG;
        if (this.client.isEnabled(level) && (message == null || !message.startsWith("JSONObject"))) {
            LogEvent logEvent = new LogMessage(category.trim().toLowerCase(java.util.Locale.ROOT).replaceAll("\\s", "."), 0);
            logEvent.message = message;
            logEvent.addData(extraData);
            this.client.enqueue(logEvent);
        }
    }

    @Override
    public void captureErrorMessage(@NonNull String category, @NonNull String message) {
        LogTag tags = this.scope;
        // No event is built here; category, message and scope tags go to client.log with no cause.
        this.client.log(category, message, null, LogLevel.ERROR, tags.toMap());
    }

    public void captureEvent(String category, String logMessage, Throwable cause, LogLevel logLevel) {
        // Lets callers pick any level, still through client.log rather than the enqueue path.
        this.client.log(category, logMessage, cause, logLevel, this.scope.toMap());
    }

    @Override
    public void captureError(String category, String logMessage, Throwable cause) {
        this.client.log(category, logMessage, cause, LogLevel.ERROR, this.scope.toMap());
    }

    @NonNull
    @Override
    public SentryLogger withScope(LogTag logTag) {
        // The current scope is merged in first and logTag second; neither merge targets this
        // logger's own scope object.
        LogTag newScope = new LogTag();
        newScope.merge(this.scope);
        newScope.merge(logTag);
        return new SentryLogger(this.client, newScope);
    }

    @Override
    public void flush() {
        HashMap extraData = this.scope.toMap();
        // Hands the scope tags to the client's logFatal, which decides what is sent.
        client.logFatal(extraData);
    }
}
