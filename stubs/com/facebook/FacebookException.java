/*
 * Stand-in: the Facebook SDK's exception (facebook-core is served, but the code reaches its
 * GraphRequest only through scrambled names, so the jar is left out).
 */
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
