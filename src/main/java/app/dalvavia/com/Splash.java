package app.dalvavia.com;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import app.dalvavia.com.account.Login;
import app.referral.CacheStore;

/**
 * The launcher. It readies CacheStore, which the screen guard of BaseActivity and BaseAppCompat
 * reads before any other screen opens, and the prefs the sign-in screens share; then it goes on
 * to Home once a user has signed in (Login.completeLogin keeps "uid"), else to Login.
 */
public class Splash extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        CacheStore.initialized = true;
        Login.prefs = Login.preferences = Home.prefs = Home.preferences =
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        startActivity(new Intent(this, Login.prefs.getString("uid", null) == null ? Login.class : Home.class));
        finish();
    }
}
