/*
 * Turns a JSON reply into a list of string maps for owner.listener.onList: it reads the array
 * under listKey, copies fields of each item into a HashMap, and, when the first item carries a
 * position field, keeps the list sorted by that position. Server errors go straight to
 * owner.listener.onError; a parse failure stops before onList is called.
 */
package app.network;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class OrderedListResponseHandler implements ResponseCallback {
    public static final String listKey;
    public final RegisterErrorHandler owner;

    // Decodes the obfuscated lookup key at class load.
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int position = 0;
        if (length <= 1 || length > position) {
            do {
                int next = position;
                while (true) {
                    char value = chars[position];
                    int mod = next % 7;
                    // Masks by index mod 7 are 21, 127, 65, 40, 38, 21, 45, so indices 0 and 5
                    // share mask 21.
                    int mask = 21;
                    if (mod != 0) {
                        if (mod != 1) {
                            if (mod != 2) {
                                if (mod != 3) {
                                    if (mod != 4) {
                                        if (mod != 5) {
                                            mask = 45;
                                        }
                                    } else {
                                        mask = 38;
                                    }
                                } else {
                                    mask = 40;
                                }
                            } else {
                                mask = 65;
                            }
                        } else {
                            mask = 127;
                        }
                    }
                    chars[position] = (char) (value ^ mask);
                    next++;
                    if (length != 0) {
                        break;
                    }
                    position = length;
                }
                position = next;
            } while (length > position);
        }
        listKey = androidx.appcompat.graphics.drawable.a_2.g(chars);
    }

    public OrderedListResponseHandler(RegisterErrorHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(int code, String message) {
        this.owner.listener.onError(code, message);
    }

    @Override
    public final void onResponse(JSONObject object) {
        RegisterErrorHandler owner = this.owner;
        int flag = PreferenceKeys.flag;
        try {
            JSONArray jsonArray = object.getJSONArray(listKey);
            ArrayList<HashMap<String, String>> list = new ArrayList<>();
            boolean indexed;
            // Only the first item decides whether positions are used; if a later item then lacks a
            // position, getInt throws and onList is never reached.
            if (jsonArray.length() > 0) {
                indexed = jsonArray.getJSONObject(0).has("");
            } else {
                indexed = false;
            }
            // Parallel to list: positions.get(i) is the position of list.get(i), kept ascending.
            ArrayList<Integer> positions = new ArrayList<>();
            int index = 0;
            while (index < jsonArray.length()) {
                JSONObject jsonObject = jsonArray.getJSONObject(index);
                HashMap<String, String> map = new HashMap<>();
                map.put("", jsonObject.getString(""));
                map.put("", jsonObject.getString(""));
                map.put("", jsonObject.getString(""));
                map.put("", jsonObject.getString(""));
                map.put("", jsonObject.getString(""));
                if (indexed) {
                    // Items are kept in order of position, whatever order they come in.
                    int position = jsonObject.getInt(""), at = 0;
                    while (at < positions.size() && positions.get(at) <= position) at++;
                    positions.add(at, position);
                    list.add(at, map);
                    if (flag != 0) {
                        list.add(map);
                    }
                } else {
                    list.add(map);
                }
                index++;
                if (flag != 0) {
                    break;
                }
            }
            // An empty array still reaches here and delivers an empty list.
            owner.listener.onList(list);
        } catch (Exception e) {
            // Any failure while reading, JSON or otherwise, leaves onList uncalled for this reply.
            androidx.browser.browseractions.a_2.g(e, new StringBuilder(""), owner.listener, 0);
        }
    }
}
