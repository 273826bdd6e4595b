package app.net;

/**
 * The logging calls of the SDK: breadcrumbs by level, and captured errors sent as events.
 */
public interface Logger {
    void captureMessage(String message);

    void warnWithMessage(String category, String message);

    void warnWithThrowable(String category, Throwable throwable);

    void warnWithThrowableAndMessage(String category, String message, Throwable throwable);

    void infoMessage(String category, String message);

    void debugException(String message, Exception exception);

    void debugMessage(String category, String message);

    void captureError(String category, String message, Throwable throwable);

    void captureErrorMessage(String category, String message);

    Logger withScope(LogTag logTag);

    void flush();
}
