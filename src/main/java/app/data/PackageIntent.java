package app.data;

/**
 * A row of youmi_package_intent: the intent URI that opens a package once it is installed.
 */
public final class PackageIntent {
    public String userId;
    public String packageName;
    public String intent;
}
