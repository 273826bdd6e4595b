/*
 * Stand-in: firebase-auth's phone verification options (firebase-auth is not served; sign-in is
 * not rebuilt). PhoneAuthProvider.verifyPhoneNumber reads them.
 */
package com.google.firebase.auth;

import android.app.Activity;

import java.util.concurrent.TimeUnit;

/**
 * The Builder gathers each setting and build copies them into these final fields, with the timeout
 * turned into milliseconds.
 */
public final class PhoneAuthOptions {
    public final Object auth;
    public final String phoneNumber;
    public final long timeoutMillis;
    public final Activity activity;
    public final Object callbacks;

    PhoneAuthOptions(Builder b) {
        auth = b.auth;
        phoneNumber = b.phoneNumber;
        timeoutMillis = b.timeoutMillis;
        activity = b.activity;
        callbacks = b.callbacks;
    }

    public static Builder newBuilder(Object auth) {
        return new Builder(auth);
    }

    public static final class Builder {
        private final Object auth;
        private String phoneNumber;
        private long timeoutMillis;
        private Activity activity;
        private Object callbacks;

        Builder(Object auth) {
            this.auth = auth;
        }

        public Builder setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public Builder setTimeout(Long timeout, TimeUnit unit) {
            timeoutMillis = unit.toMillis(timeout);
            return this;
        }

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setCallbacks(Object callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        /**
         * This stub checks nothing here, unlike firebase-auth, whose build rejects options that
         * lack required settings.
         */
        public PhoneAuthOptions build() {
            return new PhoneAuthOptions(this);
        }
    }
}
