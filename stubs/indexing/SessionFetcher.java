// Stand-in for the Facebook SDK's codeless session fetcher (renamed, not served): the callback it runs to start a session check.
package indexing;

public final class SessionFetcher {
    private SessionFetcher() {
    }

    public interface Callback {
        void scheduleFlush();
    }
}
