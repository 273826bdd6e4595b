/*
 * Stand-in: the Facebook SDK's attribution identifiers. The advertising
 * id comes from Play services, which this host lacks, so none is found.
 */
package com.facebook.internal;

import android.content.Context;

public final class AttributionIdentifiers {
    public static AttributionIdentifiers f;

    private final String advertiserId;

    private AttributionIdentifiers(String advertiserId) {
        this.advertiserId = advertiserId;
    }

    public String a() {
        return advertiserId;
    }

    public static final class a_3 {
        private a_3() {
        }

        public static AttributionIdentifiers a(Context context) {
            return f;
        }
    }
}
