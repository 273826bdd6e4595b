/*
 * Looks up the saved intent string for a user and package in youmi_package_intent and wraps it,
 * together with both keys, in a PackageIntent. The database is closed in finally on every path.
 */
package storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.data.PackageIntent;

import db.DatabaseManager;

/**
 * youmi_package_intent: the intent that opens a package once it is installed.
 */
public final class PackageIntentStore {

    public static PackageIntent find(String userId, String packageName) {
        SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();
        try (Cursor cursor = database.query("youmi_package_intent", new String[]{"intent"}, "userId=? and packageName=?",
                new String[]{userId, packageName}, null, null, null)) {
            // No matching row gives null. Otherwise column 0 holds the intent, the only column
            // requested.
            if (!cursor.moveToFirst()) {
                return null;
            }
            PackageIntent packageIntent = new PackageIntent();
            packageIntent.userId = userId;
            packageIntent.packageName = packageName;
            packageIntent.intent = cursor.getString(0);
            return packageIntent;
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }
}
