/*
 * Runnable that saves a run-time record for a user and package. It inserts a new row when none
 * exists and otherwise overwrites the existing record's fields, then starts the run-time monitor.
 * Ran time and ad id always start at zero, so saving resets any time already counted for that
 * record.
 */
package youmi.tasks;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.data.RoundInfo;

import db.DatabaseManager;

import monitor.AppRunTimeMonitor;

import storage.AppRunTimeStore;

public final class SaveAppRunTimeTask implements Runnable {
    public final String userId;
    public final String packageName;
    /**
     * Always 0 from the constructor; stored as the starting ran time.
     */
    public final long ranTime;
    public final long targetTime;
    public final String reportId;
    public final long taskId;
    /**
     * Always 0 from the constructor.
     */
    public final long adId;
    public final long stepId;
    public final int step;

    public SaveAppRunTimeTask(String userId, String packageName, long targetTime, String reportId, long taskId, long stepId, int step) {
        this.userId = userId;
        this.packageName = packageName;
        this.ranTime = 0L;
        this.targetTime = targetTime;
        this.reportId = reportId;
        this.taskId = taskId;
        this.adId = 0L;
        this.stepId = stepId;
        this.step = step;
    }

    @Override
    public final void run() {
        try {
            RoundInfo roundInfo = AppRunTimeStore.find(userId, packageName);
            // The insert path writes every field as one row of the app running time table. An
            // insert failure is logged, and the monitor is still started.
            if (roundInfo == null) {
                SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();
                try {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("userId", userId);
                    contentValues.put("packageName", packageName);
                    contentValues.put("ranTime", Long.valueOf(ranTime));
                    contentValues.put("targetTime", Long.valueOf(targetTime));
                    contentValues.put("reportId", reportId);
                    contentValues.put("taskId", Long.valueOf(taskId));
                    contentValues.put("adId", Long.valueOf(adId));
                    contentValues.put("stepId", Long.valueOf(stepId));
                    contentValues.put("step", Integer.valueOf(step));
                    database.insert("youmi_app_running_time", null, contentValues);
                } catch (Exception e) {
                    Log.e("youmiOffersWall", "k.a", e);
                } finally {
                    DatabaseManager.getInstance().closeDatabase();
                }
            } else {
                // The update path overwrites every field on the found record, so an existing ran
                // time such as 120 becomes 0.
                roundInfo.ranTime = ranTime;
                roundInfo.targetTime = targetTime;
                roundInfo.reportId = reportId;
                roundInfo.taskId = taskId;
                roundInfo.adId = adId;
                roundInfo.stepId = stepId;
                roundInfo.step = step;
                AppRunTimeStore.update(roundInfo);
            }
            // Runs after either path, even after a logged insert failure, but not when find or
            // update throws, because those go to the outer catch.
            AppRunTimeMonitor.INSTANCE.start();
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder("Save app run time task throw exception: ");
            sb.append(userId);
            sb.append(", ");
            sb.append(packageName);
            Log.e("youmiOffersWall", sb.toString(), e);
        }
    }
}
