/*
 * Parses a result response for a TournamentResultsLoader by reading an integer state first. State
 * 2 is reported through onError with a message field. State 1 sends a map built from two fields to
 * onItem, then a list of maps, each built from four fields of one array element, to onList. Other
 * states do nothing, and any exception from parsing or from the callbacks goes to a shared helper
 * with the loader's callback.
 */
package app.network;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ResponseDispatcher implements JsonParser {


    public final TournamentResultsLoader listener;

    public ResponseDispatcher(TournamentResultsLoader listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(JSONObject response) {
        String[] keys = ResponseDispatcher.keys;
        TournamentResultsLoader loader = listener;
        // When flag is zero, state 2 returns right after reporting; otherwise it falls through,
        // but the state 1 check cannot match, so state 2 still ends the call.
        int flag = Util.flag;
        try {
            int state = response.getInt(keys[3]);
            if(state == 2) {
                try {
                    // The inner catch rethrows, so a failure reading the message or inside onError
                    // still reaches the outer catch and the helper.
                    loader.callback.onError(state, response.getString(keys[4]));
                } catch (Exception e) {
                    throw e;
                }
                if(flag == 0) {
                    return;
                }
            }

            if(state == 1) {
                String item = response.getString("");
                String id = response.getString(keys[0]);

                HashMap<String, String> singlePrize = new HashMap<String, String>();
                singlePrize.put("", item);
                singlePrize.put("", id);
                // onItem runs before the array is read, so a malformed array still delivers onItem
                // while onList is never called.
                loader.callback.onItem(singlePrize);

                ArrayList<HashMap<String, String>> userList = new ArrayList<HashMap<String, String>>();
                JSONArray userArray = response.getJSONArray("");
                int j = 0;
                // An empty array gives an empty list to onList; when flag is nonzero, only the
                // first element is read.
                while (j < userArray.length()) {
                    JSONObject userObj = userArray.getJSONObject(j);
                    HashMap<String, String> user = new HashMap<String, String>();
                    user.put("", userObj.getString(keys[5]));
                    user.put("", userObj.getString(keys[6]));
                    user.put("", userObj.getString(keys[2]));
                    user.put("", userObj.getString(keys[1]));
                    userList.add(user);
                    j++;
                    if(flag != 0) {
                        break;
                    }
                }
                loader.callback.onList(userList);
            }
        } catch (Exception e) {
                androidx.browser.browseractions.a_2.g(e, new StringBuilder(""), loader.callback, 0);
            }
        }


    @Override
    public void onError(int errorCode, String errorMessage) {
        // Transport errors bypass parsing and keep their code and message.
        listener.callback.onError(errorCode, errorMessage);
    }

    /**
     * Seven names looked up by index in onResponse.
     */
    public static final String[] keys;

    // the keys are stored as length-prefixed parts, each XOR-ed with a 7-step key
    static {
        // Two blocks are decoded, the first ending at 32 with a first length of 3 and the second
        // ending at 11 with a first length of 4. The XOR value is again picked by index mod 7; it
        // appears on the left here, which gives the same result.
        String[] strArr = new String[7];
        String str = "";
        int end = 32;
        int pos = -1;
        char partLength = 3;
        int count = 0;
        boolean lastBlock = false;
        while(true) {
            int start = pos + 1;
            char[] chars = str.substring(start, start + partLength).toCharArray();
            int length = chars.length;
            int i = 0;
            do {
                chars[i] = (char) ((i % 7 != 0 ? i % 7 != 1 ? i % 7 != 2 ? i % 7 != 3 ? i % 7 != 4 ? i % 7 != 5 ? 127 : 13 : 12 : 47 : 102 : 44 : 43) ^ chars[i]);
                i++;
            } while (length > i);
            strArr[count++] = androidx.appcompat.graphics.drawable.a_2.g(chars);
            pos = start + partLength;
            if(pos < end) {
                partLength = str.charAt(pos);
                continue;
            }
            if(lastBlock) {
                break;
            }
            lastBlock = true;
            str = "";
            end = 11;
            pos = -1;
            partLength = 4;
        }
        keys = strArr;
    }
}
