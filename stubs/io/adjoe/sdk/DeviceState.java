/*
 * Stand-in: the adjoe SDK's device state (the SDK is not served), read once from the context.
 * Also stands for its scrambled name io.adjoe.sdk.k0_2, whose fields b (battery level 0..1),
 * c (screen size in pixels), d (charging) and e (device type) it keeps.
 */
package io.adjoe.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.BatteryManager;
import android.util.DisplayMetrics;

import app.net.DeviceInfoSource;

import java.io.File;

public class DeviceState implements DeviceInfoSource {
    public final Context context;
    public final SharedPreferences storage;
    public final Boolean rooted;
    public final Double b;
    public final Point c;
    public final Boolean d;
    public final String e;

    public DeviceState(Context context) {
        this.context = context;
        this.storage = context.getSharedPreferences("adjoe", Context.MODE_PRIVATE);
        this.rooted = new File("/system/bin/su").exists() || new File("/system/xbin/su").exists();
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        this.b = level < 0 || scale <= 0 ? null : (double) level / scale;
        this.d = battery == null ? null : battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        this.c = new Point(metrics.widthPixels, metrics.heightPixels);
        this.e = context.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? "tablet" : "phone";
    }
}
