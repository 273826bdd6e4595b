/* Stand-in: the Facebook SDK's current profile holder (sign-in is not rebuilt). */
package sdk;

public final class ProfileStore {
    private static final ProfileStore INSTANCE = new ProfileStore();
    public Object current;

    public static ProfileStore getInstance() {
        return INSTANCE;
    }

    public void setCurrent(Object profile, boolean save) {
        current = profile;
    }
}
