/*
 * Immutable value holding a nonce and an optional cloud project number. Equality and hashing
 * depend on both fields.
 */
package integrity;

import androidx.annotation.Nullable;

/**
 * Nonce and optional cloud project number for an integrity token request.
 */
public final class TokenRequest extends TokenRequestBase {
    public final String nonce;
    public final Long cloudProjectNumber;

    public TokenRequest(String nonce, Long cloudProjectNumber) {
        this.nonce = nonce;
        this.cloudProjectNumber = cloudProjectNumber;
    }

    @Override
    @Nullable
    public final Long getCloudProjectNumber() {
        return this.cloudProjectNumber;
    }

    @Override
    public final String getNonce() {
        return this.nonce;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any TokenRequestBase can compare equal, not only a TokenRequest, as long as the nonce
        // and project number match. Two null project numbers count as equal.
        if (obj instanceof TokenRequestBase) {
            TokenRequestBase tokenRequestBase = (TokenRequestBase) obj;
            if (this.nonce.equals(tokenRequestBase.getNonce())) {
                Long projectNumber = this.cloudProjectNumber;
                if (projectNumber == null ? tokenRequestBase.getCloudProjectNumber() == null : projectNumber.equals(tokenRequestBase.getCloudProjectNumber())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.nonce.hashCode();
        Long projectNumber = this.cloudProjectNumber;
        // Uses int arithmetic that wraps on overflow. A null project number contributes 0, so the
        // hash is then (nonceHash ^ 1000003) * 1000003.
        return ((hashCode ^ 1000003) * 1000003) ^ (projectNumber == null ? 0 : projectNumber.hashCode());
    }

    @Override
    public final String toString() {
        // A null project number prints as "null".
        String projectNumber = String.valueOf(this.cloudProjectNumber);
        String nonce = this.nonce;
        // The fixed text appended below is 28 + 21 + 1 = 50 characters, so the capacity fits the
        // output exactly.
        StringBuilder sb = new StringBuilder(nonce.length() + 50 + projectNumber.length());
        sb.append("IntegrityTokenRequest{nonce=");
        sb.append(nonce);
        sb.append(", cloudProjectNumber=");
        sb.append(projectNumber);
        sb.append("}");
        return sb.toString();
    }
}
