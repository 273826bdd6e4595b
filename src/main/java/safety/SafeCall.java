package safety;

import android.util.Log;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Crash shield of the SDK glue: an object (or class) whose code threw is marked, and the guarded
 * calls on it are skipped from then on, so one fault does not take the app down.
 */
public final class SafeCall {
    private static final Set<Object> crashing = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    private SafeCall() {
    }

    public static boolean isCrashing(Object o) {
        return crashing.contains(o);
    }

    public static boolean isBlocked(Class<?> type) {
        return isCrashing(type);
    }

    public static void handleThrowable(Object o, Throwable e) {
        crashing.add(o);
        Log.w("SafeCall", "Blocked after a failure: " + o, e);
    }

    public static void handle(Object o, Throwable e) {
        handleThrowable(o, e);
    }

    public static boolean isDisabled(Object o) {
        return isCrashing(o);
    }

    public static void report(Object o, Throwable e) {
        handleThrowable(o, e);
    }
}
