/*
 * Stand-in: ironSource's device data service (the SDK is not served): the data it gathers for a
 * context; this host gives it none.
 */
package com.ironsource.sdk.service;

import android.content.Context;

import org.json.JSONObject;

public final class b_2 {
    private b_2() {
    }

    public static JSONObject a(Context context) {
        return new JSONObject();
    }
}
