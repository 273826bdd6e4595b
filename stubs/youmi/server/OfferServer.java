/*
 * Stand-in: the offer wall's server, which cannot be had. A small HTTP server on loopback (the
 * JDK's com.sun.net.httpserver) that holds offers with their steps in memory and serves the
 * SDK's calls under /v1/: the offer list, task details, step starts, the user's records, and the
 * install and run-time reports that reward install and run steps. Start it with
 * `java -cp target/classes:<gson jar> youmi.server.OfferServer [port]`; the SDK's setting
 * youmi_base_url points at http://127.0.0.1:8765/v1/.
 */
package youmi.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class OfferServer {
    public static final int DEFAULT_PORT = 8765;

    /** A step: payoutType 1 opens a link, 2 installs the app, 3 runs it; status 0, 1 started, 2 rewarded. */
    public static final class Step {
        public long id;
        public int number;
        public String title;
        public int payoutType;
        public int payout;
        public int experienceDuration;
        public String actionLink;
        public long clickInterval;
        public int status;
        public long startedAt;
    }

    public static final class Offer {
        public long id;
        public String name;
        public String conversionFlow;
        public String packageName;
        public final List<Step> steps = new ArrayList<>();
    }

    public final Map<Long, Offer> offers = new LinkedHashMap<>();
    private final Gson gson = new Gson();
    private final HttpServer server;
    private final String base;

    public OfferServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/";
        server.createContext("/v1/", this::handle);
        Offer quiz = offer(1001, "Daily Quiz Sprint", "Answer today's quiz", null);
        step(quiz, 1, "Open the quiz", 1, 50, 0, base + "landing/1001", 0);
        Offer racing = offer(1002, "Racing Legends", "Install, then play 3 minutes", "com.example.racing");
        step(racing, 1, "Install the game", 2, 100, 0, "https://play.google.com/store/apps/details?id=com.example.racing", 0);
        step(racing, 2, "Play for 3 minutes", 3, 200, 180, "android-app://com.example.racing", 30);
        Offer farm = offer(1003, "Farm Builder", "Install the game", "com.example.farm");
        step(farm, 1, "Install the game", 2, 80, 0, "https://play.google.com/store/apps/details?id=com.example.farm", 0).status = 2;
        farm.steps.get(0).startedAt = System.currentTimeMillis();
        for (int i = 1; i <= 20; i++) {
            step(offer(1100 + i, "Survey " + i, "Answer a short survey", null), 1, "Answer the survey", 1, 10 + i, 0,
                    base + "landing/" + (1100 + i), 0);
        }
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private Offer offer(long id, String name, String flow, String packageName) {
        Offer offer = new Offer();
        offer.id = id;
        offer.name = name;
        offer.conversionFlow = flow;
        offer.packageName = packageName;
        offers.put(id, offer);
        return offer;
    }

    private Step step(Offer offer, int number, String title, int payoutType, int payout, int duration, String link,
                      long clickInterval) {
        Step step = new Step();
        step.id = offer.id * 10 + number;
        step.number = number;
        step.title = title;
        step.payoutType = payoutType;
        step.payout = payout;
        step.experienceDuration = duration;
        step.actionLink = link;
        step.clickInterval = clickInterval;
        offer.steps.add(step);
        return step;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/v1/".length());
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        JsonObject body = new JsonObject();
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (!text.isEmpty()) {
                body = JsonParser.parseString(text).getAsJsonObject();
            }
        }
        if (path.startsWith("landing/") || path.equals("zz")) {
            send(exchange, "text/html", "<html><body>" + path + "</body></html>");
            return;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        if (isEmpty(query.get("app_id")) || isEmpty(query.get("user_id"))) {
            answer.put("code", -5006);
            answer.put("msg", "unknown user");
        } else {
            answer.put("code", 0);
            answer.put("msg", "ok");
            answer.put("data", answer(path, query, body, answer));
        }
        send(exchange, "application/json", gson.toJson(answer));
    }

    private Object answer(String path, Map<String, String> query, JsonObject body, Map<String, Object> answer) {
        switch (path) {
            case "tasks": {
                List<Object> page = page(new ArrayList<>(offers.values()), query).stream().map(this::listItem)
                        .collect(java.util.stream.Collectors.toList());
                if (page.isEmpty()) {
                    answer.put("code", -1300);
                }
                return page;
            }
            case "task/detail": {
                Offer offer = offers.get(Long.parseLong(query.get("oid")));
                if (offer == null) {
                    answer.put("code", -5002);
                    return null;
                }
                return detail(offer);
            }
            case "task/step/start": {
                Step step = findStep(body.get("step_id").getAsString());
                if (step == null || step.status == 2) {
                    answer.put("code", -5002);
                    return null;
                }
                step.status = step.payoutType == 1 ? 2 : 1;
                step.startedAt = System.currentTimeMillis();
                return null;
            }
            case "records": {
                int status = Integer.parseInt(query.get("status"));
                List<Map<String, Object>> records = new ArrayList<>();
                for (Offer offer : offers.values()) {
                    for (Step step : offer.steps) {
                        if (step.status == status) {
                            records.add(record(offer, step));
                        }
                    }
                }
                return page(records, query);
            }
            case "packages/report": {
                for (JsonElement item : body.getAsJsonArray("packages")) {
                    JsonElement reportId = item.getAsJsonObject().get("reportId");
                    Step step = reportId == null ? null : findStep(reportId.getAsString());
                    if (step != null && step.payoutType == 2 && step.status == 1) {
                        step.status = 2;
                    }
                }
                return null;
            }
            case "runtime/report": {
                Step step = findStep(body.get("report_id").getAsString());
                if (step == null || step.payoutType != 3 || step.status != 1
                        || body.get("ran_time").getAsLong() < step.experienceDuration * 1000L) {
                    answer.put("code", -5002);
                    return null;
                }
                step.status = 2;
                return null;
            }
            default:
                answer.put("code", -5001);
                return null;
        }
    }

    private <T> List<T> page(List<T> all, Map<String, String> query) {
        int size = Integer.parseInt(query.getOrDefault("page_size", "20"));
        int from = (Integer.parseInt(query.getOrDefault("page", "1")) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private Map<String, Object> listItem(Offer offer) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", offer.id);
        item.put("name", offer.name);
        item.put("icon", base + "landing/icon" + offer.id);
        item.put("conversionFlow", offer.conversionFlow);
        item.put("payout", String.valueOf(offer.steps.stream().mapToInt(s -> s.payout).sum()));
        boolean started = offer.steps.stream().anyMatch(s -> s.status == 1);
        item.put("recordStatus", started ? 1 : 0);
        return item;
    }

    private Map<String, Object> detail(Offer offer) {
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("oid", offer.id);
        detail.put("name", offer.name);
        detail.put("icon", base + "landing/icon" + offer.id);
        detail.put("packageName", offer.packageName);
        detail.put("totPayout", String.valueOf(offer.steps.stream().mapToInt(s -> s.payout).sum()));
        // The current step is the first one not rewarded, or the last one.
        int current = offer.steps.stream().filter(s -> s.status != 2).mapToInt(s -> s.number).findFirst()
                .orElse(offer.steps.size());
        List<Map<String, Object>> steps = new ArrayList<>();
        for (Step step : offer.steps) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", step.id);
            item.put("step", step.number);
            item.put("recordStatus", step.status);
            item.put("payoutType", step.payoutType);
            item.put("experienceDuration", step.experienceDuration);
            long remain = (step.startedAt + step.clickInterval * 1000 - System.currentTimeMillis()) / 1000;
            item.put("remainClickInterval", step.startedAt == 0 ? 0 : Math.max(0, remain));
            item.put("title", step.title);
            item.put("description", offer.conversionFlow);
            item.put("payout", String.valueOf(step.payout));
            item.put("actionLink", step.actionLink);
            steps.add(item);
        }
        detail.put("currentStep", current);
        detail.put("taskStepList", steps);
        return detail;
    }

    private Map<String, Object> record(Offer offer, Step step) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("oid", offer.id);
        record.put("step", offer.steps.size() > 1 ? step.number : 0);
        record.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(step.startedAt)));
        record.put("name", offer.name);
        record.put("points", String.valueOf(step.payout));
        record.put("stepTitle", step.title);
        return record;
    }

    private Step findStep(String id) {
        for (Offer offer : offers.values()) {
            for (Step step : offer.steps) {
                if (String.valueOf(step.id).equals(id)) {
                    return step;
                }
            }
        }
        return null;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    private static void send(HttpExchange exchange, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        OfferServer server = new OfferServer(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        server.start();
        System.out.println("Offer server on " + server.base);
    }
}
