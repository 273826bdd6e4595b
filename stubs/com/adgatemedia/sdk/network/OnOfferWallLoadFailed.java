/*
 * Stand-in: AdGate Media's offer-wall load failure callback (the SDK is not served).
 */
package com.adgatemedia.sdk.network;

public interface OnOfferWallLoadFailed {
    void onOfferWallLoadFailed(String message);
}
