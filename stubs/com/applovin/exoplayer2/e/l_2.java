/*
 * Stand-in: the extractor factory of the media player bundled in AppLovin's SDK (scrambled, not
 * served).
 */
package com.applovin.exoplayer2.e;

import android.net.Uri;

import java.util.Map;

public interface l_2 {
    h_2[] createExtractors();

    h_2[] a(Uri uri, Map map);
}
