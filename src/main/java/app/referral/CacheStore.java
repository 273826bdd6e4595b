package app.referral;

import java.util.HashMap;

/**
 * State the app keeps for the length of its process. Splash readies it; BaseActivity and
 * BaseAppCompat send a start that finds it unready back to Splash.
 */
public class CacheStore {
    public static boolean initialized;
    public static String pendingUrl;
    public static String locale;
    private static final HashMap<String, String> values = new HashMap<>();

    public static String get(String key) {
        return values.get(key);
    }

    public static void save(String key, String value) {
        values.put(key, value);
    }
}
