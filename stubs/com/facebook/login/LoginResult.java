/* Stand-in: the Facebook SDK's login result; it carries the access token. */
package com.facebook.login;

public final class LoginResult {
    public final String token;

    public LoginResult(String token) {
        this.token = token;
    }
}
