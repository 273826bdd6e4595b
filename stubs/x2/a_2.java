// Stand-in: scrambled name of transport-runtime's Logging; hands on to the served one (c gives the tag it logs under).
package x2;

import com.google.android.datatransport.runtime.logging.Logging;

public final class a_2 {
    private a_2() {
    }

    public static String c(String tag) {
        return "TRuntime." + tag;
    }

    public static void a(String tag, String message, Object arg) {
        Logging.d(tag, message, arg);
    }

    public static void b(String tag, String message, Throwable error) {
        Logging.e(tag, message, error);
    }
}
