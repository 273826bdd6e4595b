/*
 * Runnable that stores install task details for a user and package. It updates the stored record
 * when one exists and otherwise inserts a new row into the install task table. Ad id is always
 * zero. Lookup or update failures are logged with the user, package and task id, while an insert
 * failure gets its own log line.
 */
package youmi.tasks;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.data.ResultInfo;

import db.DatabaseManager;

import storage.InstallTaskStore;

public final class SaveInstallTask implements Runnable {
    public final String userId;
    public final String packageName;
    public final long taskId;
    public final String reportId;
    public final long adId;
    public final long stepId;
    public final int step;

    /**
     * Takes no ad id; that field is fixed at 0.
     */
    public SaveInstallTask(String userId, String packageName, long taskId, String reportId, long stepId, int step) {
        this.userId = userId;
        this.packageName = packageName;
        this.taskId = taskId;
        this.reportId = reportId;
        this.adId = 0L;
        this.stepId = stepId;
        this.step = step;
    }

    @Override
    public final void run() {
        try {
            ResultInfo resultInfo = InstallTaskStore.find(userId, packageName);
            // The update path returns right after saving, so the insert below runs only when no
            // record matched. The user id and package name on the found record are kept.
            if (resultInfo != null) {
                resultInfo.reportId = reportId;
                resultInfo.taskId = this.taskId;
                resultInfo.adId = adId;
                resultInfo.stepId = stepId;
                resultInfo.step = step;
                InstallTaskStore.update(resultInfo);
                return;
            }
            // The open is paired with closeDatabase in finally, so the manager is released even
            // when the insert throws.
            SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put("userId", userId);
                contentValues.put("packageName", packageName);
                contentValues.put("reportId", reportId);
                contentValues.put("taskId", Long.valueOf(this.taskId));
                contentValues.put("adId", Long.valueOf(adId));
                contentValues.put("stepId", Long.valueOf(stepId));
                contentValues.put("step", Integer.valueOf(step));
                database.insert("youmi_install_task_info", null, contentValues);
            } catch (Exception e) {
                Log.e("youmiOffersWall", "k.b", e);
            } finally {
                DatabaseManager.getInstance().closeDatabase();
            }
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder("Save install task throw exception: ");
            sb.append(userId);
            sb.append(", ");
            sb.append(packageName);
            sb.append(", ");
            sb.append(this.taskId);
            Log.e("youmiOffersWall", sb.toString(), e);
        }
    }
}
