// Stand-in for the Facebook SDK's codeless app-indexing session (renamed, not served): the one instance and whether its session check has started.
package indexing;

public final class AppIndexingSession {
    public static final AppIndexingSession INSTANCE = new AppIndexingSession();
    public static volatile boolean started;

    private AppIndexingSession() {
    }
}
