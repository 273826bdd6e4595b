package youmi.tasks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import offerwall.OfferwallConfig;

/**
 * A new package is reported for its install task and opened by its saved intent; a removed one
 * is dropped from the reported list. YoumiOffersWallSdk registers it when the wall opens.
 */
public final class PackageChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            return;
        }
        String packageName = intent.getData().getSchemeSpecificPart();
        InstallReportManager manager = InstallReportManager.getInstance();
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            manager.executor.execute(new PackageTaskRunner(manager, packageName));
            manager.executor.execute(new PackageTaskRunner(OfferwallConfig.getInstance().userId, packageName));
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
            manager.executor.execute(new RemoveUninstalledPackageTask(manager, packageName));
        }
    }
}
