package app.network;

/** What ServerConfig.loadConfig reports to: 1 when ready, -9 and a message on failure. */
public interface ErrorListener {
    void onResult(int code, String message);

    /** Volley failures of the config request (SchedulerConfigSupplier) come here. */
    default void onError(int code, String message) {
        onResult(code, message);
    }
}
