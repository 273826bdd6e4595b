package app.referral;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * State the app keeps for the length of its process. Splash readies it; BaseActivity and
 * BaseAppCompat send a start that finds it unready back to Splash.
 */
public class CacheStore {
    public static boolean initialized;
    public static String pendingUrl;
    public static String locale;
    /** Images kept in memory by their URL, and the URLs by their item; Settings clears both. */
    public static HashMap<String, Bitmap> cache = new HashMap<>();
    public static HashMap<String, String> index = new HashMap<>();
    private static final HashMap<String, String> values = new HashMap<>();

    public static String get(String key) {
        return values.get(key);
    }

    public static void save(String key, String value) {
        values.put(key, value);
    }
}
