/*
 * Stand-in: the renamed transport runtime Clock; it is transport-runtime's Clock.
 */
package time;

public interface Clock extends com.google.android.datatransport.runtime.time.Clock {
    /** Obfuscated name of getTime. */
    default long a() {
        return getTime();
    }
}
