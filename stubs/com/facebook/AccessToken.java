/*
 * Stand-in: the Facebook sign-in access token (sign-in is not rebuilt; no token is ever issued).
 */
package com.facebook;

public final class AccessToken {
    private AccessToken() {
    }
}
