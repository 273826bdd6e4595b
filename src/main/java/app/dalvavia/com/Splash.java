package app.dalvavia.com;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.referral.CacheStore;

/**
 * The launcher. It readies CacheStore, which the screen guard of BaseActivity and BaseAppCompat
 * reads before any other screen opens.
 */
public class Splash extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        CacheStore.initialized = true;
    }
}
