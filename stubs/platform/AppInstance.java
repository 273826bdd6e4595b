/* Stand-in: FirebaseApp under the name Dlink uses (Firebase is not served); current() is the default app. */
package platform;

public final class AppInstance {
    private static final AppInstance app = new AppInstance();

    public static AppInstance current() {
        return app;
    }
}
