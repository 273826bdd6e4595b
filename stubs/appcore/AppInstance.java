/* Stand-in: FirebaseApp under the name the settings use (Firebase is not served); getDefault() is the default app; j() tells if data collection is on by default. */
package appcore;

public final class AppInstance {
    private static final AppInstance app = new AppInstance();
    public boolean dataCollectionDefaultEnabled = true;

    public static AppInstance getDefault() {
        return app;
    }

    public boolean j() {
        return dataCollectionDefaultEnabled;
    }
}
