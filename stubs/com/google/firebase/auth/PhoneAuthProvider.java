/*
 * Stand-in: firebase-auth's phone verification (sign-in is not rebuilt). No SMS goes out: each
 * number gets a fresh verification id and a random six-digit code, kept in sentCodes as the SMS
 * it stands for, and the callbacks hear of it on the main thread.
 */
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseException;

import java.util.HashMap;
import java.util.Random;
import java.util.UUID;

public final class PhoneAuthProvider {
    public static final HashMap<String, String> sentCodes = new HashMap<>();

    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        OnVerificationStateChangedCallbacks callbacks = (OnVerificationStateChangedCallbacks) options.callbacks;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (options.phoneNumber == null || !options.phoneNumber.matches("\\+\\d{6,15}")) {
                callbacks.onVerificationFailed(new FirebaseException("The phone number is not valid."));
                return;
            }
            String id = UUID.randomUUID().toString();
            sentCodes.put(id, String.format("%06d", new Random().nextInt(1000000)));
            callbacks.onCodeSent(id, new ForceResendingToken());
        });
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    public static class ForceResendingToken {
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);
    }
}
