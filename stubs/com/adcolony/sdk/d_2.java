/* Stand-in: a scrambled part of the AdColony SDK (not served; an ad service is not rebuilt), with only what sdkoffers.adcolony calls. */
package com.adcolony.sdk;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The SDK's request executor; b applies new options to the context. */
public final class d_2 {
    public static final ExecutorService a = Executors.newSingleThreadExecutor();

    public static void b(Context context, j options) {
    }
}
