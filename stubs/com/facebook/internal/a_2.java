/*
 * Stand-in: the Facebook SDK's attribution identifiers under their obfuscated name. The advertising
 * id comes from Play services, which this host lacks, so none is found.
 */
package com.facebook.internal;

import android.content.Context;

public final class a_2 {
    public static a_2 f;

    private final String advertiserId;

    private a_2(String advertiserId) {
        this.advertiserId = advertiserId;
    }

    public String a() {
        return advertiserId;
    }

    public static final class a_3 {
        private a_3() {
        }

        public static a_2 a(Context context) {
            return f;
        }
    }
}
