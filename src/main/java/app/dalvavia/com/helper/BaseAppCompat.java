/*
 * Base for AppCompat screens. It applies the locale before super.onCreate. It then either opens
 * Splash and finishes when CacheStore is not initialized, or opens a pending CacheStore URL.
 */
package app.dalvavia.com.helper;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.dalvavia.com.Splash;

import app.referral.CacheStore;
import util.UiUtils;

public abstract class BaseAppCompat extends AppCompatActivity {
    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        UiUtils.applyLocale(this);
        super.onCreate(savedInstanceState);
        // finish() does not stop the subclass, whose own onCreate keeps running after super
        // returns.
        if (!CacheStore.initialized) {
            Intent splash = new Intent(this, Splash.class);
            startActivity(splash);
            finish();
        } else if (CacheStore.pendingUrl != null) {
            UiUtils.openPending(this, CacheStore.pendingUrl);
        }
    }
}
