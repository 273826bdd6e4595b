package net.youmi.overseas.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import net.youmi.overseas.android.ui.activity.YoumiOffersWallActivity;

import offerwall.OfferwallConfig;

import youmi.tasks.InstallReportManager;
import youmi.tasks.PackageChangeReceiver;
import youmi.tasks.ReportInstalledPackagesTask;

/**
 * Entry of the offer wall. The app id, the coin name and the server address are settings in the
 * SDK's resources; the user id comes with each start.
 */
public final class YoumiOffersWallSdk {
    private static Context context;

    public static Context getInstance() {
        return context;
    }

    public static void startOffersWall(Activity activity, String userId) {
        Context app = activity.getApplicationContext();
        if (context != app) {
            context = app;
            // Since Android 8 package broadcasts reach only receivers registered at run time.
            IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            filter.addDataScheme("package");
            ContextCompat.registerReceiver(app, new PackageChangeReceiver(), filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
        OfferwallConfig config = OfferwallConfig.getInstance();
        config.appId = context.getString(R.string.youmi_app_id);
        config.currencyName = context.getString(R.string.youmi_currency_name);
        config.userId = userId;
        InstallReportManager manager = InstallReportManager.getInstance();
        manager.executor.execute(new ReportInstalledPackagesTask(manager));
        activity.startActivity(new Intent(activity, YoumiOffersWallActivity.class));
    }
}
