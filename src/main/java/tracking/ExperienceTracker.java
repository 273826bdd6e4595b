package tracking;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import youmi.tasks.SaveAppRunTimeTask;

/**
 * Saves a run step, so that the app's run time is measured and reported for it.
 */
public final class ExperienceTracker {
    public static final ExperienceTracker INSTANCE = new ExperienceTracker();

    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void track(String userId, String packageName, long targetTime, String reportId, long taskId, long stepId, int step) {
        executor.execute(new SaveAppRunTimeTask(userId, packageName, targetTime, reportId, taskId, stepId, step));
    }
}
