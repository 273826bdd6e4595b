/*
 * Runnable that records a batch of reported packages for a user. The owner turns the packages
 * string into a JSON list. If the user has no saved list, that JSON is inserted as a new row.
 * Otherwise both lists are parsed, the reported entries are appended to the saved ones, and the
 * combined list replaces the stored column.
 */
package youmi.tasks;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;

import db.DatabaseManager;

import model.InstalledPackage;

import storage.InstalledPackagesStore;

public final class SaveReportedPackagesTask implements Runnable {
    public final InstallReportManager owner;
    public final String userId;
    public final String packages;

    public SaveReportedPackagesTask(InstallReportManager owner, String userId, String packages) {
        this.owner = owner;
        this.userId = userId;
        this.packages = packages;
    }

    @Override
    public final void run() {
        String reportedJson;
        try {
            // A conversion failure is logged and ends the task before anything is written.
            reportedJson = InstallReportManager.toPackagesJson(owner, userId, this.packages);
        } catch (Exception e) {
            Log.e("youmiOffersWall", "Save reported packages throw exception.", e);
            return;
        }
        Gson gson = owner.gson;
        try {
            // A null or empty conversion result leaves nothing to save.
            if (TextUtils.isEmpty(reportedJson)) {
                return;
            }
            String savedJson = InstalledPackagesStore.query(userId);
            if (TextUtils.isEmpty(savedJson)) {
                // The first save for this user inserts the reported JSON unchanged and returns.
                SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();
                try {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("userId", userId);
                    contentValues.put("packages", reportedJson);
                    database.insert("youmi_installed_packages", null, contentValues);
                } catch (Exception e) {
                    Log.e("youmiOffersWall", "k.c", e);
                } finally {
                    DatabaseManager.getInstance().closeDatabase();
                }
                return;
            }
            ArrayList<InstalledPackage> savedPackages = gson.fromJson(savedJson, new SavedPackagesToken().type);
            // Entries are appended without removing duplicates, so saved [a] plus reported [a, b]
            // gives [a, a, b].
            savedPackages.addAll(gson.fromJson(reportedJson, new ReportedPackagesToken().type));
            String packagesJson = gson.toJson(savedPackages);
            SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put("packages", packagesJson);
                database.update("youmi_installed_packages", contentValues, "userId=?", new String[]{userId});
            } catch (Exception e) {
                Log.e("youmiOffersWall", "k.c", e);
            } finally {
                DatabaseManager.getInstance().closeDatabase();
            }
        } catch (Exception e) {
            Log.e("youmiOffersWall", "Save reported packages throw exception.", e);
        }
    }
}
