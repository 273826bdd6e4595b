/*
 * Stand-in: ironSource's service helper (not served), under its obfuscated name: a builds the
 * device data the SDK sends, here the app's package name.
 */
package com.ironsource.sdk.service;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class b_2 {
    public static JSONObject a(Context context) throws JSONException {
        return new JSONObject().put("packageName", context.getPackageName());
    }
}
