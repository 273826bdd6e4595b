/*
 * Stand-in: a scrambled adjoe SDK helper (not served) that formats a time in milliseconds as
 * an ISO 8601 UTC timestamp, as Sentry's boot_time wants.
 */
package io.adjoe.sdk;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class d_2 {
    public static String c(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }
}
