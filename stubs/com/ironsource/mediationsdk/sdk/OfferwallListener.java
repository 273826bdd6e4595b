/* Stand-in: ironSource's offer-wall listener (the SDK is not served). */
package com.ironsource.mediationsdk.sdk;

public interface OfferwallListener {
    void onOfferwallAvailable(boolean available);

    void onOfferwallClosed();
}
