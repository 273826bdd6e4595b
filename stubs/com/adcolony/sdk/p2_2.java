/* Stand-in: a scrambled part of the AdColony SDK (not served; an ad service is not rebuilt), with only what sdkoffers.adcolony calls. */
package com.adcolony.sdk;

import java.util.HashMap;
import java.util.Map;

/** The SDK's controller: options, device info, request timeout (R, ms). */
public final class p2_2 {
    public final Part C = new Part();
    public final Part d = new Part();
    public final Part a = new Part();
    private final Part settings = new Part();
    private final y3_2 deviceInfo = new y3_2();
    public final Map<String, Object> t = new HashMap<>();
    public j q = new j();
    public boolean A;
    public boolean D;
    public int R = 5000;

    public j p() {
        return q;
    }

    public void f(j options) {
        q = options;
    }

    public void c() {
    }

    public void e() {
    }

    public void g(boolean a, boolean b) {
    }

    public y3_2 l() {
        return deviceInfo;
    }

    public Part q() {
        return settings;
    }

    public void r() {
    }

    /** A sub-part of the controller (session, modules, settings). */
    public static final class Part {
        public boolean i;

        public void a() {
        }

        public void b(boolean value) {
        }

        public void c(boolean value) {
        }

        public void d(boolean value) {
        }

        public void e() {
        }
    }
}
