package integrity;

import android.content.Context;
import android.content.pm.PackageManager;

import playcore.PlayCoreLogger;
import playcore.ServiceConnectionManager;

/**
 * The app's client of the Play Store's integrity service. Without the Play Store there is no
 * connection, and each request fails with -2.
 */
public final class IntegrityManager {
    public final PlayCoreLogger logger = new PlayCoreLogger("IntegrityService");
    public final ServiceConnectionManager serviceManager;
    public final String packageName;

    public IntegrityManager(Context context) {
        this.packageName = context.getPackageName();
        ServiceConnectionManager manager = null;
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            manager = new ServiceConnectionManager(logger);
        } catch (PackageManager.NameNotFoundException e) {
            logger.log("Phonesky is not installed.");
        }
        this.serviceManager = manager;
    }
}
