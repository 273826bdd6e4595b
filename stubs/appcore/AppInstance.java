/* Stand-in: FirebaseApp under the name the settings use (Firebase is not served); getDefault() is the default app. */
package appcore;

public final class AppInstance {
    private static final AppInstance app = new AppInstance();

    public static AppInstance getDefault() {
        return app;
    }
}
