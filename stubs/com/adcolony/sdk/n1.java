/* Stand-in: a scrambled part of the AdColony SDK (not served; an ad service is not rebuilt), with only what sdkoffers.adcolony calls. */
package com.adcolony.sdk;

/** A ready flag. */
public final class n1 {
    public volatile boolean ready;

    public void b(boolean value) {
        ready = value;
    }
}
