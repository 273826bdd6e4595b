/*
 * Stand-in: the login result entry that CallbackManagerImpl holds for the Login request code. No
 * Facebook sign-in runs here: a result that comes back OK with an "access_token" goes to the
 * callback as a login result, any other is a cancel.
 */
package com.facebook.login;

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;

public final class k_2 implements CallbackManagerImpl.Callback {
    public final LoginManager a;
    public final Object b;

    public k_2(LoginManager manager, Object callback) {
        a = manager;
        b = callback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean a(int resultCode, Intent data) {
        com.facebook.FacebookCallback<LoginResult> callback = (com.facebook.FacebookCallback<LoginResult>) b;
        String token = data == null ? null : data.getStringExtra("access_token");
        if (resultCode == android.app.Activity.RESULT_OK && token != null) {
            callback.onSuccess(new LoginResult(token));
        } else {
            callback.onCancel();
        }
        return true;
    }
}
