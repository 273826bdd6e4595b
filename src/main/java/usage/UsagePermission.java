package usage;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

/**
 * Whether the user granted usage access, which run-time tracking needs.
 */
public final class UsagePermission {

    public static boolean isGranted(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }
}
