/* Stand-in: the Facebook SDK's current access token holder (sign-in is not rebuilt). */
package sdk;

import com.facebook.AccessToken;

public final class AccessTokenStore {
    private static final AccessTokenStore INSTANCE = new AccessTokenStore();
    public AccessToken current;

    public static AccessTokenStore getInstance() {
        return INSTANCE;
    }

    public void setCurrent(AccessToken token, boolean save) {
        current = token;
    }
}
