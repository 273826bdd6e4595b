/*
 * Stand-in: the Google sign-in client (sign-in is not rebuilt). Its intent names the sign-in
 * action with the options as extras; no account picker answers it here.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public final class GoogleSignInClient {
    public final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")
                .putExtra("server_client_id", options.idTokenClientId)
                .putStringArrayListExtra("scopes", options.scopes);
    }
}
