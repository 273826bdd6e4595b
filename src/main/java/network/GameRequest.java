package network;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.network.ApiCallback;
import app.network.ApiClient;
import app.network.ErrorListener;
import app.network.PreferenceKeys;
import app.network.ResponseCallback;
import app.network.ServerConfig;
import app.network.StringConstants;

/**
 * A game screen's request: once ServerConfig is ready it GETs the game's path with the request's
 * parameters, and hands the reply to the screen's callback: its plain fields as one item, the rows
 * of its arrays as a list, and the whole reply as text. Each screen overrides the replies it waits for.
 */
public class GameRequest implements ErrorListener, ResponseCallback {
    public final Context context;
    public final String params;
    public final ApiCallback callback;

    public GameRequest(Context context, String params, ApiCallback callback) {
        this.context = context;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void onResult(int code, String message) {
        if (code == 1) {
            ApiClient.fetch(context, ServerConfig.serverUrl + StringConstants.value + params,
                    PreferenceKeys.getToken(context), this);
        } else {
            callback.onError(code, message);
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        HashMap<String, String> item = new HashMap<>();
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        for (Iterator<String> keys = response.keys(); keys.hasNext(); ) {
            String key = keys.next();
            JSONArray rows = response.optJSONArray(key);
            if (rows == null) {
                item.put(key, response.optString(key));
                continue;
            }
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.optJSONObject(i);
                if (row == null) continue;
                HashMap<String, String> map = new HashMap<>();
                for (Iterator<String> names = row.keys(); names.hasNext(); ) {
                    String name = names.next();
                    map.put(name, row.optString(name));
                }
                list.add(map);
            }
        }
        callback.onItem(item);
        callback.onList(list);
        callback.onSuccess(response.toString());
    }

    @Override
    public void onError(int code, String message) {
        callback.onError(code, message);
    }
}
