/*
 * Stand-in: the adjoe SDK's scrambled usage-access result hook (not served). The SDK hands the
 * answer to its offer-wall page, which is not here: the screen gets it as its result.
 */
package io.adjoe.sdk;

import android.app.Activity;

public final class c2 {
    public static void a(AdjoeActivity activity, boolean granted) {
        activity.setResult(granted ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
    }
}
