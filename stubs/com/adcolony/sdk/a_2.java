/* Stand-in: a scrambled part of the AdColony SDK (not served; an ad service is not rebuilt), with only what sdkoffers.adcolony calls. */
package com.adcolony.sdk;

/** A request's timeout task: an unanswered request counts as not filled. */
public final class a_2 implements Runnable {
    public final q_2 listener;
    public final String zone;
    public final v5_2.b_2 timeout;

    public a_2(q_2 listener, String zone, v5_2.b_2 timeout) {
        this.listener = listener;
        this.zone = zone;
        this.timeout = timeout;
    }

    @Override
    public void run() {
        if (!timeout.done) {
            timeout.done = true;
            listener.c();
        }
    }
}
