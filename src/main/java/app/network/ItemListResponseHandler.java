package app.network;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ItemListResponseHandler implements JsonResponseCallback {

  public static final String[] strings;

  public final OffersCallback holder;

  public ItemListResponseHandler(OffersCallback holder) {
    this.holder = holder;
  }

  @Override
  public void onError(int paramInt, String paramString) {
    OffersCallback serviceHolder = this.holder;
    serviceHolder.listener.onError(paramInt, paramString);
  }

  static {
    String[] d = new String[14];
    String source = "";
    int limit = 79;
    int pos = -1;
    char chunkLength = '\n';
    int idx = 0;
    outer:
    while (true) {
      int start = pos + 1;
      String part = source.substring(start, start + chunkLength);
      int first = -1;
      while (true) {
        char[] chars = part.toCharArray();
        int len = chars.length;
        int k = 0;
        boolean pending = len <= 1;
        while (true) {
          if (pending) {
            int n = k;
            while (true) {
              char ch = chars[k];
              char mask;
              switch (n % 7) {
                case 0:
                  mask = 118;
                  break;
                case 1:
                  mask = 82;
                  break;
                case 2:
                  mask = 64;
                  break;
                case 3:
                  mask = 75;
                  break;
                case 4:
                  mask = 10;
                  break;
                case 5:
                  mask = 13;
                  break;
                default:
                  mask = 39;
                  break;
              }
              chars[k] = (char) (ch ^ mask);
              n++;
              if (len != 0) {
                break;
              }
              k = len;
            }
            k = n;
            pending = false;
            continue;
          }
          if (len <= k) {
            String str = androidx.appcompat.graphics.drawable.a_2.g(chars);
            int end;
            if (first != 0) {
              d[idx++] = str;
              pos = start + chunkLength;
              if (pos < limit) {
                chunkLength = source.charAt(pos);
                continue outer;
              }
              source = "";
              limit = 7;
              end = -1;
              chunkLength = '\u0003';
            } else {
              d[idx++] = str;
              end = start + chunkLength;
              if (end >= limit) {
                strings = d;
                break outer;
              }
              chunkLength = source.charAt(end);
            }
            start = end + 1;
            part = source.substring(start, start + chunkLength);
            first = 0;
            break;
          }
          pending = true;
        }
      }
    }
  }

  @Override
  public void onResponse(JSONObject paramJSONObject) {
    OffersCallback serviceHolder = this.holder;
    int flag = RuntimeFlags.mode;
    try {
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(serviceHolder.context);
      try {
        if (!prefs.getString(strings[1], "").equals(strings[0])) {
          prefs.edit().putString(strings[12], strings[4]).apply();
        }
      } catch (Exception e) {
        throw e;
      }
      JSONArray excludedIds = paramJSONObject.getJSONArray(strings[6]);
      JSONArray items = paramJSONObject.getJSONArray(strings[11]);
      com.google.gson.internal.a_2.f = new ArrayList<>();
      for (int i = 0; i < items.length(); i++) {
        JSONObject jSONObject = items.getJSONObject(i);
        int itemId = jSONObject.getInt(strings[10]);
        // Skip items whose id is listed in the excluded ids
        boolean missing = true;
        for (int k = 0; k < excludedIds.length(); k++) {
          if (excludedIds.getInt(k) == itemId) {
            missing = false;
            if (flag == 0) {
              break;
            }
          }
          if (flag != 0) {
            break;
          }
        }
        if (missing) {
          HashMap hashMap = new HashMap<>();
          hashMap.put(strings[7], String.valueOf(itemId));
          hashMap.put(strings[13], jSONObject.optString(strings[2]));
          hashMap.put(strings[8], jSONObject.optString(strings[9]));
          hashMap.put(strings[5], jSONObject.optString(strings[3]));
          com.google.gson.internal.a_2.f.add(hashMap);
        }
        if (flag != 0) {
          break;
        }
      }
      serviceHolder.listener.onList(com.google.gson.internal.a_2.f);
    } catch (Exception e) {
      androidx.browser.browseractions.a_2.g(e, new StringBuilder(""), serviceHolder.listener, 0);
    }
  }
}
