/*
 * Immutable value holding one integrity token string. Equality and hashing depend only on that
 * token.
 */
package integrity;

/**
 * Response object for an integrity token request.
 */
public final class TokenResponse extends TokenResponseBase {
    private final String token;

    public TokenResponse(String token) {
        this.token = token;
    }

    @Override
    public final String getToken() {
        return this.token;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any TokenResponseBase with the same token is equal, whatever its concrete class.
        if (obj instanceof TokenResponseBase) {
            return this.token.equals(((TokenResponseBase) obj).getToken());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.token.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        String token = this.token;
        // The fixed text is 29 + 1 = 30 characters, which the capacity covers on top of the token
        // length.
        StringBuilder sb = new StringBuilder(token.length() + 30);
        sb.append("IntegrityTokenResponse{token=");
        sb.append(token);
        sb.append("}");
        return sb.toString();
    }
}
