package app.dalvavia.com;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

import app.dalvavia.com.account.Login;
import app.referral.CacheStore;

/**
 * The launcher. It readies CacheStore, which the screen guard of BaseActivity and BaseAppCompat
 * reads before any other screen opens (with the language chosen in Settings), the prefs the
 * sign-in screens share and the image loader the screens use; then it goes on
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
        CacheStore.locale = Login.prefs.getString("app_locale", null);
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(this).build());
        } catch (IllegalStateException started) {
            // Picasso is readied once a process: a later start of Splash keeps the first.
        }
        startActivity(new Intent(this, Login.prefs.getString("uid", null) == null ? Login.class : Home.class));
        finish();
    }
}
