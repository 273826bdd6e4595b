/*
 * Stand-in for Firebase Auth (a sign-in service, not served): a phone number enrolled as a second
 * factor.
 */
package com.google.firebase.auth;

public class PhoneMultiFactorInfo {
}
