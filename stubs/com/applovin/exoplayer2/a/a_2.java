/*
 * Each static method packs its values, if any, into an array and passes them with the event time
 * to the listener's a.
 */
package com.applovin.exoplayer2.a;

/**
 * Stand-in: scrambled name of the bundled ExoPlayer's analytics collector; each of its event
 * bodies hands the event time and values to the listener.
 */
public final class a_2 {
    private static void send(b_2.a_2 time, b_2 listener, Object... values) {
        listener.a(time, values);
    }

    public static void S(b_2.a_2 t, int v, b_2 l) { send(t, l, v); }
    public static void w(b_2.a_2 t, int v, b_2 l) { send(t, l, v); }
    public static void h(b_2.a_2 t, b_2 l) { send(t, l); }
    public static void p(b_2.a_2 t, b_2 l) { send(t, l); }
    public static void K(b_2.a_2 t, Exception v, b_2 l) { send(t, l, v); }
    public static void x(b_2.a_2 t, Exception v, b_2 l) { send(t, l, v); }
    public static void c(b_2.a_2 t, String v, b_2 l) { send(t, l, v); }
    public static void E(b_2.a_2 t, String v, b_2 l) { send(t, l, v); }
    public static void d0(b_2.a_2 t, Object v, b_2 l) { send(t, l, v); }
    public static void u(b_2.a_2 t, Object v, b_2 l) { send(t, l, v); }
    public static void v(b_2.a_2 t, Object v, b_2 l) { send(t, l, v); }
    public static void j0(b_2.a_2 t, Object v, b_2 l) { send(t, l, v); }
    public static void N(b_2.a_2 t, Object v, Object w, b_2 l) { send(t, l, v, w); }
    public static void F(b_2.a_2 t, Object v, Object w, b_2 l) { send(t, l, v, w); }
    public static void l(b_2.a_2 t, Object v, Object w, b_2 l) { send(t, l, v, w); }
}
