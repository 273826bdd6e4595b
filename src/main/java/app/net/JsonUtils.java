/*
 * Converts maps and collections into org.json trees and posts a serialized event over HTTP.
 * toJsonArray and toJsonObject recurse into each other for nested maps and collections, convert
 * convertible objects through their own toJson, and fall back to toString. sendEvent serializes
 * the event first, then postRequest wraps the body in an HttpRequest and starts a SendTask on the
 * AsyncTask thread pool. The network call therefore runs off the calling thread, and its result
 * goes to an HttpSender.
 */
package app.net;

import android.os.AsyncTask;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {

    /**
     * The order of the checks decides the outcome: a value that is both a Map and JsonConvertible
     * is treated as a Map. Elements follow the collection's iteration order, so an ArrayDeque
     * comes out head first.
     */
    @NonNull
    public static <T> JSONArray toJsonArray(@NonNull Collection<T> values) throws JSONException {

        JSONArray jsonArray = new JSONArray();
        // A null element falls through to the last branch and throws NullPointerException from
        // toString.
        for (Object value : values) {
            if (value instanceof Map) {
                jsonArray.put(JsonUtils.toJsonObject((Map<?, ?>) value));
            } else if (value instanceof Collection) {
                jsonArray.put(toJsonArray((Collection) value));
            } else if (value instanceof JsonConvertible) {
                jsonArray.put(((JsonConvertible) value).toJson());
            } else if (value instanceof Sendable) {
                jsonArray.put(((Sendable) value).toJson());
            } else if (value instanceof JSONObject || value instanceof JSONArray) {
                jsonArray.put(value);
            } else if (value instanceof Integer) {
                jsonArray.put(((Integer) value).intValue());
            } else if (value instanceof Long) {
                jsonArray.put(((Long) value).longValue());
            } else if (value instanceof Boolean) {
                jsonArray.put(((Boolean) value).booleanValue());
            } else if (value instanceof Float) {
                // Float and Double go through put(double), so a NaN or infinite value makes
                // org.json throw JSONException.
                jsonArray.put(((Float) value).floatValue());
            } else if (value instanceof Double) {
                jsonArray.put(((Double) value).doubleValue());
            } else {
                jsonArray.put(value.toString());
            }
        }

        return jsonArray;
    }

    /**
     * An exception from toJson or postRequest is caught here and ends the call without output or
     * callback.
     */
    public static void sendEvent(SentryEvent sentryEvent){
        try {
            JSONObject jsonObject = sentryEvent.toJson();
            // Query parameters are empty; the only header is a JSON Content-Type.
            Map<String, String> getParams = Collections.emptyMap();
            HashMap<String, String> headers = new HashMap<>(2);
            headers.put("Content-Type", "application/json");
            postRequest(jsonObject, getParams, headers);
        }catch (Exception exception) {
        }
    }

    /**
     * Returns before the request completes; the outcome reaches the HttpSender later, in the
     * task's post-execute step.
     */
    public static void postRequest(JSONObject jsonObject, Map<String, String> getParams, HashMap<String, String> headers){
        Objects.toString(jsonObject);
        HttpRequest httpRequest = new HttpRequest("https://prod.nimbo.example/v1/frontend-error/sentry", jsonObject.toString(), headers, getParams);
        try {
            ResultCallback sender = new HttpSender();
            SendTask task = new SendTask(sender);
            // Uses the shared thread pool rather than the serial default executor, so several
            // events can be in flight at once.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new HttpRequest[]{httpRequest});
        }catch (Exception e){
            // Only failures while starting the task land here; errors during the request itself
            // are turned into a result by SendTask.
            Log.e("NimboSentry", "Exception while making network request.", e);

        }
    }

    /**
     * Null and empty count as blank; whitespace-only strings do not.
     */
    public static boolean isBlank(@Nullable String str) {
        return str == null || str.isEmpty();
    }

    /**
     * Keys become strings via toString, so a null key throws and two keys with equal text collapse
     * to the later one. Unlike toJsonArray, only List values become arrays here; any other
     * Collection, such as a Set, is written as its toString text.
     */
    @NonNull
    public static JSONObject toJsonObject(@NonNull Map<?, ?> values) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        Iterator<? extends Map.Entry<?, ?>> iterator = values.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<?, ?> entry = iterator.next();
            String key = entry.getKey().toString();
            Object value = entry.getValue();
            if (value instanceof Map) {
                jsonObject.put(key, JsonUtils.toJsonObject((Map<?, ?>) value));
            } else if (value instanceof List) {
                jsonObject.put(key, JsonUtils.toJsonArray((List) value));
            } else if (value instanceof JsonConvertible) {
                jsonObject.put(key, ((JsonConvertible) value).toJson());
            } else if (value instanceof Sendable) {
                jsonObject.put(key, ((Sendable) value).toJson());
            } else if (value instanceof JSONObject || value instanceof JSONArray) {
                jsonObject.put(key, value);
            } else if (value instanceof Integer) {
                jsonObject.put(key, ((Integer) value).intValue());
            } else if (value instanceof Long) {
                jsonObject.put(key, ((Long) value).longValue());
            } else if (value instanceof Boolean) {
                jsonObject.put(key, ((Boolean) value).booleanValue());
            } else if (value instanceof Float) {
                jsonObject.put(key, ((Float) value).floatValue());
            } else if (value instanceof Double) {
                jsonObject.put(key, ((Double) value).doubleValue());
            } else {
                jsonObject.put(key, value.toString());
            }
        }

        return jsonObject;
    }
}
