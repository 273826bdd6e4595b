/*
 * Stand-in: a scrambled JSON reader that no served jar holds; hands on to Gson.
 */
package unnamed;

import com.google.gson.Gson;

public final class JsonParser {
    public <T> T parse(Class<T> type, String json) {
        return new Gson().fromJson(json, type);
    }
}
