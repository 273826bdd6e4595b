/*
 * Stand-in: a scrambled library name that no served jar holds. For app.codec.CharEncoder it
 * rejects a character the mode cannot encode, and looks ahead to tell whether the text mode
 * goes on; the served ZXing keeps its own look-ahead package-private, so this one is plain:
 * the mode goes on while the next character is one the mode encodes, else ASCII (0) follows.
 * For app.net.LinkCheckTask it stands for the ayeT publisher SDK's request helpers (not served):
 * d makes one form field, b posts the fields to a path of the SDK's server and returns the reply.
 * That server can't be had; b posts to serverUrl, a setting that points it at this machine.
 * d (the field) is the app's own static that was moved here: the support chat's attachment type.
 * Robolectric loads kotlin.* outside its sandbox, so no Android type appears in a signature here.
 */
package kotlin.jvm.internal;

import app.net.HttpClient;
import app.net.HttpRequest;
import app.net.NetResult;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Collections;

public final class k_2 {
    private static final String X12_CHARACTERS = "\r*> 0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    public static void u(char c) {
        throw new IllegalArgumentException("Illegal character: " + c + " (0x" + Integer.toHexString(c) + ')');
    }

    public static int x(CharSequence message, int pos, int mode) {
        if (pos >= message.length()) {
            return mode;
        }
        return X12_CHARACTERS.indexOf(message.charAt(pos)) >= 0 ? mode : 0;
    }

    public static String serverUrl;
    public static String d;

    public static String d(String key, String value) throws IOException {
        return "&" + key + "=" + URLEncoder.encode(String.valueOf(value), "UTF-8");
    }

    public static String b(Object activity, String path, String fields) throws IOException {
        NetResult result = HttpClient.request(new HttpRequest(serverUrl + path, fields.substring(1),
                Collections.singletonMap("Content-Type", "application/x-www-form-urlencoded"), null));
        if (!result.isSuccess()) {
            throw new IOException("ayeT request failed: " + result);
        }
        return result.response;
    }
}
