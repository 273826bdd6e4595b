/*
 * Reads and updates the install-step row of youmi_install_task_info for one userId and
 * packageName, as a ResultInfo. Each method opens the database through DatabaseManager and closes
 * it in finally, so every exit releases it, the early null return of find included. find copies
 * the key arguments into its result instead of reading them back from the row.
 */
package storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.data.ResultInfo;

import db.DatabaseManager;

/**
 * Rows of youmi_install_task_info: the install step waiting for a package to be installed.
 */
public final class InstallTaskStore {

    public static ResultInfo find(String userId, String packageName) {
        SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();
        try (Cursor cursor = database.query("youmi_install_task_info", null, "userId=? and packageName=?",
                new String[]{userId, packageName}, null, null, null)) {
            // No matching row yields null; when several match, only the first is read.
            if (!cursor.moveToFirst()) {
                return null;
            }
            ResultInfo info = new ResultInfo();
            info.userId = userId;
            info.packageName = packageName;
            info.reportId = cursor.getString(cursor.getColumnIndexOrThrow("reportId"));
            info.taskId = cursor.getLong(cursor.getColumnIndexOrThrow("taskId"));
            info.adId = cursor.getLong(cursor.getColumnIndexOrThrow("adId"));
            info.stepId = cursor.getLong(cursor.getColumnIndexOrThrow("stepId"));
            info.step = cursor.getInt(cursor.getColumnIndexOrThrow("step"));
            return info;
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    public static void update(ResultInfo info) {
        SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("reportId", info.reportId);
            values.put("taskId", info.taskId);
            values.put("adId", info.adId);
            values.put("stepId", info.stepId);
            values.put("step", info.step);
            // Only an existing row is changed; a missing one is not created. Any exception is
            // logged and swallowed, so the caller gets no sign of a failure.
            database.update("youmi_install_task_info", values, "userId=? and packageName=?",
                    new String[]{info.userId, info.packageName});
        } catch (Exception e) {
            Log.e("youmiOffersWall", "k.b", e);
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }
}
