/*
 * Runnable with two modes, chosen by the constructor that is called. Mode 0 checks whether an
 * install task is stored for the configured user and package. If one is found, it notifies the
 * owner and then either deletes the task row, when the saved package list already names the
 * package, or reports the package with its report id. Mode 1 looks up a saved intent for the user
 * and package and opens it. It starts the run-time monitor when a run-time record exists and the
 * package is installed, then deletes the intent row.
 */
package youmi.tasks;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

import net.youmi.overseas.android.YoumiOffersWallSdk;

import app.data.PackageIntent;
import app.data.ResultInfo;

import offerwall.OfferwallConfig;

import db.DatabaseManager;

import model.InstalledPackage;

import monitor.AppRunTimeMonitor;

import storage.AppRunTimeStore;
import storage.InstallTaskStore;
import storage.InstalledPackagesStore;
import storage.PackageIntentStore;

import launcher.AppLauncher;

// Mode 0 reports an installed package; mode 1 opens a package through its saved intent.
public final class PackageTaskRunner implements Runnable {
    public final int mode;
    public final String packageName;
    /**
     * Typed as Object because it holds an InstallReportManager in mode 0 and a String in mode 1.
     * run casts it according to the mode, so mixing them up would throw ClassCastException.
     */
    public final Object payload;

    /**
     * Mode 0 constructor; the owner receives the found install task and performs the report.
     */
    public PackageTaskRunner(InstallReportManager owner, String packageName) {
        mode = 0;
        this.payload = owner;
        this.packageName = packageName;
    }

    /**
     * In mode 1 payload holds the user id.
     */
    public PackageTaskRunner(String userId, String packageName) {
        mode = 1;
        this.packageName = packageName;
        this.payload = userId;
    }

    @Override
    public final void run() {
        // Any mode other than 0 falls to default and runs the intent path; the constructors only
        // ever set 0 or 1.
        switch (mode) {
            case 0: {
                String packageName = this.packageName;
                try {
                    // Nothing is done unless the app id and user id are both configured and an
                    // install task exists for this user and package.
                    if (!TextUtils.isEmpty(OfferwallConfig.getInstance().appId)) {
                        String userId = OfferwallConfig.getInstance().userId;
                        if (!TextUtils.isEmpty(userId)) {
                            ResultInfo installTask = InstallTaskStore.find(userId, packageName);
                            if (installTask != null) {
                                ((InstallReportManager) this.payload).onInstallTaskFound(installTask);
                                String reportId = installTask.reportId;
                                String savedJson = InstalledPackagesStore.query(userId);
                                // If the saved list already holds the package name, the install
                                // task row is deleted instead of reporting again.
                                if (!TextUtils.isEmpty(savedJson) && savedJson.indexOf("\"" + packageName + "\"") != -1) {
                                    // Each openDatabase is paired with closeDatabase in finally,
                                    // so the manager is released even when the delete throws.
                                    SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();
                                    try {
                                        database.delete("youmi_install_task_info", "userId=? and packageName=?",
                                                new String[]{userId, packageName});
                                    } catch (Exception e) {
                                        Log.e("youmiOffersWall", "k.b", e);
                                    } finally {
                                        DatabaseManager.getInstance().closeDatabase();
                                    }
                                } else {
                                    // A one-element list lets a single package go through the same
                                    // batch report call as a full scan; the report id is set only
                                    // when it is non-empty.
                                    ArrayList list = new ArrayList<>(1);
                                    InstalledPackage installedPackage = new InstalledPackage();
                                    installedPackage.setPackageName(packageName);
                                    if (!TextUtils.isEmpty(reportId)) {
                                        installedPackage.setReportId(reportId);
                                    }
                                    list.add(installedPackage);
                                    InstallReportManager.reportPackages((InstallReportManager) this.payload, userId, list);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure in the lookup, delete or report is logged with the package name,
                    // and the task ends.
                    Log.e("youmiOffersWall", "Report installed package name throw exception: " + packageName, e);
                }
                return;
            }
            default: {
                String userId = (String) this.payload;
                String packageName = this.packageName;
                PackageIntent packageIntent = PackageIntentStore.find(userId, packageName);
                // A missing record or an empty intent string means nothing is opened and the row
                // is left in place.
                if (packageIntent != null && !TextUtils.isEmpty(packageIntent.intent)) {
                    try {
                        AppLauncher.openIntentUri(YoumiOffersWallSdk.getInstance(), packageIntent.intent);
                        // The monitor starts only when a run-time record exists and the package is
                        // still installed. A failure there is logged on its own, so the intent row
                        // is still deleted.
                        if (AppRunTimeStore.find(userId, packageName) != null) {
                            if (AppLauncher.isInstalled(YoumiOffersWallSdk.getInstance(), packageName)) {
                                try {
                                    AppRunTimeMonitor.INSTANCE.start();
                                } catch (Exception e) {
                                    Log.e("youmiOffersWall", e.getMessage());
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A failure to open the intent is logged but does not stop the deletion
                        // below.
                        Log.e("youmiOffersWall", "Open app by intent fail: " + userId + ", " + packageName, e);
                    }
                    // The intent row is deleted after every open attempt, successful or not, so a
                    // later run does not open it again unless this delete fails.
                    SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();
                    try {
                        database.delete("youmi_package_intent", "userId=? and packageName=?", new String[]{userId, packageName});
                    } catch (Exception e) {
                        Log.e("youmiOffersWall", "k.d", e);
                    } finally {
                        DatabaseManager.getInstance().closeDatabase();
                    }
                }
                return;
            }
        }
    }
}
