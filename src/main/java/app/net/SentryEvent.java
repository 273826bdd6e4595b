/*
 * Assembles one error-report event and serializes it. The constructor gathers fixed metadata
 * (release, server name, environment, logger, platform), a random event ID and a timestamp in
 * seconds. It also adds user and device contexts from the device-info source, plus the optional
 * level, breadcrumbs, message and exception chain. toJson only converts, writing optional parts
 * just when they are set and non-empty; JsonUtils.sendEvent serializes and posts the result.
 */
package app.net;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.adjoe.core.net.LogLevel;
import io.adjoe.sdk.Sdk;

import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

public final class SentryEvent implements JsonConvertible {
    /**
     * tags refers to this same map, so entries put here before toJson appear under "tags"; an
     * empty map omits the key.
     */
    @NonNull
    public final HashMap defaultTags = new HashMap<>();

    public SentryEvent(@NonNull DeviceInfoSource deviceInfoSource,
                       @Nullable LogLevel level,
                       @Nullable ConcurrentLinkedQueue breadcrumbs,
                       @Nullable FormattedMessage message,
                       @Nullable Throwable throwable) {
        this.eventId = UUID.randomUUID();
        this.timestamp = (System.currentTimeMillis() / 1000);
        this.level = level;
        this.logger = Sdk.class.getCanonicalName();
        this.release = "2.0.4";
        this.tags = this.defaultTags;
        this.serverName = "https://prod.nimbo.example";
        this.environment = "production";
        if (breadcrumbs != null) {
            // Breadcrumbs copies the queue now; events queued after construction are not part of
            // this event.
            this.breadcrumbs = new Breadcrumbs(breadcrumbs);
        }
        // User and EventContexts both cast the source to DeviceState, so the source must be one.
        this.user = new User(deviceInfoSource);
        this.contexts = new EventContexts(deviceInfoSource);

        if (throwable != null) {
            // Builds the full cause chain and every stack trace at construction, while the
            // throwable is at hand.
            this.exception = new ExceptionList(throwable);
        }
        this.message = message;
    }

    @Nullable
    public final LogLevel level;
    @NonNull
    public final String platform = "java";
    @Nullable
    public final String logger;
    @Nullable
    public final String release;
    @Nullable
    public final String serverName;
    @Nullable
    public final String environment;
    @NonNull
    public final UUID eventId;
    public final long timestamp;
    @Nullable
    public final HashMap tags;
    @Nullable
    public final SdkInfo sdk = new SdkInfo();
    @Nullable
    public final User user;

    @Nullable
    public final EventContexts contexts;

    @Nullable
    public final FormattedMessage message;

    @Nullable
    public Breadcrumbs breadcrumbs;

    @Nullable
    public ExceptionList exception;

    @NonNull
    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject()
                .put("event_id", this.eventId.toString().replace("-", ""))
                .put("timestamp", this.timestamp)
                .put("platform", this.platform);

        // level is null when the caller passes none, and the key is then omitted.
        if (this.level != null) {
            jsonObject.put("level", this.level.toString());
        }

        if (!JsonUtils.isBlank(this.logger)) {
            jsonObject.put("logger", this.logger);
        }
        if (!JsonUtils.isBlank(null)) {
            jsonObject.put("transaction", null);
        }
        if (!JsonUtils.isBlank(this.serverName)) {
            jsonObject.put("server_name", this.serverName);
        }
        if (!JsonUtils.isBlank(this.release)) {
            jsonObject.put("release", this.release);
        }
        if (!JsonUtils.isBlank(null)) {
            jsonObject.put("dist", null);
        }
        if (this.tags != null && !this.tags.isEmpty()) {
            jsonObject.put("tags", JsonUtils.toJsonObject(this.tags));
        }
        if (!JsonUtils.isBlank(this.environment)) {
            jsonObject.put("environment", this.environment);
        }
        if (this.sdk != null) {
            jsonObject.put("sdk", this.sdk.toJson());
        }
        if (exception != null) {
            jsonObject.put("exception", exception.toJson());
        }
        // A breadcrumbs object holding no events is left out, as is a missing one.
        if (breadcrumbs != null && !breadcrumbs.values.isEmpty()) {
            jsonObject.put("breadcrumbs", breadcrumbs.toJson());
        }
        if (this.message != null) {
            jsonObject.put("message", this.message.toJson());
        }
        if (this.user != null) {
            jsonObject.put("user", this.user.toJson());
        }
        if (this.contexts != null) {
            jsonObject.put("contexts", this.contexts.toJson());
        }

        return jsonObject;
    }
}
