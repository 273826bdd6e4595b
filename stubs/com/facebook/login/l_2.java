/* Stand-in: the obfuscated name of the Facebook SDK's login result; it carries the access token. */
package com.facebook.login;

public final class l_2 {
    public final String token;

    public l_2(String token) {
        this.token = token;
    }
}
