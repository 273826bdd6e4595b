/*
 * Runnable that removes one package name from the configured user's saved package list and then
 * deletes that user's install task row for the package. The saved JSON is parsed with the owner's
 * Gson, the first entry with a matching name is dropped, and the list is written back. The task
 * row is then deleted in a second database session. Any exception is logged with the package name.
 */
package youmi.tasks;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

import offerwall.OfferwallConfig;

import db.DatabaseManager;

import model.InstalledPackage;

import storage.InstalledPackagesStore;

public final class RemoveUninstalledPackageTask implements Runnable {
    public final InstallReportManager owner;
    public final String packageName;

    public RemoveUninstalledPackageTask(InstallReportManager owner, String packageName) {
        this.owner = owner;
        this.packageName = packageName;
    }

    @Override
    public final void run() {
        SQLiteDatabase database;
        try {
            String userId = OfferwallConfig.getInstance().userId;
            // Without a user id or a saved list there is nothing to edit, so the task returns
            // early.
            if (TextUtils.isEmpty(userId)) {
                return;
            }
            String savedJson = InstalledPackagesStore.query(userId);
            if (TextUtils.isEmpty(savedJson)) {
                return;
            }
            // A raw substring check made before parsing. It can match a longer name, for example
            // "com.a" inside "com.ab"; in that case parsing finds no exact entry and nothing is
            // written.
            if (savedJson.indexOf(this.packageName) != -1) {
                ArrayList<InstalledPackage> savedPackages = this.owner.gson.fromJson(savedJson, new RemovePackagesToken().type);
                Iterator<InstalledPackage> it = savedPackages.iterator();
                InstalledPackage removed = null;
                // Only the first entry with an exactly equal name is removed; any later duplicates
                // stay in the list.
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    InstalledPackage savedPackage = it.next();
                    if (savedPackage.getPackageName().equals(this.packageName)) {
                        removed = savedPackage;
                        break;
                    }
                }
                // Writes happen only when an entry was removed, so an unchanged list is never
                // rewritten.
                if (removed != null) {
                    savedPackages.remove(removed);
                    String packagesJson = this.owner.gson.toJson(savedPackages);
                    database = DatabaseManager.getInstance().openDatabase();
                    try {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("packages", packagesJson);
                        // The update replaces this user's whole packages column with the reduced
                        // list.
                        database.update("youmi_installed_packages", contentValues, "userId=?", new String[]{userId});
                    } catch (Exception e) {
                        Log.e("youmiOffersWall", "k.c", e);
                    } finally {
                        DatabaseManager.getInstance().closeDatabase();
                    }
                    // A separate open and close wraps the delete, so a failed update is logged and
                    // the task row is still deleted.
                    database = DatabaseManager.getInstance().openDatabase();
                    try {
                        database.delete("youmi_install_task_info", "userId=? and packageName=?", new String[]{userId, this.packageName});
                    } catch (Exception e) {
                        Log.e("youmiOffersWall", "k.b", e);
                    } finally {
                        DatabaseManager.getInstance().closeDatabase();
                    }
                }
            }
        } catch (Exception e) {
            Log.e("youmiOffersWall", "Remove uninstalled package name throw exception: " + this.packageName, e);
        }
    }
}
