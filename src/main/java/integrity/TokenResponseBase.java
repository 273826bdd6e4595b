package integrity;

/**
 * Response object for an integrity token request.
 */
public abstract class TokenResponseBase {
    /**
     * TokenResponse equality compares only this value, across any subclass.
     */
    public abstract String getToken();
}
