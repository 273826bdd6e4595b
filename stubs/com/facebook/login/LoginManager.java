/*
 * Stand-in: the Facebook sign-in manager (sign-in is not rebuilt). It builds the request from
 * the configuration; starting it opens nothing, so no login result ever comes back. Its
 * preferences (c) hold the express-login switch.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.analytics.SdkConfig;

public final class LoginManager {
    public static final String l = "LoginManager";
    private static LoginManager instance;
    public final SharedPreferences c;

    private LoginManager(Context context) {
        c = context.getSharedPreferences("com.facebook.loginManager", Context.MODE_PRIVATE);
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            // The SDK's own start-up provider, which would set the context, is not here.
            if (SdkConfig.context == null) {
                try {
                    SdkConfig.context = (Context) Class.forName("android.app.ActivityThread")
                            .getMethod("currentApplication").invoke(null);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
            instance = new LoginManager(SdkConfig.getContext());
        }
        return instance;
    }

    public static boolean isPublishPermission(String permission) {
        return permission != null && (permission.startsWith("publish") || permission.startsWith("manage")
                || permission.equals("ads_management") || permission.equals("create_event")
                || permission.equals("rsvp_event"));
    }

    public LoginConfiguration a(LoginConfiguration configuration) {
        return configuration;
    }

    public void g(a_2 starter, LoginConfiguration request) {
        Log.w(l, "Facebook sign-in is not available in this build: " + request.a);
    }

    public static final class a_2 {
        public final Activity a;

        public a_2(Activity activity) {
            a = activity;
        }
    }
}
