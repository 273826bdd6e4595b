/*
 * Parses a JSON response for a PuzzleCategoriesLoader's callback in two steps. First it calls
 * onSuccess with text built from two top-level fields. Then it calls onList with one map per
 * element of a JSON array. The static initializer builds a table of 17 keys, used both as JSON
 * names to read and as map keys to write. Exceptions are passed, with the callback and 0, to
 * a_2.g. A failure after the first step still follows an onSuccess that was already delivered.
 */
package app.network;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SearchResultsParser implements ResponseCallback {
    /**
     * Indexes 1 and 13 are top-level fields and 15 is the array name. The remaining indexes pair
     * an element field with its map key.
     */
    public static final String[] jsonKeys;
    public final PuzzleCategoriesLoader categoriesLoader;

    // Decodes the JSON key table.
    static {
        // Same length-prefixed scheme as the other key tables. The first source has limit 75 and a
        // starting length of 3. The second has limit 5 and a starting length of 2.
        String[] result = new String[17];
        String text = "";
        int limit = 75;
        int position = -1;
        char separator = 3;
        int count = 0;
        outer:
        while (true) {
            int start = position + 1;
            String block = text.substring(start, start + separator);
            int phase = -1;
            while (true) {
                char[] data = block.toCharArray();
                int length = data.length;
                int index = 0;
                boolean decode = length <= 1;
                while (true) {
                    if (decode) {
                        int step = index;
                        while (true) {
                            char value = data[index];
                            // XOR is symmetric, so placing the mask first gives the same result as
                            // in the other tables.
                            int mod = switch (step % 7) {
                                case 0 -> 3;
                                case 1 -> 38;
                                case 2 -> 93;
                                case 3 -> 99;
                                case 4 -> 43;
                                case 5 -> 76;
                                default -> 39;
                            };
                            data[index] = (char) (mod ^ value);
                            step++;
                            if (length != 0) {
                                break;
                            }
                            index = length;
                        }
                        index = step;
                        decode = false;
                        continue;
                    }
                    if (length <= index) {
                        String decoded = androidx.appcompat.graphics.drawable.a_2.g(data);
                        int next;
                        if (phase != 0) {
                            result[count++] = decoded;
                            position = start + separator;
                            if (position < limit) {
                                separator = text.charAt(position);
                                continue outer;
                            }
                            // The first source is exhausted, so reading restarts at position 0 of
                            // the second source.
                            text = "";
                            limit = 5;
                            next = -1;
                            separator = 2;
                        } else {
                            result[count++] = decoded;
                            next = start + separator;
                            // The table is published only when the second source's limit is
                            // reached.
                            if (next >= limit) {
                                jsonKeys = result;
                                break outer;
                            }
                            separator = text.charAt(next);
                        }
                        start = next + 1;
                        block = text.substring(start, start + separator);
                        phase = 0;
                        break;
                    }
                    decode = true;
                }
            }
        }
    }

    public SearchResultsParser(PuzzleCategoriesLoader categoriesLoader) {
        this.categoriesLoader = categoriesLoader;
    }

    @Override
    public void onError(int code, String message) {
        this.categoriesLoader.callback.onError(code, message);
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        String[] keys = jsonKeys;
        PuzzleCategoriesLoader categoriesLoader = this.categoriesLoader;
        int flag = PreferenceKeys.flag;
        try {
            // The two top-level values are joined with a literal between them. getString throws if
            // either value is absent, and then neither callback step happens.
            StringBuilder sb = new StringBuilder();
            sb.append(jsonObject.getString(keys[1]));
            sb.append("");
            sb.append(jsonObject.getString(keys[13]));
            // Called before the array is read, so a missing or malformed array still reaches the
            // catch after success has been reported.
            categoriesLoader.callback.onSuccess(sb.toString());
            JSONArray items = jsonObject.getJSONArray(keys[15]);
            ArrayList<HashMap<String, String>> results = new ArrayList<>();
            int index = 0;
            while (true) {
                if (index < items.length()) {
                    JSONObject item = items.getJSONObject(index);
                    HashMap<String, String> entry = new HashMap<>();
                    // Seven element fields are copied under new keys: 6→16, 11→14, 10→12, 3→5,
                    // 4→7, 0→8 and 9→2. optString keeps a missing field from aborting the list.
                    entry.put(keys[16], item.optString(keys[6]));
                    entry.put(keys[14], item.optString(keys[11]));
                    entry.put(keys[12], item.optString(keys[10]));
                    entry.put(keys[5], item.optString(keys[3]));
                    entry.put(keys[7], item.optString(keys[4]));
                    entry.put(keys[8], item.optString(keys[0]));
                    entry.put(keys[2], item.optString(keys[9]));
                    results.add(entry);
                    index++;
                    if (flag != 0) {
                        break;
                    }
                } else {
                    break;
                }
            }
            // The list holds only element maps, in array order.
            categoriesLoader.callback.onList(results);
        } catch (Exception e) {
            ApiCallback apiCallback = categoriesLoader.callback;
            androidx.browser.browseractions.a_2.g(e, new StringBuilder(""), apiCallback, 0);
        }
    }
}
