/*
 * Stand-in: the Facebook device sign-in dialog (sign-in is not rebuilt). A Graph reply for its
 * device code poll is taken and dropped: no device code is ever issued here.
 */
package com.facebook.login;

import app.analytics.s_2;

public class DeviceAuthDialog {
    public static void b(DeviceAuthDialog dialog, s_2 response) {
    }

    /** The cancel button: nothing is pending, so there is nothing to cancel. */
    public void e() {
    }

    /** The poll's next step: with no device code issued there is nothing to poll. */
    public void h() {
    }
}
