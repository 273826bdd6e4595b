/*
 * Runs on RunTimeReportManager's executor after the server answers with code 0, and deletes that
 * user's run-time rows for the package.
 */
package youmi.tasks;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import db.DatabaseManager;

/**
 * Drops the run-time row of an app whose run time the server has taken.
 */
public final class RunTimeReportedTask implements Runnable {
    public final String packageName;
    public final String userId;

    public RunTimeReportedTask(String packageName, String userId) {
        this.packageName = packageName;
        this.userId = userId;
    }

    @Override
    public void run() {
        SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();
        try {
            database.delete("youmi_app_running_time", "userId=? and packageName=?", new String[]{userId, packageName});
        } catch (Exception e) {
            Log.e("youmiOffersWall", "k.a", e);
        } finally {
            // Closed in finally, so each open is matched by a close even when the delete throws; a
            // failure is only logged.
            DatabaseManager.getInstance().closeDatabase();
        }
    }
}
