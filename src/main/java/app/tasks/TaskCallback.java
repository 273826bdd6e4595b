package app.tasks;

import app.taskresults.TaskResult;

/** Told a task's result. */
public interface TaskCallback {
    void onTask(TaskResult result);
}
