package utils;

import com.google.gson.Gson;

import java.util.HashMap;

/**
 * Turns request parameters into the JSON body the server reads.
 */
public final class RequestUtils {

    public static String toRequestBody(HashMap<String, ?> params) {
        return new Gson().toJson(params);
    }
}
