package com.facebook.appevents.cloudbridge;

import com.facebook.GraphRequest;

/** Stand-in: scrambled name of the Facebook conversions-API bridge (not served); a hands a request on. No bridge is configured here, so nothing is sent. */
public final class c {
    private c() {
    }

    public static void a(GraphRequest request) {
    }
}
