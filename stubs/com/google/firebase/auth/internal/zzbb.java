/*
 * Stand-in for Firebase Auth (a sign-in service, not served; scrambled name): a user's enrolled
 * second factors (d).
 */
package com.google.firebase.auth.internal;

import java.util.List;

public final class zzbb {
    public List d;
}
