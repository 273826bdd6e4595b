/* Stand-in: Google sign-in options (sign-in is not rebuilt): the server client id and scopes asked. */
package com.google.android.gms.auth.api.signin;

import java.util.ArrayList;

/**
 * Holds the sign-in's server client id and scopes; DEFAULT_SIGN_IN here has no scopes, unlike Play
 * services, whose default asks for the user's id and profile.
 */
public final class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(null, new ArrayList<>());
    public final String idTokenClientId;
    public final ArrayList<String> scopes;

    GoogleSignInOptions(String idTokenClientId, ArrayList<String> scopes) {
        this.idTokenClientId = idTokenClientId;
        this.scopes = scopes;
    }

    public static final class Builder {
        private String idTokenClientId;
        private final ArrayList<String> scopes;

        public Builder(GoogleSignInOptions options) {
            idTokenClientId = options.idTokenClientId;
            scopes = new ArrayList<>(options.scopes);
        }

        public Builder requestIdToken(String serverClientId) {
            idTokenClientId = serverClientId;
            return this;
        }

        public Builder requestEmail() {
            scopes.add("email");
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(idTokenClientId, scopes);
        }
    }
}
