/*
 * Reads and writes rows of the youmi_app_running_time table as RoundInfo objects, keyed by userId
 * and packageName. Every method opens the database through the shared DatabaseManager and closes
 * it in a finally block, so each open is paired with a close even when a query throws. find and
 * queryAll share one cursor reader. update overwrites the time, report and step fields of a
 * matching row and only logs a failure.
 */
package storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

import app.data.RoundInfo;

import db.DatabaseManager;

/**
 * Rows of youmi_app_running_time: how long an app has run and how long it must run.
 */
public final class AppRunTimeStore {

    public static RoundInfo find(String userId, String packageName) {
        ArrayList<RoundInfo> rows = query("userId=? and packageName=?", new String[]{userId, packageName});
        // When several rows match, the cursor's first row is used; when none match, the result is
        // null.
        return rows.isEmpty() ? null : rows.get(0);
    }

    public static ArrayList<RoundInfo> queryAll() {
        // A null selection with null args reads every row of the table.
        return query(null, null);
    }

    private static ArrayList<RoundInfo> query(String selection, String[] args) {
        ArrayList<RoundInfo> rows = new ArrayList<>();
        SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();
        // try-with-resources closes the cursor before the finally block closes the database.
        try (Cursor cursor = database.query("youmi_app_running_time", null, selection, args, null, null, null)) {
            while (cursor.moveToNext()) {
                RoundInfo info = new RoundInfo();
                // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing.
                // That exception leaves the loop and skips the return, but the database is still
                // closed.
                info.userId = cursor.getString(cursor.getColumnIndexOrThrow("userId"));
                info.packageName = cursor.getString(cursor.getColumnIndexOrThrow("packageName"));
                info.ranTime = cursor.getLong(cursor.getColumnIndexOrThrow("ranTime"));
                info.targetTime = cursor.getLong(cursor.getColumnIndexOrThrow("targetTime"));
                info.reportId = cursor.getString(cursor.getColumnIndexOrThrow("reportId"));
                info.taskId = cursor.getLong(cursor.getColumnIndexOrThrow("taskId"));
                info.adId = cursor.getLong(cursor.getColumnIndexOrThrow("adId"));
                info.stepId = cursor.getLong(cursor.getColumnIndexOrThrow("stepId"));
                info.step = cursor.getInt(cursor.getColumnIndexOrThrow("step"));
                rows.add(info);
            }
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
        return rows;
    }

    public static void update(RoundInfo info) {
        SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("ranTime", info.ranTime);
            values.put("targetTime", info.targetTime);
            values.put("reportId", info.reportId);
            values.put("taskId", info.taskId);
            values.put("adId", info.adId);
            values.put("stepId", info.stepId);
            values.put("step", info.step);
            // Only rows that already exist are changed. With no matching row nothing is written
            // and nothing is inserted.
            database.update("youmi_app_running_time", values, "userId=? and packageName=?",
                    new String[]{info.userId, info.packageName});
        } catch (Exception e) {
            Log.e("youmiOffersWall", "k.a", e);
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }
}
