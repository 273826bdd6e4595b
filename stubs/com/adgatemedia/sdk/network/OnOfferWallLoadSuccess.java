/*
 * Stand-in: AdGate Media's offer-wall loaded callback (the SDK is not served).
 */
package com.adgatemedia.sdk.network;

public interface OnOfferWallLoadSuccess {
    void onOfferWallLoadSuccess();
}
