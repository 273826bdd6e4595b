package app.tasks;

/**
 * Owner of the player tasks: holds the host whose listeners they notify.
 */
public final class TaskOwner {
    public final Object host;

    public TaskOwner(Object host) {
        this.host = host;
    }
}
