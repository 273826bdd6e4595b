/*
 * Turns a JSON response into a list of string maps for the ApiCallback held by a
 * ContextRequestSender. The static initializer fills jsonKeys with eight strings. onResponse uses
 * them both as field names to read from the JSON and as map keys to write. The first list entry is
 * a header map built from two top-level fields, followed by maps built from the elements of a JSON
 * array. The finished list goes to the sink's onList. Parsing exceptions become onError with code
 * 0, and transport errors pass through unchanged.
 */
package app.network;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DetailResponseParser implements ResponseCallback {
    /**
     * Filled in order by the static initializer. onResponse reads indexes 6 and 4 as header fields
     * (stored under 5 and 2), 7 as the array name, and 3, 0 and 1 as element fields.
     */
    public static final String[] jsonKeys;
    public final ContextRequestSender sink;

    // Decodes the JSON key table.
    static {
        // The source string holds length-prefixed segments. The char at a position gives the
        // length of the next segment, which starts one char later. For example, with counter -1
        // and size 5 the first segment spans 0 to 5, and the char at 5 gives the next length for a
        // segment starting at 6. After the first limit of 39 is passed, a second source with limit
        // 17 and a starting length of 7 is read the same way.
        String[] result = new String[8];
        String raw = "";
        int limit = 39;
        int counter = -1;
        char size = 5;
        int index = 0;
        outer:
        while (true) {
            int start = counter + 1;
            String segment = raw.substring(start, start + size);
            int phase = -1;
            while (true) {
                char[] chars = segment.toCharArray();
                int length = chars.length;
                int ptr = 0;
                boolean decode = length <= 1;
                while (true) {
                    if (decode) {
                        int n = ptr;
                        while (true) {
                            char value = chars[ptr];
                            // Same masking scheme as the other key tables: the mask is chosen by
                            // position modulo 7, with its own seven values.
                            int mask = switch (n % 7) {
                                case 0 -> 25;
                                case 1 -> 96;
                                case 2 -> 25;
                                case 3 -> 8;
                                case 4 -> 69;
                                case 5 -> 76;
                                default -> 103;
                            };
                            chars[ptr] = (char) (value ^ mask);
                            n++;
                            if (length != 0) {
                                break;
                            }
                            ptr = length;
                        }
                        ptr = n;
                        decode = false;
                        continue;
                    }
                    if (length <= ptr) {
                        String decoded = androidx.appcompat.graphics.drawable.a_2.g(chars);
                        int next;
                        // A phase other than 0 means the first source is still being read. Phase 0
                        // marks the second source.
                        if (phase != 0) {
                            result[index++] = decoded;
                            counter = start + size;
                            if (counter < limit) {
                                size = raw.charAt(counter);
                                continue outer;
                            }
                            // Switches to the second source. Setting next to -1 makes the next
                            // segment start at 0.
                            raw = "";
                            limit = 17;
                            next = -1;
                            size = 7;
                        } else {
                            result[index++] = decoded;
                            next = start + size;
                            // The table is published only once the second source's limit is
                            // reached.
                            if (next >= limit) {
                                jsonKeys = result;
                                break outer;
                            }
                            size = raw.charAt(next);
                        }
                        start = next + 1;
                        segment = raw.substring(start, start + size);
                        phase = 0;
                        break;
                    }
                    decode = true;
                }
            }
        }
    }

    public DetailResponseParser(ContextRequestSender contextRequestSender) {
        this.sink = contextRequestSender;
    }

    @Override
    public void onError(int errorCode, String message) {
        ContextRequestSender contextRequestSender = this.sink;
        // Transport errors skip this parser and go to the sender's sink with the original code.
        contextRequestSender.sink.onError(errorCode, message);
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        String[] keys = jsonKeys;
        ContextRequestSender contextRequestSender = this.sink;
        try {
            int flag = PreferenceKeys.flag;
            ArrayList<HashMap<String, String>> results = new ArrayList<>();
            HashMap<String, String> header = new HashMap<>();
            // getString throws when a field is absent. The catch then turns that into onError with
            // code 0, and no list is delivered.
            header.put(keys[5], jsonObject.getString(keys[6]));
            header.put(keys[2], jsonObject.getString(keys[4]));
            results.add(header);
            // The field must be a JSON array, or the same catch path is taken.
            JSONArray optionsArray = jsonObject.getJSONArray(keys[7]);
            int optionIndex = 0;
            while (true) {
                if (optionIndex < optionsArray.length()) {
                    HashMap<String, String> option = new HashMap<>();
                    JSONObject optionObject = optionsArray.getJSONObject(optionIndex);
                    option.put("", optionObject.getString(keys[3]));
                    option.put("", optionObject.getString(keys[0]));
                    // optString returns a default instead of throwing, so a missing third field
                    // does not abort the list, unlike the two getString calls above.
                    option.put("", optionObject.optString(keys[1]));
                    results.add(option);
                    optionIndex++;
                    if (flag != 0) {
                        break;
                    }
                } else {
                    break;
                }
            }
            // The list is delivered only after the loop ends, with the header always at index 0.
            contextRequestSender.sink.onList(results);
        } catch (Exception e) {
            contextRequestSender.sink.onError(0, e.getMessage());
        }
    }
}
