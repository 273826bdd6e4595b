/* Stand-in: the adjoe SDK's offer-wall listener (the SDK is not served). */
package io.adjoe.sdk;

public interface AdjoeOfferwallListener {
    void onOfferwallOpened(String type);

    void onOfferwallClosed(String type);
}
