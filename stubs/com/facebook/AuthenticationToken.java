/* Stand-in: the Facebook sign-in's current authentication token (sign-in is not rebuilt). */
package com.facebook;

public final class AuthenticationToken {
    private static AuthenticationToken current;

    private AuthenticationToken() {
    }

    public static AuthenticationToken getCurrentAuthenticationToken() {
        return current;
    }

    public static void setCurrentAuthenticationToken(AuthenticationToken token) {
        current = token;
    }
}
