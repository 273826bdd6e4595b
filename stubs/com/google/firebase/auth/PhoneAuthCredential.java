/* Stand-in: firebase-auth's phone credential, a verification id and the code typed for it. */
package com.google.firebase.auth;

public final class PhoneAuthCredential {
    public final String verificationId, smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }
}
