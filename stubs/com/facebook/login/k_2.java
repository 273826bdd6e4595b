/*
 * Stand-in: the login result entry that CallbackManagerImpl holds for the Login request code. No
 * Facebook sign-in runs here, so a result is taken as not handled.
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
    public boolean a(int resultCode, Intent data) {
        return false;
    }
}
