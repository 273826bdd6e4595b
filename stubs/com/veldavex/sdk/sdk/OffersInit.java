/*
 * Stand-in: the VeldaVex offer SDK's entry (the SDK is not served; no server). a(activity)
 * checks the shared settings and reports to the listener set after it, on the main thread.
 */
package com.veldavex.sdk.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.veldavex.sdk.model.enums.MonetizationToolEnum;

import listener.WallListener;
import settings.OfferToroSettings;

public final class OffersInit {
    private static final OffersInit INSTANCE = new OffersInit();

    public enum OfferWallEnum { OPENED, CLOSED }

    public enum OfferWallErr { NONE, WRONG_TOOL }

    public MonetizationToolEnum b_4;
    public OfferWallErr c = OfferWallErr.NONE;
    public OfferWallEnum state;
    public WallListener a_5;

    public static OffersInit b() {
        return INSTANCE;
    }

    public void a(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (a_5 == null) {
                return;
            }
            OfferToroSettings s = OfferToroSettings.getInstance();
            if (s.appId == null || s.appSecret == null) {
                a_5.onError("app id and secret are required");
            } else {
                a_5.onSuccess();
            }
        });
    }

    public void c(OfferWallEnum state, Object extra) {
        this.state = state;
        c = b_4 == MonetizationToolEnum.SDK_WALL ? OfferWallErr.NONE : OfferWallErr.WRONG_TOOL;
    }
}
