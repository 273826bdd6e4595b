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

    public static boolean isCrashing(Object target) {
        return crashing.contains(target);
    }

    public static boolean isBlocked(Class<?> type) {
        return isCrashing(type);
    }

    public static void handleThrowable(Object target, Throwable e) {
        crashing.add(target);
        Log.w("SafeCall", "Blocked after a failure: " + target, e);
    }

    public static void handle(Object target, Throwable e) {
        handleThrowable(target, e);
    }

    public static boolean isDisabled(Object target) {
        return isCrashing(target);
    }

    public static void report(Object target, Throwable e) {
        handleThrowable(target, e);
    }
}
