/* Stand-in: a scrambled part of the AdColony SDK (not served; an ad service is not rebuilt), with only what sdkoffers.adcolony calls. */
package com.adcolony.sdk;

import android.content.Context;

/** Device info: the App Set id (e) and the latch that says whether it is known (b). */
public final class y3_2 {
    public String e = "";
    public final n1 b = new n1();

    public void a(Context context, Object extra) {
    }
}
