/*
 * Stand-in: a scrambled name that no served jar holds. The signals collector uses it as a
 * dispatch group: each ad unit enters it, each answer leaves it, and the runnable given to notify
 * runs once all have left.
 */
package com.facebook.appevents;

public final class l_2 {
    private int count;
    private Runnable runnable;

    public synchronized void enter() {
        count++;
    }

    public void leave() {
        Runnable ready;
        synchronized (this) {
            ready = --count <= 0 ? runnable : null;
            if (ready != null) {
                runnable = null;
            }
        }
        if (ready != null) {
            ready.run();
        }
    }

    public void notify(Runnable r) {
        synchronized (this) {
            if (count > 0) {
                runnable = r;
                return;
            }
        }
        r.run();
    }
}
