/*
 * Keeps a process-wide in-memory map of string values, mostly JSON text, and turns cached JSON
 * arrays into plain maps for callers. parseItemList and extractFields read an array through get,
 * walk each object and its nested detail array, and copy selected strings out under names taken
 * from the keys table. Both return an empty or partial result instead of throwing. storeItems
 * merges a JSON array into default shared preferences under a per-user key, with the new entries
 * first. getServerTime adds a cached offset to the device clock, and the static initializer fills
 * keys when the class loads, before any of these methods can run.
 */
package app.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigStore {

    /**
     * Public and static, so every caller in the process sees the same entries; get returns null
     * for any key that was never put.
     */
    public static final HashMap<String, String> cache = new HashMap<String, String>();

    // items
    public static ArrayList<HashMap<String, String>> parseItemList(String iKey) {
        // Read once per call: when it is nonzero, only the first detail of each entry is copied
        // and only the first entry is returned.
        int flag = Util.flag;
        ArrayList<HashMap<String, String>> itemList = new ArrayList<HashMap<String, String>>();
        try {
            String jsonString = get(iKey);
            // A missing cache entry yields an empty list, never null.
            if(jsonString == null) return itemList;
            JSONArray configArray = new JSONArray(jsonString);

            for(int i = 0; i < configArray.length();i++){
                HashMap<String, String> item = new HashMap<String, String>();
                JSONObject cat = configArray.getJSONObject(i);
                // Each entry holds its details as a JSON array encoded inside a string field, so
                // that text is parsed a second time here.
                JSONArray details = new JSONArray(cat.getString(keys[4]));
                item.put(keys[41], cat.getString(keys[41]));
                item.put(keys[21], cat.getString(keys[21]));
                // On this line and the next, the map key differs from the JSON field it is read
                // from, so the stored names do not match the source names.
                item.put(keys[24], cat.getString(keys[26]));
                item.put(keys[38], cat.getString(keys[10]));

                // add details
                for (int k = 0; k < details.length(); k++) {
                    JSONObject singleDetail = details.getJSONObject(k);
                    String name = singleDetail.getString(keys[30]);
                    String value = singleDetail.getString(keys[0]);
                    // Detail pairs share the map with the fixed fields above, so a detail named
                    // like a fixed field overwrites it, and a later duplicate name overwrites an
                    // earlier one.
                    item.put(name, value);
                    if (flag != 0) {
                        break;
                    }
                }

                itemList.add(item);
                if (flag != 0) {
                    return itemList;
                }
            }
            return itemList;
        } catch (Exception e) {
            return itemList;
        }
    }

    @SuppressLint("ApplySharedPref")
    public static void storeItems(Context context, JSONArray items) {
        // The prefix from keys plus the user key gives each user a separate stored list.
        String key = keys[1] + Util.getUserKey(context);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        String oldItems = prefs.getString(key, null);

        // Incoming items are copied first so they come before the stored ones; for example new [c]
        // with stored [a, b] is saved as [c, a, b].
        JSONArray newItems = new JSONArray();
        try {
            for(int i = 0; i < items.length(); i++) {
                newItems.put(items.get(i));
            }
        } catch (JSONException e) {
            // A failure while copying the incoming array returns before anything is written,
            // leaving the stored value as it was.
            return;
        }
        try {
            JSONArray allItems = new JSONArray();
            if (oldItems != null) {
                allItems = new JSONArray(oldItems);
            }

            try {
                for(int i = 0; i < allItems.length(); i++) {
                    newItems.put(allItems.get(i));
                }
            } catch (JSONException e) {
                throw e;
            }
            // commit writes synchronously, which the lint suppression allows; if the stored text
            // fails to parse, the outer catch drops the whole update without writing.
            prefs.edit().putString(key, newItems.toString()).commit();
        } catch (JSONException e) {

        }
    }

    // cache
    public static void put(String key, String value) {
        cache.put(key, value);
    }

    public static String get(String key) {
        // A key mapped explicitly to null also returns null, so callers cannot tell it apart from
        // a missing key.
        if(cache.containsKey(key)) {
            return cache.get(key);
        } else {
            return null;
        }
    }

    /**
     * Finds entries whose identifying field equals cKey and, for each requested name, copies the
     * value of every detail whose name field matches. Duplicate matches keep the last value, names
     * with no match are absent, and any failure returns what was collected so far.
     */
    public static HashMap extractFields(String cKey, String[] fields) {
        HashMap<String, String> configMap = new HashMap<String, String>();
        try {
            String jsonString = get("");
            if(jsonString == null) return configMap;
            JSONArray configArray = new JSONArray(jsonString);

            for(int i = 0; i < configArray.length(); i++){
                JSONObject catArray = configArray.getJSONObject(i);
                // Every entry is scanned, so several entries sharing cKey have their details
                // merged into one map.
                if(catArray.getString(keys[41]).equals(cKey)) {
                    JSONArray cat = new JSONArray(catArray.getString(keys[4]));
                    for(String tvfield : fields) {
                        for(int j = 0; j < cat.length(); j++){
                            JSONObject field = cat.getJSONObject(j);
                            try {

                                if(field.getString(keys[14]).equals(tvfield)) {
                                    configMap.put(tvfield, field.getString(keys[9]));
                                }
                            } catch (Exception e) {
                                throw e;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {    }
        return configMap;
    }

    public static long getServerTime() {
        // The cached value is a millisecond offset added to the device clock; without it the time
        // comes from a calendar in a zone named in keys. A non-numeric cached value makes
        // parseLong throw NumberFormatException to the caller.
        String time = ConfigStore.get(keys[23]);
        if(time == null) {
            return Calendar.getInstance(TimeZone.getTimeZone(keys[37])).getTimeInMillis();
        }
        return System.currentTimeMillis() + Long.parseLong(time);
    }

    /**
     * Names used by the methods above, looked up by index, so the indexes used there depend on the
     * order parts are decoded in.
     */
    public static final String[] keys;

    // the keys are stored as length-prefixed parts, each XOR-ed with a 7-step key
    static {
        // Each part is cut from the string, every char is XORed with a value picked by its index
        // mod 7, and the result is stored in order. The char after a part gives the next part's
        // length. When pos reaches end, a second block is decoded with its own end and first
        // length, and the loop stops after that block; the total part count must not exceed 42.
        String[] strArr = new String[42];
        String str = "";
        int end = 285;
        int pos = -1;
        char partLength = 5;
        int count = 0;
        boolean lastBlock = false;
        while(true) {
            int start = pos + 1;
            char[] chars = str.substring(start, start + partLength).toCharArray();
            int length = chars.length;
            int i = 0;
            do {
                chars[i] = (char) (chars[i] ^ (i % 7 != 0 ? i % 7 != 1 ? i % 7 != 2 ? i % 7 != 3 ? i % 7 != 4 ? i % 7 != 5 ? 68 : 12 : 124 : 24 : 14 : 37 : 95));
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
            end = 10;
            pos = -1;
            partLength = 5;
        }
        keys = strArr;
    }
}
