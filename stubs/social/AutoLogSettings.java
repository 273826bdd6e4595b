/* Stand-in: the Facebook SDK's "log app events automatically" setting (on unless turned off). */
package social;

public final class AutoLogSettings {
    public static volatile boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }
}
