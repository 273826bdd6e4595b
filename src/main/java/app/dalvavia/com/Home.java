/*
 * Sets up shared state that other screens read as statics. Both preference fields point at the
 * default SharedPreferences, the app and coin names come from string resources, and currency is
 * set to the coin name. The balance text is filled from the static balance on create and again on
 * each resume. Every menu button shares one click handler, which finds the clicked id in MENU and
 * opens the screen at the same index in SCREENS.
 */
package app.dalvavia.com;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.dalvavia.com.account.Gift;
import app.dalvavia.com.account.Profile;
import app.dalvavia.com.account.Refs;
import app.dalvavia.com.account.Settings;
import app.dalvavia.com.chatsupp.Chat;
import app.dalvavia.com.games.GameList;
import app.dalvavia.com.games.GuessWord;
import app.dalvavia.com.games.ImagepuzzleCat;
import app.dalvavia.com.games.JigsawpuzzleCat;
import app.dalvavia.com.games.Lotto;
import app.dalvavia.com.games.QuizCat;
import app.dalvavia.com.games.ScratcherCat;
import app.dalvavia.com.games.Slot;
import app.dalvavia.com.games.Tournament;
import app.dalvavia.com.games.TournamentRes;
import app.dalvavia.com.games.Wheel;
import app.dalvavia.com.helper.BaseAppCompat;
import app.dalvavia.com.offers.Offers;

/**
 * The hub: the balance and the app's names and ad settings that the other screens read, and a
 * menu that opens them.
 */
public class Home extends BaseAppCompat implements View.OnClickListener {
    /**
     * Both fields are set to the same instance here and in Splash.
     */
    public static SharedPreferences prefs, preferences;
    public static String balance = "0", appName, coinName, currency, rewardedAdUnitId,
            unityLoadPlacement, unityShowPlacement;
    public static boolean adsEnabled, unityEnabled, showAdOnUiThread, ticketBought;
    public static InterstitialAd interstitial;
    public TextView balanceText;

    /**
     * Parallel to SCREENS, and both hold 20 entries. Entry i here opens entry i there, so adding a
     * screen means adding to both arrays at the same index.
     */
    private static final int[] MENU = {R.id.home_offers, R.id.home_games, R.id.home_wheel,
            R.id.home_slot, R.id.home_lotto, R.id.home_quiz, R.id.home_word, R.id.home_puzzle,
            R.id.home_jigsaw, R.id.home_scratch, R.id.home_refs, R.id.home_gift, R.id.home_profile,
            R.id.home_leaderboard, R.id.home_chat, R.id.home_faq, R.id.home_settings, R.id.home_support,
            R.id.home_tournament, R.id.home_tournament_res};
    private static final Class<?>[] SCREENS = {Offers.class, GameList.class, Wheel.class,
            Slot.class, Lotto.class, QuizCat.class, GuessWord.class, ImagepuzzleCat.class,
            JigsawpuzzleCat.class, ScratcherCat.class, Refs.class, Gift.class, Profile.class,
            Leaderboard.class, Chat.class, Faq.class, Settings.class, Support.class,
            Tournament.class, TournamentRes.class};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        prefs = preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        appName = getString(R.string.app_name);
        coinName = getString(R.string.coin_name);
        currency = coinName;
        balanceText = findViewById(R.id.home_balance);
        balanceText.setText(balance);
        for (int id : MENU) findViewById(id).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes on each return, so a balance changed while another screen was open is shown.
        if (balanceText != null) balanceText.setText(balance);
    }

    @Override
    public void onClick(View v) {
        // The loop does not stop at a match, but the ids are distinct, so only one screen opens.
        // For example, home_slot is at index 3 and opens Slot.
        for (int i = 0; i < MENU.length; i++) {
            if (MENU[i] != v.getId()) continue;
            Intent screen = new Intent(this, SCREENS[i]);
            // Tournament needs its title ("t"), or it closes at once.
            if (SCREENS[i] == Tournament.class) screen.putExtra("t", ((TextView) v).getText().toString());
            startActivity(screen);
        }
    }
}
