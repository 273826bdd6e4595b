/*
 * Abstract view of a token request: a nonce and an optional project number.
 */
package integrity;

import androidx.annotation.Nullable;

public abstract class TokenRequestBase {
    @Nullable
    public abstract Long getCloudProjectNumber();

    public abstract String getNonce();
}
