/* Stand-in: a scrambled part of the AdColony SDK (not served; an ad service is not rebuilt), with only what sdkoffers.adcolony calls. */
package com.adcolony.sdk;

/** Tells the listener that the zone did not fill. */
public final class c implements Runnable {
    public final q_2 listener;
    public final String zone;

    public c(q_2 listener, String zone) {
        this.listener = listener;
        this.zone = zone;
    }

    @Override
    public void run() {
        listener.c();
    }
}
