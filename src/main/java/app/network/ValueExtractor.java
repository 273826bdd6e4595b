/*
 * A Volley listener that parses a string response as JSON and extracts one string value. The depth
 * of that value is chosen by the keys given to the constructor. If parentKey equals jsonKeys[0],
 * dataKey is read at the top level. Otherwise, if subKey equals jsonKeys[1], dataKey is read
 * inside the parentKey object. Otherwise it is read inside parentKey and then subKey. The value
 * goes to session.host.callback.onSuccess, and failures are passed, with that callback and 0, to
 * a_2.g.
 */
package app.network;

import org.json.JSONObject;

public final class ValueExtractor implements com.android.volley.Response.Listener {
    /**
     * Two marker strings. They are compared with parentKey and subKey to choose how deep to read,
     * and are never read from the JSON themselves.
     */
    public static final String[] jsonKeys;
    public final VolleyRequestHandler session;
    public final String parentKey;
    public final String dataKey;
    public final String subKey;

    // Decodes the JSON key table.
    static {
        // Segments come from b_2.i, starting with length 4. The char after a segment gives the
        // next length, and reading stops once the position reaches 9.
        String[] builder = new String[2];
        int position = -1;
        char size = 4;
        int index = 0;
        outer:
        while (true) {
            int start = position + 1;
            char[] data = androidx.browser.browseractions.b_2.i(start, size, "", start);
            int length = data.length;
            int offset = 0;
            boolean decode = length <= 1;
            while (true) {
                if (decode) {
                    int step = offset;
                    while (true) {
                        char target = data[offset];
                        // The mask is chosen by position modulo 7 and XORed into the character in
                        // place.
                        int replacement = switch (step % 7) {
                            case 0 -> 75;
                            case 1 -> 114;
                            case 2 -> 97;
                            case 3 -> 74;
                            case 4 -> 36;
                            case 5 -> 96;
                            default -> 126;
                        };
                        data[offset] = (char) (target ^ replacement);
                        step++;
                        if (length != 0) {
                            break;
                        }
                        offset = length;
                    }
                    offset = step;
                    decode = false;
                    continue;
                }
                if (length <= offset) {
                    builder[index++] = androidx.appcompat.graphics.drawable.a_2.g(data);
                    position = start + size;
                    if (position < 9) {
                        size = "".charAt(position);
                        break;
                    }
                    jsonKeys = builder;
                    break outer;
                }
                decode = true;
            }
        }
    }

    public ValueExtractor(VolleyRequestHandler session, String parentKey, String dataKey, String subKey) {
        this.session = session;
        this.parentKey = parentKey;
        this.dataKey = dataKey;
        this.subKey = subKey;
    }

    @Override
    public void onResponse(Object object) {
        String response = (String) object;
        String subKey = this.subKey;
        String parentKey = this.parentKey;
        VolleyRequestHandler session = this.session;
        int count = PreferenceKeys.flag;

        try {
            JSONObject jsonObject = new JSONObject(response);
            // parentKey must not be null; this call is inside the try, so a null sends the failure
            // to the catch path.
            boolean topLevel = parentKey.equals(jsonKeys[0]);
            String dataKey = this.dataKey;

            if (topLevel) {
                // Top-level case. With dataKey "x", the value comes from a response shaped like
                // {"x": value}.
                String value = jsonObject.getString(dataKey);
                session.host.callback.onSuccess(value);

                if (count == 0) return;
            }

            if (subKey.equals(jsonKeys[1])) {
                // Second case. The value comes from a response shaped like {parentKey: {dataKey:
                // value}}.
                JSONObject parent = jsonObject.getJSONObject(parentKey);
                String value = parent.getString(dataKey);
                session.host.callback.onSuccess(value);

                if (count == 0) return;
            }

            // Deepest case. The value comes from a response shaped like {parentKey: {subKey:
            // {dataKey: value}}}, and any missing level throws into the catch.
            JSONObject parent = jsonObject.getJSONObject(parentKey);
            JSONObject sub = parent.getJSONObject(subKey);
            String value = sub.getString(dataKey);
            session.host.callback.onSuccess(value);
        } catch (Exception e) {
            ApiCallback callback = session.host.callback;
            androidx.browser.browseractions.a_2.g(e, new StringBuilder(""), callback, 0);
        }
    }
}
