package monitor;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.data.RoundInfo;

import net.youmi.overseas.android.YoumiOffersWallSdk;

import storage.AppRunTimeStore;

import youmi.tasks.RunTimeReportManager;

/**
 * Measures, once a minute while run-time rows are saved, how long each of their apps has been in
 * the foreground over the last day (usage access); an app that reached its target time is
 * reported.
 */
public final class AppRunTimeMonitor {
    public static final AppRunTimeMonitor INSTANCE = new AppRunTimeMonitor();

    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> checks;

    /**
     * Checks at once, and once a minute from then on while rows are left.
     */
    public synchronized void start() {
        if (checks == null || checks.isDone()) {
            checks = executor.scheduleWithFixedDelay(this::check, 0, 60, TimeUnit.SECONDS);
        } else {
            executor.execute(this::check);
        }
    }

    public void check() {
        try {
            ArrayList<RoundInfo> rows = AppRunTimeStore.queryAll();
            if (rows.isEmpty()) {
                synchronized (this) {
                    if (checks != null) {
                        checks.cancel(false);
                    }
                }
                return;
            }
            UsageStatsManager manager = (UsageStatsManager) YoumiOffersWallSdk.getInstance()
                    .getSystemService(Context.USAGE_STATS_SERVICE);
            long now = System.currentTimeMillis();
            Map<String, UsageStats> stats = manager.queryAndAggregateUsageStats(now - TimeUnit.DAYS.toMillis(1), now);
            for (RoundInfo row : rows) {
                UsageStats usage = stats.get(row.packageName);
                long ranTime = usage == null ? 0L : usage.getTotalTimeInForeground();
                if (ranTime == row.ranTime) {
                    continue;
                }
                row.ranTime = ranTime;
                AppRunTimeStore.update(row);
                if (ranTime >= row.targetTime) {
                    RunTimeReportManager.getInstance().report(row);
                }
            }
        } catch (Exception e) {
            Log.e("youmiOffersWall", "App run time check fail", e);
        }
    }
}
