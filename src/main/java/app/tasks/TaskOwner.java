package app.tasks;

/** What the player tasks are posted for: host is the player's bridge (a ListenerHost). */
public final class TaskOwner {
    public final Object host;

    public TaskOwner(Object host) {
        this.host = host;
    }
}
