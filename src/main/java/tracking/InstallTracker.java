package tracking;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import youmi.tasks.SaveInstallTask;

/**
 * Saves an install step, so that the package's arrival is reported for it.
 */
public final class InstallTracker {
    public static final InstallTracker INSTANCE = new InstallTracker();

    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void track(String userId, String packageName, String reportId, long taskId, long stepId, int step) {
        executor.execute(new SaveInstallTask(userId, packageName, taskId, reportId, stepId, step));
    }
}
