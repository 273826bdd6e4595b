/*
 * Base for plain Activities. It applies the locale before super.onCreate. It then either sends the
 * user to Splash and finishes when CacheStore is not initialized, or opens CacheStore.pendingUrl
 * when one is set.
 */
package app.dalvavia.com.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.dalvavia.com.Splash;

import app.referral.CacheStore;
import util.UiUtils;

public abstract class BaseActivity extends Activity {
    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        UiUtils.applyLocale(this);
        super.onCreate(savedInstanceState);
        if (!CacheStore.initialized) {
            Intent splash = new Intent(this, Splash.class);
            startActivity(splash);
            finish();
        } else if (CacheStore.pendingUrl != null) {
            UiUtils.openPending(this, CacheStore.pendingUrl);
        }
    }
}
