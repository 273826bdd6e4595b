/*
 * Stand-in for the offer-wall SDK's server (sdk-api.example), which can't be had: a small HTTP
 * server on loopback (JDK com.sun.net.httpserver) that answers the SDK's API from the data it
 * holds: the offer-wall setting and unit settings, the regional API domain (its own address),
 * offer pages, native offer-wall ads, task step reports, and events and tracking calls, which it
 * records. The SDK is pointed at it by the stored area domain (row "rx_area_domain" of ow_core.db).
 * Run: java -cp target/classes sdkapi.SdkApiServer [port]
 */
package sdkapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SdkApiServer {
    /** An offer: its steps' rewards, in step order. */
    public static final class Offer {
        final String id, packageName, title;
        final int[] stepRewards;

        public Offer(String id, String packageName, String title, int... stepRewards) {
            this.id = id;
            this.packageName = packageName;
            this.title = title;
            this.stepRewards = stepRewards;
        }
    }

    public static final int PAGE = 10;
    /** A 1x1 purple PNG, served for every /img/ path. */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR4nGPI5Nn6HwAENgIqY4RdygAAAABJRU5ErkJggg==");
    public final List<Offer> offers = new ArrayList<>();
    /** unit id -> number of native ads it can fill. */
    public final Map<String, Integer> nativeAds = new LinkedHashMap<>();
    /** Every /v2/event and /track call: its path and query. */
    public final List<String> calls = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final HttpServer server;
    private int served;

    public SdkApiServer(int port) throws IOException {
        for (int i = 1; i <= 23; i++) {
            offers.add(new Offer("o" + i, "com.example.game" + i, "Game " + i, 50, 100 * i));
        }
        nativeAds.put("ow_native", 3);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        String body;
        switch (path) {
            case "/v2/get_setting":
                body = ok("{\"refresh_internal\":300000,\"area_domain_cache_time\":720,\"units\":["
                        + "{\"unit_id\":\"ow_native\",\"ad_cache_time\":3600,\"ar_enable\":5,"
                        + "\"close_button_delay_time\":3,\"close_button_pos\":2}]}");
                break;
            case "/v2/get_area_domain":
                body = ok("{\"domain\":" + str(base()) + "}");
                break;
            case "/v2/get_offers":
                body = offers(parse(q.get("offset")));
                break;
            case "/v2/get_ad":
                body = nativeAd(q.get("unit_id"));
                break;
            case "/v2/report_task_step":
                body = reportStep(q.get("offer_id"), parse(q.get("step")));
                break;
            default:
                if (path.startsWith("/img/")) {
                    exchange.getResponseHeaders().set("Content-Type", "image/png");
                    exchange.sendResponseHeaders(200, PNG.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(PNG);
                    }
                    return;
                }
                if (!path.equals("/v2/event") && !path.startsWith("/track/")) {
                    send(exchange, 404, "{}");
                    return;
                }
                calls.add(path + "?" + exchange.getRequestURI().getQuery());
                body = "{\"status\":1}";
        }
        send(exchange, 200, body);
    }

    private String offers(int offset) {
        if (offset >= offers.size()) {
            return "{\"status\":2,\"code\":30001,\"msg\":\"no more offers\"}";
        }
        StringBuilder list = new StringBuilder();
        for (Offer o : offers.subList(offset, Math.min(offers.size(), offset + PAGE))) {
            int total = 0;
            for (int r : o.stepRewards) total += r;
            if (list.length() > 0) list.append(',');
            list.append("{\"id\":").append(str(o.id)).append(",\"task_id\":").append(str("t_" + o.id))
                    .append(",\"offer_id\":").append(str(o.id)).append(",\"package_name\":").append(str(o.packageName))
                    .append(",\"title\":").append(str(o.title)).append(",\"desc\":").append(str("Install and play " + o.title))
                    .append(",\"reward\":").append(str("+" + total)).append(",\"icon\":\"\"")
                    .append(",\"click_url\":").append(str("https://play.example/store?id=" + o.packageName))
                    .append(",\"track_url\":").append(str(base() + "/track/impression?offer=" + o.id)).append('}');
        }
        return ok("{\"offers\":[" + list + "]}");
    }

    private synchronized String nativeAd(String unitId) {
        Integer left = nativeAds.get(unitId);
        if (left == null || left <= 0) {
            return "{\"status\":2,\"msg\":\"no fill\"}";
        }
        nativeAds.put(unitId, left - 1);
        int n = ++served;
        return ok("{\"id\":" + str("n" + n) + ",\"crid\":" + str("c" + n) + ",\"ow_template\":\"10028\""
                + ",\"image_url\":" + str(base() + "/img/native" + n + ".png")
                + ",\"impression_url\":" + str(base() + "/track/unit_impression?ad=n" + n)
                + ",\"notice_url\":" + str(base() + "/track/unit_notice?ad=n" + n)
                + ",\"ow_impression_url\":" + str(base() + "/track/ow_impression?ad=n" + n)
                + ",\"append_params\":" + str("src=native&ad=n" + n) + "}");
    }

    private String reportStep(String offerId, int step) {
        for (Offer o : offers) {
            if (!o.id.equals(offerId)) continue;
            if (step < 1 || step > o.stepRewards.length) {
                return "{\"status\":2,\"msg\":\"unknown step\"}";
            }
            StringBuilder awards = new StringBuilder();
            int reward = 0;
            for (int i = 0; i < o.stepRewards.length; i++) {
                if (i > 0) awards.append(',');
                awards.append("{\"step\":").append(i + 1).append(",\"reward\":").append(str(String.valueOf(o.stepRewards[i])))
                        .append(",\"desc\":").append(str("Step " + (i + 1))).append('}');
                if (i < step) reward += o.stepRewards[i];
            }
            long now = System.currentTimeMillis();
            return ok("{\"finish_step\":" + step + ",\"start_time\":" + now + ",\"offer_status\":"
                    + (step == o.stepRewards.length ? 2 : 1) + ",\"task_award\":[" + awards + "],\"my_reward\":" + reward
                    + ",\"task_play_time\":1800,\"day_end_time\":" + (now + 86_400_000L) + ",\"total_play_time\":7200}");
        }
        return "{\"status\":2,\"msg\":\"unknown offer\"}";
    }

    private static String ok(String data) {
        return "{\"status\":1,\"data\":" + data + "}";
    }

    private static String str(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                map.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        SdkApiServer server = new SdkApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("SDK server stand-in at " + server.base());
    }
}
