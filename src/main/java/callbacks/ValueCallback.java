package callbacks;

/**
 * Receives one value.
 */
public interface ValueCallback {
    void accept(Object value);
}
