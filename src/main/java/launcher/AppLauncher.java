package launcher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Opens what a step points at: a link in the browser, an android-app:// intent, the store page
 * or an installed app. Each open returns whether a screen took it.
 */
public final class AppLauncher {

    public static void openLink(Context context, String url) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static boolean openIntentUri(Context context, String uri) throws Exception {
        return start(context, Intent.parseUri(uri, Intent.URI_ANDROID_APP_SCHEME));
    }

    /**
     * A store details link opens in the Play Store app when it is there, else in the browser.
     */
    public static boolean openGooglePlay(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage("com.android.vending");
        return start(context, intent) || start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static boolean launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        return intent != null && start(context, intent);
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static boolean start(Context context, Intent intent) {
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
