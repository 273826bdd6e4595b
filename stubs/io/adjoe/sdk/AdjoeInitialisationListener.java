/* Stand-in: the adjoe SDK's init listener (the SDK is not served). */
package io.adjoe.sdk;

public interface AdjoeInitialisationListener {
    void onInitialisationFinished();

    void onInitialisationError(Exception e);
}
