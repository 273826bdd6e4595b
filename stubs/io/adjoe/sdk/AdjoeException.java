/*
 * Stand-in: the adjoe SDK's error (the SDK is not served).
 */
package io.adjoe.sdk;

public class AdjoeException extends Exception {
    public AdjoeException(String message) {
        super(message);
    }

    public AdjoeException(String message, Throwable cause) {
        super(message, cause);
    }
}
