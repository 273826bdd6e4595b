/*
 * Stand-in: the extractor factory's default for a URI with response headers (AppLovin's bundled
 * player, scrambled): the factory's own extractors.
 */
package com.applovin.exoplayer2.e;

import android.net.Uri;

import java.util.Map;

public final class b0_2 {
    private b0_2() {
    }

    public static h_2[] a(l_2 factory, Uri uri, Map map) {
        return factory.createExtractors();
    }
}
