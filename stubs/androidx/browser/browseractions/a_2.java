/*
 * Stand-in: an outlined helper name that no served jar holds; the app's reply parsers call it
 * to report a caught exception's message to their callback; f starts a message of three parts.
 */
package androidx.browser.browseractions;

import app.network.ApiCallback;

public final class a_2 {
    public static void g(Exception e, StringBuilder sb, ApiCallback callback, int code) {
        sb.append(e.getMessage());
        callback.onError(code, sb.toString());
    }

    public static StringBuilder f(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }
}
