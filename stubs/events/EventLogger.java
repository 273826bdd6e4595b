/* Stand-in: the Facebook SDK's app events logger (not served); the app's event glue is guarded by this class. */
package events;

public final class EventLogger {
    private EventLogger() {
    }
}
