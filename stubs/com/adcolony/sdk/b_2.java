/* Stand-in: a scrambled part of the AdColony SDK (not served; an ad service is not rebuilt), with only what sdkoffers.adcolony calls. */
package com.adcolony.sdk;

/** The interstitial request, run on the executor: no ad server here, so the zone does not fill. */
public final class b_2 implements Runnable {
    public final a_2 timeoutTask;
    public final String zone;
    public final q_2 listener;
    public final e_2 options;
    public final v5_2.b_2 timeout;

    public b_2(a_2 timeoutTask, String zone, q_2 listener, e_2 options, v5_2.b_2 timeout) {
        this.timeoutTask = timeoutTask;
        this.zone = zone;
        this.listener = listener;
        this.options = options;
        this.timeout = timeout;
    }

    @Override
    public void run() {
        if (!timeout.done) {
            timeout.done = true;
            v5_2.m(new c(listener, zone));
        }
    }
}
