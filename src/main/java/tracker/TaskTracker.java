package tracker;

/**
 * The wall's tracker, made when the first offers arrive.
 */
public final class TaskTracker {
    private static TaskTracker instance;

    public static synchronized TaskTracker getInstance() {
        if (instance == null) {
            instance = new TaskTracker();
        }
        return instance;
    }
}
