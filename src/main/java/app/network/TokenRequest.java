/*
 * Sends a request whose only parameter maps one fixed name, built once when the class loads, to
 * the url held by a RequestSender; the superclass receives 1, the target url and an error adapter.
 */
package app.network;

import k0.l_2;

import java.util.HashMap;
import java.util.Map;

public final class TokenRequest
        extends l_2 {
    public static final String  key;
   public final RequestSender session;

    // Decodes the obfuscated string constant.
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int pos = 0;
        if (length <= 1 || length > pos) {
            do {
                int step = pos;
                while (true) {
                    char ch = chars[pos];
                    // Each char is XORed with a mask picked by its index modulo 7: 18 for 0, 113
                    // for 1 and 3, 14 for 2, 10 for 4, 55 for 5 and 31 for 6, so index 8 uses 113.
                    int index = step % 7;
                    int mask;
                    if (index != 0) {
                        mask = 113;
                        if (index != 1) {
                            if (index != 2) {
                                if (index != 3) {
                                    mask = index != 4 ? index != 5 ? 31 : 55 : 10;
                                }
                            } else {
                                mask = 14;
                            }
                        }
                    } else {
                        mask = 18;
                    }
                    chars[pos] = (char) (ch ^ mask);
                    step++;
                    if (length != 0) {
                        break;
                    }
                    pos = length;
                }
                pos = step;
            } while (length > pos);
        }
        key = androidx.appcompat.graphics.drawable.a_2.g(chars);
    }

    public TokenRequest(
            RequestSender requestSender,
            String apiUrl,
            ErrorListenerAdapter adapter)
    {
        super(1, apiUrl, adapter, null);
        this.session = requestSender;
    }

    @Override
    public Map getParams() {
        // A new map is built on each call and reads session.url at that moment, so a url changed
        // after construction is the one sent.
        HashMap<String, String> params = new HashMap<>();
        params.put(key, this.session.url);
        return params;
    }
}
