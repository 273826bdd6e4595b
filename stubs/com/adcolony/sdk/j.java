/* Stand-in: a scrambled part of the AdColony SDK (not served; an ad service is not rebuilt), with only what sdkoffers.adcolony calls. */
package com.adcolony.sdk;

import android.content.Context;

/** The app options: app id and their JSON. */
public final class j {
    public String a;
    public final m1_2 b = new m1_2();

    public void a(Context context) {
    }
}
