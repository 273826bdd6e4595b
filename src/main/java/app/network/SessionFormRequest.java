/*
 * Builds a request for a session whose headers carry the session token under a single key decoded
 * in the static initializer. The constructor passes the URL and the error adapter to the base
 * class with method code 1.
 */
package app.network;

import java.util.HashMap;
import java.util.Map;

public final class SessionFormRequest extends k0.l_2 {
    public final Session session;

    public SessionFormRequest(Session session, String url, ErrorListenerAdapter errorListenerAdapter) {
        super(1, url, errorListenerAdapter, null);
        this.session = session;
    }

    @Override
    public final Map i() {
        // Each call returns a new map holding only the token header, so a token changed on the
        // session shows up in the next headers built.
        HashMap headers = new HashMap();
        headers.put(TOKEN_KEY, session.token);
        return headers;
    }

    public static final String TOKEN_KEY;

    // Decodes the key: each char is XOR-ed with a 7-char key.
    static {
        // Every char of the key literal is XOR-ed in place with a key char chosen by its position
        // modulo 7; applying the same XOR twice restores a char.
        char[] chars = "".toCharArray();
        int len = chars.length;
        int pos = 0;
        do {
            char keyChar;
            switch (pos % 7) {
                case 0:
                    keyChar = 53;
                    break;
                case 1:
                    keyChar = 13;
                    break;
                case 2:
                    keyChar = 60;
                    break;
                case 3:
                    keyChar = 24;
                    break;
                case 4:
                    keyChar = 112;
                    break;
                case 5:
                    keyChar = 10;
                    break;
                default:
                    keyChar = 101;
                    break;
            }
            chars[pos] = (char) (chars[pos] ^ keyChar);
            pos++;
        } while (pos < len);
        TOKEN_KEY = androidx.appcompat.graphics.drawable.a_2.g(chars);
    }
}
