/* Stand-in: the Facebook login button's tool tip; a() dismisses it. */
package com.facebook.login.widget;

import android.widget.PopupWindow;

public final class ToolTipPopup {
    public PopupWindow a;

    public void a() {
        if (a != null) {
            a.dismiss();
        }
    }
}
