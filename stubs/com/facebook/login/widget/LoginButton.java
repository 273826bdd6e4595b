/* Stand-in: the Facebook login button (sign-in is not rebuilt); g shows its tool tip text. */
package com.facebook.login.widget;

import android.content.Context;
import android.widget.Button;

public class LoginButton extends Button {
    public LoginButton(Context context) {
        super(context);
    }

    public void g(String toolTipText) {
        setContentDescription(toolTipText);
    }

    /** The logout confirmation's click target, named for SafeCall. */
    public static final class b_2 {
    }
}
