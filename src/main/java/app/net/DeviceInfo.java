/*
 * Takes one snapshot of screen, memory, storage, locale and build facts when constructed, and
 * turns it into a JSONObject with snake_case keys. Build supplies the hardware identifiers. The
 * DeviceState fields supply battery level, screen size, charging state and device type. Runtime
 * supplies heap figures, and StatFs supplies the data and external storage sizes. toJson always
 * writes name and writes every other field only when it is non-null, so null values are left out
 * instead of written.
 */
package app.net;

import android.graphics.Point;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.adjoe.sdk.d_2;
import io.adjoe.sdk.DeviceState;

import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfo implements JsonConvertible {
    @Nullable
    public final String arch;
    @Nullable
    public final Double batteryLevel;
    @Nullable
    public final String bootTime;
    @Nullable
    public final Boolean charging;
    @Nullable
    public final String deviceType;
    @Nullable
    public final String family;
    @Nullable
    public final Long freeMemory;
    @Nullable
    public final Long freeStorage;
    @Nullable
    public final Long externalFreeStorage;
    @Nullable
    public final Long externalStorageSize;
    @Nullable
    public final String language;
    @Nullable
    public final Integer processorCount;
    @Nullable
    public final Long memorySize;
    /**
     * Build.MODEL, also copied into model, so it is written under both name and model.
     */
    @NonNull
    public final String modelName;
    @Nullable
    public final String manufacturer;
    @Nullable
    public final String model;
    @Nullable
    public final String modelId;
    @Nullable
    public final Boolean online;
    @Nullable
    public final Boolean simulator;
    @Nullable
    public final String screenResolution;
    @Nullable
    public final Integer screenHeightPixels;
    @Nullable
    public final Integer screenWidthPixels;
    @Nullable
    public final Long storageSize;
    @Nullable
    public final String timezone;
    @Nullable
    public final Long usableMemory;

    /**
     * Takes a one-time snapshot at construction. The source must be a DeviceState or the cast throws. The
     * getClass call makes a null source fail here with a NullPointerException.
     */
    public DeviceInfo(@NonNull DeviceInfoSource deviceInfoSource) {
        DeviceState deviceState = (DeviceState) deviceInfoSource;
        deviceState.getClass();
        this.modelName = Build.MODEL;
        this.family = Build.BRAND;
        this.model = this.modelName;
        this.modelId = Build.ID;
        // Build.CPU_ABI reports only the primary ABI.
        this.arch = Build.CPU_ABI;
        this.batteryLevel = deviceState.b;
        // Uses Build.BRAND, the same value as family, not Build.MANUFACTURER.
        this.manufacturer = this.family;
        Point point = deviceState.c;
        // Written as width x height, e.g. a point of (1080, 2340) gives "1080x2340"; a null point
        // throws here.
        this.screenResolution = point.x + "x" + point.y;
        this.screenHeightPixels = Integer.valueOf(point.y);
        this.screenWidthPixels = Integer.valueOf(point.x);
        // Always true; connectivity is not checked.
        this.online = Boolean.TRUE;
        this.charging = deviceState.d;
        this.simulator = Build.FINGERPRINT.contains("generic");
        // These three describe the app's Java heap, not device RAM: totalMemory is the heap now
        // allocated, freeMemory the unused part of it, and maxMemory the most it may grow to.
        this.memorySize = Long.valueOf(Runtime.getRuntime().totalMemory());
        this.freeMemory = Long.valueOf(Runtime.getRuntime().freeMemory());
        this.usableMemory = Long.valueOf(Runtime.getRuntime().maxMemory());
        StatFs dataStats = new StatFs(Environment.getDataDirectory().getPath());
        // Total bytes of the data partition as block size times block count, e.g. 4096 × 2,000,000
        // = 8,192,000,000; the product is a long, so it does not overflow.
        this.storageSize = Long.valueOf(dataStats.getBlockSizeLong() * dataStats.getBlockCountLong());
        StatFs freeDataStats = new StatFs(Environment.getDataDirectory().getPath());
        // getAvailableBlocksLong counts only blocks the app may use, so reserved blocks are
        // excluded from free storage.
        this.freeStorage = Long.valueOf(freeDataStats.getBlockSizeLong() * freeDataStats.getAvailableBlocksLong());
        Long externalFree = null;
        // "mounted" equals Environment.MEDIA_MOUNTED. Any other state, including read-only mounts,
        // leaves both external fields null.
        if (!Environment.getExternalStorageState().equals("mounted")) {
            this.externalStorageSize = null;
        } else {
            StatFs externalStats = new StatFs(Environment.getExternalStorageDirectory().getPath());
            this.externalStorageSize = Long.valueOf(externalStats.getBlockSizeLong() * externalStats.getBlockCountLong());
        }
        // The state is read again here, so it can differ from the check above if storage changes
        // in between.
        if (Environment.getExternalStorageState().equals("mounted")) {
            StatFs freeExternalStats = new StatFs(Environment.getExternalStorageDirectory().getPath());
            externalFree = Long.valueOf(freeExternalStats.getBlockSizeLong() * freeExternalStats.getAvailableBlocksLong());
        }
        this.externalFreeStorage = externalFree;
        // Boot time in wall-clock milliseconds is now minus time since boot, e.g. 5,000,000 −
        // 3,000,000 = 2,000,000, and that number is passed to d_2.c for the stored string.
        this.bootTime = d_2.c(System.currentTimeMillis() - SystemClock.elapsedRealtime());
        this.timezone = TimeZone.getDefault().getID();
        // Locale.toString form with an underscore, e.g. "en_US".
        this.language = Locale.getDefault().toString();
        this.processorCount = Integer.valueOf(Runtime.getRuntime().availableProcessors());
        this.deviceType = deviceState.e;
    }

    @Override
    @NonNull
    public final JSONObject toJson() throws JSONException {
        // Put without a null check because modelName is non-null.
        JSONObject json = new JSONObject().put("name", this.modelName);
        String family = this.family;
        if (family != null) {
            json.put("family", family);
        }
        String model = this.model;
        if (model != null) {
            json.put("model", model);
        }
        String modelId = this.modelId;
        if (modelId != null) {
            json.put("model_id", modelId);
        }
        String arch = this.arch;
        if (arch != null) {
            json.put("arch", arch);
        }
        Double batteryLevel = this.batteryLevel;
        // JSONObject.put rejects NaN or infinite doubles with JSONException, which toJson passes
        // on to its caller.
        if (batteryLevel != null) {
            json.put("battery_level", batteryLevel);
        }
        String manufacturer = this.manufacturer;
        if (manufacturer != null) {
            json.put("manufacturer", manufacturer);
        }
        String screenResolution = this.screenResolution;
        if (screenResolution != null) {
            json.put("screen_resolution", screenResolution);
        }
        Integer screenHeightPixels = this.screenHeightPixels;
        if (screenHeightPixels != null) {
            json.put("screen_height_pixels", screenHeightPixels);
        }
        Integer screenWidthPixels = this.screenWidthPixels;
        if (screenWidthPixels != null) {
            json.put("screen_width_pixels", screenWidthPixels);
        }
        Boolean online = this.online;
        if (online != null) {
            json.put("online", online);
        }
        Boolean charging = this.charging;
        if (charging != null) {
            json.put("charging", charging);
        }
        Boolean simulator = this.simulator;
        if (simulator != null) {
            json.put("simulator", simulator);
        }
        Long memorySize = this.memorySize;
        if (memorySize != null) {
            json.put("memory_size", memorySize);
        }
        Long freeMemory = this.freeMemory;
        if (freeMemory != null) {
            json.put("free_memory", freeMemory);
        }
        Long usableMemory = this.usableMemory;
        if (usableMemory != null) {
            json.put("usable_memory", usableMemory);
        }
        Long storageSize = this.storageSize;
        if (storageSize != null) {
            json.put("storage_size", storageSize);
        }
        Long freeStorage = this.freeStorage;
        if (freeStorage != null) {
            json.put("free_storage", freeStorage);
        }
        // These two keys are absent when external storage was not mounted at construction.
        Long externalStorageSize = this.externalStorageSize;
        if (externalStorageSize != null) {
            json.put("external_storage_size", externalStorageSize);
        }
        Long externalFreeStorage = this.externalFreeStorage;
        if (externalFreeStorage != null) {
            json.put("external_free_storage", externalFreeStorage);
        }
        String bootTime = this.bootTime;
        if (bootTime != null) {
            json.put("boot_time", bootTime);
        }
        String timezone = this.timezone;
        if (timezone != null) {
            json.put("timezone", timezone);
        }
        String language = this.language;
        if (language != null) {
            json.put("language", language);
        }
        Integer processorCount = this.processorCount;
        if (processorCount != null) {
            json.put("processor_count", processorCount);
        }
        String deviceType = this.deviceType;
        if (deviceType != null) {
            json.put("device_type", deviceType);
        }
        return json;
    }
}
