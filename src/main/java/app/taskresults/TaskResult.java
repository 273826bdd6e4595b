package app.taskresults;

/** A task's result, as handed to a TaskCallback. */
public class TaskResult {
}
