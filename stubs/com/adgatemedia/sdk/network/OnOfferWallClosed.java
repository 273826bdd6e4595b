/*
 * Stand-in: AdGate Media's offer-wall closed callback (the SDK is not served).
 */
package com.adgatemedia.sdk.network;

public interface OnOfferWallClosed {
    void onOfferWallClosed();
}
