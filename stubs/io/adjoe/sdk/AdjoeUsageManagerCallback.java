/*
 * Stand-in: the adjoe SDK's answer to its usage-access request (the SDK is not served).
 */
package io.adjoe.sdk;

public interface AdjoeUsageManagerCallback {
    void onUsagePermissionAccepted();

    void onUsagePermissionError(AdjoeException error);
}
