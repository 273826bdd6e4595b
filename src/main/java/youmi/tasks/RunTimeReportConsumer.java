/*
 * Handles the response to a run-time report. On code 0, with a non-empty package name and user id,
 * it schedules a RunTimeReportedTask on the owner's executor. On any other code it logs the
 * package, user, task id, report id and code. In both cases it then disposes the owner's
 * subscription and clears it.
 */
package youmi.tasks;

import android.text.TextUtils;
import android.util.Log;

import callback.ResultConsumer;

import network.ApiResponse;

public final class RunTimeReportConsumer implements ResultConsumer {
    public final RunTimeReportManager owner;
    public final String packageName;
    public final String userId;
    public final long taskId;
    public final String reportId;

    public RunTimeReportConsumer(RunTimeReportManager owner, String packageName, String userId, long taskId, String reportId) {
        this.owner = owner;
        this.packageName = packageName;
        this.userId = userId;
        this.taskId = taskId;
        this.reportId = reportId;
    }

    @Override
    public final void accept(Object obj) {
        ApiResponse response = (ApiResponse) obj;
        if (response.getCode() == 0) {
            // A success with an empty package name or user id schedules nothing but still
            // disposes.
            if (!TextUtils.isEmpty(packageName)) {
                if (!TextUtils.isEmpty(userId)) {
                    RunTimeReportedTask task = new RunTimeReportedTask(packageName, userId);
                    owner.executor.execute(task);
                }
            }
        } else {
            StringBuilder sb = new StringBuilder("Report app run time error: ");
            sb.append(packageName);
            sb.append(", ");
            sb.append(userId);
            sb.append(", ");
            sb.append(this.taskId);
            sb.append(", ");
            sb.append(this.reportId);
            sb.append(", ");
            sb.append(response.getCode());
            Log.e("youmiOffersWall", sb.toString());
        }
        // Runs on every response, so owner.disposable must be non-null here or the call throws; it
        // is then set to null, so a later call sees no subscription.
        owner.disposable.dispose();
        owner.disposable = null;
    }
}
