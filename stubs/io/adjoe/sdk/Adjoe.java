/*
 * Stand-in: the adjoe SDK's entry (the SDK is not served; an ad service is not rebuilt). Init
 * succeeds at once with no server; the offer wall is the plain AdjoeActivity.
 */
package io.adjoe.sdk;

import android.content.Context;
import android.content.Intent;

public final class Adjoe {
    private static AdjoeOfferwallListener offerwallListener;

    public static void init(Context context, String sdkHash, Options options, AdjoeInitialisationListener listener) {
        if (sdkHash == null || sdkHash.isEmpty()) {
            listener.onInitialisationError(new AdjoeException("sdk hash is empty"));
        } else {
            listener.onInitialisationFinished();
        }
    }

    public static void setOfferwallListener(AdjoeOfferwallListener listener) {
        offerwallListener = listener;
    }

    public static Intent getOfferwallIntent(Context context, AdjoeParams params) {
        return new Intent(context, AdjoeActivity.class).putExtra("placement", params.placement);
    }

    public static final class Options {
        public String userId;
        public AdjoeParams params;

        public Options setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Options setParams(AdjoeParams params) {
            this.params = params;
            return this;
        }
    }
}
