/*
 * Handles a login reply: it reads a user name from a nested JSON object and checks it against a
 * pattern. On a match it marks the session logged in, stores the name encrypted in preferences and
 * reports code 1 to the ErrorListener; every other outcome reports -9 with a message. Keys and the
 * pattern come from a four-entry string table decoded in the static initializer.
 */
package app.network;

import org.json.JSONObject;

public final class LoginResponseListener implements com.android.volley.d_2.b_2 {
    public final ErrorListener listener;

    public LoginResponseListener(ErrorListener listener) {
        this.listener = listener;
    }

    @Override
    public final void a(Object obj) {
        JSONObject response = (JSONObject) obj;
        ErrorListener listener = this.listener;
        // With flag 0, each branch that reports a result returns right after, so later checks are
        // skipped.
        int flag = PreferenceKeys.flag;
        try {
            JSONObject userObj = response.getJSONObject(strings[1]);
            final String userName = userObj.getString(strings[0]);
            // An empty name reports -9 with two joined entries of the shared message table instead
            // of trying the pattern.
            if (userName.equals("")) {
                listener.onResult(-9, PreferenceKeys.messages[18] + PreferenceKeys.messages[32]);
                if (flag == 0) return;
            }
            // String.matches requires the whole name to fit the pattern, not just part of it.
            boolean[] checks = new boolean[]{userName.matches(strings[2])};
            if (checks[0]) {
                PreferenceKeys.loggedIn = true;
                // The encrypted form, not the plain name, is what gets stored in preferences.
                final String encryptedName = CryptoUtils.encrypt(userName);
                ServerConfig.prefs.edit().putString(strings[3], encryptedName).apply();
                // Success carries code 1 and an empty message, so callers tell it apart from
                // failures by the code.
                listener.onResult(1, "");
                if (flag == 0) return;
            }
            // A name that fails the pattern is itself used as the error text, after passing
            // through cleanText.
            listener.onResult(-9, ServerConfig.cleanText(userName));
        } catch (final Exception e) {
            // Missing keys or wrong types end here and are reported as -9 with the exception's
            // message.
            listener.onResult(-9, ServerConfig.cleanText(e.getMessage()));
        }
    }

    public static final String[] strings;

    // Decodes the string table from two encoded blocks; each chunk is XOR-ed with a 7-char key.
    static {
        // Entries are decoded from two source blocks in turn: the first is 12 chars long and
        // begins with a 5-char chunk, the second is 25 chars long and begins with a 16-char chunk.
        // After each chunk the char at its end position gives the next length; once the end passes
        // the block length, the loop moves to the next block or stops.
        String[] parts = new String[4];
        String source = "";
        int sourceLength = 12;
        int idx = -1;
        char chunkLength = 5;
        int arrIdx = 0;
        // This flag makes the block switch happen once, so the second block's end stops the loop.
        boolean secondSource = false;
        while (true) {
            int start = idx + 1;
            char[] chars = source.substring(start, start + chunkLength).toCharArray();
            int len = chars.length;
            int pos = 0;
            do {
                char keyChar;
                switch (pos % 7) {
                    case 0:
                        keyChar = 16;
                        break;
                    case 1:
                        keyChar = 24;
                        break;
                    case 2:
                        keyChar = 111;
                        break;
                    case 3:
                        keyChar = 106;
                        break;
                    case 4:
                        keyChar = 77;
                        break;
                    case 5:
                        keyChar = 125;
                        break;
                    default:
                        keyChar = 40;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ keyChar);
                pos++;
            } while (pos < len);
            parts[arrIdx++] = androidx.appcompat.graphics.drawable.a_2.g(chars);
            idx = start + chunkLength;
            if (idx >= sourceLength) {
                if (secondSource) {
                    break;
                }
                source = "";
                sourceLength = 25;
                idx = -1;
                chunkLength = 16;
                secondSource = true;
                continue;
            }
            chunkLength = source.charAt(idx);
        }
        strings = parts;
    }
}
