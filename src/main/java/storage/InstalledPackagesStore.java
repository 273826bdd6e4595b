/*
 * Returns the stored packages string for a user from youmi_installed_packages, or null when the
 * user has no row. Only that one column is requested, which is why the value is read at index 0.
 */
package storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import db.DatabaseManager;

/**
 * youmi_installed_packages: per user, the JSON list of packages already reported.
 */
public final class InstalledPackagesStore {

    public static String query(String userId) {
        SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();
        try (Cursor cursor = database.query("youmi_installed_packages", new String[]{"packages"}, "userId=?",
                new String[]{userId}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }
}
