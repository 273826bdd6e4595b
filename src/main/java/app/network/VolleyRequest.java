package app.network;

import java.util.HashMap;
import java.util.Map;

public final class VolleyRequest extends k0.l_2 {
    public static final String[] KEYS;
    public final ScratchRequestSender session;

    // Decode the obfuscated header keys
    static {
        String[] keys = new String[2];
        char length = '\u000e';
        int offset = -1;
        int index = 0;
        while (true) {
            int start = offset + 1;
            char[] chars = androidx.browser.browseractions.b_2.i(start, length, "", start);
            for (int pos = 0; pos < chars.length; pos++) {
                int step = pos % 7;
                chars[pos] = (char) (chars[pos] ^ (step != 0
                        ? step != 1 ? step != 2 ? step != 3 ? step != 4 ? step != 5 ? 90 : 120 : 25 : 111 : 62 : 5 : 35));
            }
            keys[index++] = androidx.appcompat.graphics.drawable.a_2.g(chars);
            offset = start + length;
            if (offset >= 29) {
                break;
            }
            length = "".charAt(offset);
        }
        KEYS = keys;
    }

    public VolleyRequest(ScratchRequestSender s, String url, ResponseListener listener, ErrorListenerAdapter errorListenerAdapter) {
        super(0, url, listener, errorListenerAdapter);
        session = s;
    }

    // Request headers, taken from the session parameters
    @Override
    public final Map i() {
        Map<String, String> headers = new HashMap<>();

        if (session.params.has(KEYS[1])) {
            try {
                String token = session.params.getString(KEYS[0]);
                String[] tokenParts = token.split("");
                headers.put(tokenParts[0], tokenParts[1]);
            } catch (Exception e) {
                // ignore
            }
        }

        return headers;
    }
}
