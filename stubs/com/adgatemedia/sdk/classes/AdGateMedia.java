/*
 * Stand-in: AdGate Media's offer-wall SDK (not served; an ad service is not rebuilt). Its server
 * can't be had here, so a wall never loads: the load reports a failure.
 */
package com.adgatemedia.sdk.classes;

import android.content.Context;

import com.adgatemedia.sdk.network.OnOfferWallClosed;
import com.adgatemedia.sdk.network.OnOfferWallLoadFailed;
import com.adgatemedia.sdk.network.OnOfferWallLoadSuccess;

import java.util.HashMap;

public final class AdGateMedia {
    private static AdGateMedia instance;

    private AdGateMedia() {
    }

    public static synchronized void initializeSdk(Context context) {
        if (instance == null) {
            instance = new AdGateMedia();
        }
    }

    public static synchronized AdGateMedia getInstance() {
        return instance;
    }

    public void loadOfferWall(Context context, String wallCode, String userId, HashMap<String, String> subIds,
                              OnOfferWallLoadSuccess onSuccess, OnOfferWallLoadFailed onFailed) {
        onFailed.onOfferWallLoadFailed("Offer wall " + wallCode + " is not available");
    }

    public void showOfferWall(Context context, OnOfferWallClosed onClosed) {
        onClosed.onOfferWallClosed();
    }
}
