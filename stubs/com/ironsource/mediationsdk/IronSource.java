/*
 * Stand-in: ironSource's mediation SDK entry (not served; an ad service is not rebuilt). Init
 * completes at once with no server, and no offer wall is ever available.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;

public final class IronSource {
    public enum AD_UNIT { OFFERWALL }

    private static OfferwallListener offerwallListener;

    public static void setUserId(String userId) {
    }

    public static void setOfferwallListener(OfferwallListener listener) {
        offerwallListener = listener;
    }

    public static void init(Activity activity, String appKey, InitializationListener listener, AD_UNIT... units) {
        listener.onInitializationComplete();
        if (offerwallListener != null) {
            offerwallListener.onOfferwallAvailable(false);
        }
    }

    public static void showOfferwall() {
    }
}
