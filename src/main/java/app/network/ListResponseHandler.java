/*
 * Turns a JSON response holding an array into a list of string maps and gives it to
 * host.callback.onList. Each array element yields one HashMap filled from two of its string
 * fields. onError passes errors straight to host.callback. The static block sets the table that
 * names the array and field keys.
 */
package app.network;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ListResponseHandler implements ResponseCallback {
    public static final String[] strings;
    public final ListHost host;

    public ListResponseHandler(ListHost host) {
        this.host = host;
    }

    @Override
    public final void onError(int errorCode, String message) {
        host.callback.onError(errorCode, message);
    }

    @Override
    public final void onResponse(JSONObject response) {
        int flag = PreferenceKeys.flag;
        try {
            // A missing array or field throws JSONException, so onList is called only after every
            // element has been read.
            JSONArray array = response.getJSONArray(strings[2]);
            ArrayList<HashMap<String, String>> myList = new ArrayList<>();
            int i = 0;
    
            while (i < array.length()) {
                JSONObject obj = array.getJSONObject(i);
                HashMap<String, String> map = new HashMap<>();
                map.put("", obj.getString(strings[0]));
                map.put("", obj.getString(strings[1]));
                myList.add(map);
                i++;
                // With a nonzero PreferenceKeys.flag, only the first array element is converted.
                if (flag != 0) {
                    break;
                }
            }
    
            host.callback.onList(myList);
        } catch (Exception e) {
            // Any exception is passed with the host callback to a_2.g, and onList is not called.
            androidx.browser.browseractions.a_2.g(e, new StringBuilder(""), host.callback, 0);
        }
    }

    static {
        // decodes the XOR-obfuscated string table from a length-prefixed source
        String[] decoded = new String[3];
        int decodedIndex = 0;
        char partLength = 8;
        int partEnd = -1;

        // Each part's characters come from b_2.i starting after the previous length character.
        // They are XORed with a repeating seven-value key, and the loop stops once the next part
        // would start at or after offset 19.
        while (true) {
            int partStart = partEnd + 1;
            char[] chars = androidx.browser.browseractions.b_2.i(partStart, partLength, "", partStart);
            int position = 0;
            do {
                int key;
                switch (position % 7) {
                case 0: key = 34; break;
                case 1: key = 23; break;
                case 2: key = 25; break;
                case 3: key = 82; break;
                case 4: key = 88; break;
                case 5: key = 58; break;
                default: key = 87; break;
                }
                chars[position] = (char) (chars[position] ^ key);
                position++;
            } while (position < chars.length);

            decoded[decodedIndex++] = androidx.appcompat.graphics.drawable.a_2.g(chars);

            partEnd = partStart + partLength;
            if (partEnd < 19) {
                partLength = "".charAt(partEnd);
                continue;
            }
            break;
        }

        strings = decoded;
    }
}
