package app.network;

/** A masked string table of the app (entries hidden). */
public final class StringConstants {
    public static final String[] strings = new String[22];
    public static String value;
    public static String prefix;
    public static String app_API_URL;
    public static String BASE_URL;
}
