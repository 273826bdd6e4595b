/*
 * Stand-in: the VeldaVex offer SDK's wall screen (the SDK is not served); a plain activity that
 * tells the SDK's listener when it closes.
 */
package com.veldavex.sdk.ui.activity;

import android.app.Activity;

import com.veldavex.sdk.sdk.OffersInit;

public class VeldaVexWallActivity extends Activity {
    public static int t;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OffersInit init = OffersInit.b();
        if (init.a_5 != null) {
            init.a_5.onClosed();
        }
    }
}
