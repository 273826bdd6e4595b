/*
 * Stand-in for Firebase Auth (a sign-in service, not served; scrambled name): a signed-in user,
 * with the phone numbers enrolled as second factors (o), if any.
 */
package com.google.firebase.auth.internal;

public class zzx {
    public zzbb o;
}
