package app.referral;

/**
 * State the app keeps for the length of its process. Splash readies it; BaseActivity and
 * BaseAppCompat send a start that finds it unready back to Splash.
 */
public class CacheStore {
    public static boolean initialized;
    public static String pendingUrl;
}
