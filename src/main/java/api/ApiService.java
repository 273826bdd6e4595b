/*
 * Sends the offer server's requests over HttpURLConnection and parses the replies with Gson. Each
 * public method fills a query map or passes a JSON body, then hands off to call. call wraps the
 * whole exchange in Observable.fromCallable, so nothing is sent until subscription and each
 * subscription sends again. A request with a body is a POST and one without stays a GET. A status
 * other than 200, an I/O failure or a parse failure reaches the subscriber as an error.
 */
package api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import net.youmi.overseas.android.mvp.model.TaskDetailEntity;
import net.youmi.overseas.android.mvp.model.TaskEntity;
import net.youmi.overseas.android.mvp.model.TaskRecordEntity;

import network.ApiResponse;

import utils.SignUtils;

/**
 * The offer server's calls. Each is a cold request, sent when subscribed: signed query
 * parameters, an optional JSON body, and an ApiResponse envelope back.
 */
public final class ApiService {
    private final Gson gson = new Gson();

    public Observable<ApiResponse<List<TaskEntity>>> getTasks(int page) {
        HashMap<String, String> query = new HashMap<>();
        query.put("page", String.valueOf(page));
        // Both list calls use a fixed page size of 20, and the page number is passed through as
        // given.
        query.put("page_size", "20");
        // The list type is built at run time because a generic List of TaskEntity has no class
        // literal; call then wraps it in ApiResponse.
        return call("tasks", query, null, TypeToken.getParameterized(List.class, TaskEntity.class).getType());
    }

    public Observable<ApiResponse<TaskDetailEntity>> getTaskDetail(long oid) {
        HashMap<String, String> query = new HashMap<>();
        query.put("oid", String.valueOf(oid));
        return call("task/detail", query, null, TaskDetailEntity.class);
    }

    public Observable<ApiResponse<List<TaskRecordEntity>>> getTaskRecords(int page, int status) {
        HashMap<String, String> query = new HashMap<>();
        query.put("page", String.valueOf(page));
        query.put("page_size", "20");
        query.put("status", String.valueOf(status));
        return call("records", query, null, TypeToken.getParameterized(List.class, TaskRecordEntity.class).getType());
    }

    public Observable<ApiResponse<Object>> startTaskStep(String body) {
        // An empty query map still goes through SignUtils.sign, so body-only calls carry whatever
        // entries sign returns.
        return call("task/step/start", new HashMap<>(), body, Object.class);
    }

    public Observable<ApiResponse<Object>> reportInstalledPackages(String body) {
        return call("packages/report", new HashMap<>(), body, Object.class);
    }

    public Observable<ApiResponse<Object>> reportRunTime(String body) {
        return call("runtime/report", new HashMap<>(), body, Object.class);
    }

    private <T> Observable<ApiResponse<T>> call(String path, HashMap<String, String> query, String body, Type dataType) {
        // Read when the Observable is built, not when it is subscribed, so every later
        // subscription reuses this address.
        String baseUrl = ApiClient.baseUrl();
        Type type = TypeToken.getParameterized(ApiResponse.class, dataType).getType();
        return Observable.fromCallable(() -> {
            StringBuilder url = new StringBuilder(baseUrl).append(path).append('?');
            for (Map.Entry<String, String> entry : SignUtils.sign(query).entrySet()) {
                url.append(entry.getKey()).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8")).append('&');
            }
            // Dropping the last character removes the trailing '&', or the bare '?' if sign
            // returned no entries. For example, if sign returns only oid=7, the URL is
            // task/detail?oid=7& before the trim and task/detail?oid=7 after.
            HttpURLConnection connection = (HttpURLConnection) new URL(url.substring(0, url.length() - 1)).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try {
                if (body != null) {
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body.getBytes(StandardCharsets.UTF_8));
                    }
                }
                // Checked before reading so an error status fails the request instead of parsing
                // an error body; the thrown IOException becomes the Observable's error.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new java.io.IOException("HTTP " + connection.getResponseCode() + " for " + path);
                }
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        bytes.write(buffer, 0, n);
                    }
                }
                // The bytes are decoded as UTF-8 and parsed into an ApiResponse of the requested
                // data type, built once in call.
                ApiResponse<T> response = gson.fromJson(bytes.toString("UTF-8"), type);
                return response;
            } finally {
                // Runs after success and after any exception, so the connection is released either
                // way.
                connection.disconnect();
            }
        });
    }
}
