/*
 * Drives the account screens under Robolectric, starting from a cleared default preference store.
 * Each test opens screens as activities, clicks their buttons, and checks stored preferences,
 * result codes, the next started screen or shown text. Steps that reach the server are expected to
 * throw during class initialisation. assertHidden accepts that by finding an
 * ExceptionInInitializerError or NoClassDefFoundError in the cause chain, and the test then checks
 * the flags the screen set before that point.
 */
package app.dalvavia.com.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.auth.PhoneAuthProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.dalvavia.com.Home;
import app.dalvavia.com.R;
import app.dalvavia.com.Splash;
import app.dalvavia.com.Tos;
import app.dalvavia.com.helper.GlobalMsg;
import app.dalvavia.com.games.Tournament;
import app.dalvavia.com.games.TournamentRes;
import app.dalvavia.com.helper.Privacy;
import app.referral.CacheStore;

/** A1, A3-A6 and B1, B4 (the result), B5, B11 from the launcher's start; the server parts stop at the masked tables. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private SharedPreferences prefs;

    @Before
    public void start() {
        // commit writes synchronously, so the screens opened next read the cleared state.
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().clear().commit();
    }

    @After
    public void english() {
        // CacheStore.locale is static and outlives an activity, so a test that picks Arabic would
        // otherwise leave later tests right to left.
        CacheStore.locale = null;
    }

    /**
     * Checks both the first configured locale and the direction the decor view resolved; Arabic
     * must give right to left for each.
     */
    private static void assertRightToLeft(Activity screen) {
        assertEquals("ar", screen.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(android.view.View.LAYOUT_DIRECTION_RTL, screen.getWindow().getDecorView().getLayoutDirection());
    }

    /**
     * setup takes the activity through create, start and resume and makes it visible, so the
     * returned screen has its views and click listeners ready.
     */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The run stops at a class whose masked string table is empty, so its class init throws. */
    private static void assertHidden(org.junit.function.ThrowingRunnable run) {
        // Walks the cause chain, because the initialisation failure can come wrapped, for example
        // in an exception thrown from a click or from the looper.
        Throwable t = assertThrows(Throwable.class, run);
        while (t != null && !(t instanceof ExceptionInInitializerError) && !(t instanceof NoClassDefFoundError)) {
            t = t.getCause();
        }
        assertTrue("stopped at a hidden table", t != null);
    }

    /**
     * Returns null when nothing was started or the intent names no component;
     * getNextStartedActivity also removes the intent, so each call sees the next one.
     */
    private Class<?> next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() == null ? null : classOf(intent);
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // A started class that can't be loaded fails the test instead of returning null.
            throw new AssertionError(e);
        }
    }

    @Test
    public void launcherGoesToLoginThenHomeOnceSignedIn() {
        // With empty prefs no uid is stored, so Splash goes to Login; once uid is set, a fresh
        // Splash goes to Home.
        Splash splash = open(Splash.class, null);
        assertEquals(Login.class, next(splash));
        prefs.edit().putString("uid", "7").commit();
        assertEquals(Home.class, next(open(Splash.class, null)));
    }

    @Test
    public void termsAcceptStoresFlagAndOpensHomeDeclineCloses() {
        // Opened first, as in most tests here, so the screens below run after the launcher's
        // start-up.
        open(Splash.class, null);
        Tos tos = open(Tos.class, null);
        tos.findViewById(R.id.tos_accept).performClick();
        assertTrue(Login.prefs.getBoolean("tos", false));
        assertEquals(Home.class, next(tos));
        // Decline is checked on a second Tos, because accepting on the first has already started
        // Home.
        Tos other = open(Tos.class, null);
        other.findViewById(R.id.tos_decline).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void privacyAnswersEightOrNine() {
        // Accept answers result code 8 and decline answers 9; the second screen gets no title
        // extra and must still open.
        Privacy accept = open(Privacy.class, new Intent().putExtra("title", "Privacy Policy"));
        accept.findViewById(R.id.privacy_accept).performClick();
        assertEquals(8, shadowOf(accept).getResultCode());
        Privacy decline = open(Privacy.class, new Intent());
        decline.findViewById(R.id.privacy_decline).performClick();
        assertEquals(9, shadowOf(decline).getResultCode());
    }

    @Test
    public void globalMessageKeepsItsIdWhenNotToShowAgain() {
        open(Splash.class, null);
        GlobalMsg msg = open(GlobalMsg.class, new Intent().putExtra("title", "Hi").putExtra("info", "News").putExtra("id", "42"));
        assertEquals("News", ((TextView) msg.findViewById(R.id.global_msg_text)).getText().toString());
        // Ticking dntShow is what makes OK keep id 42 under rmid.
        msg.dntShow.setChecked(true);
        msg.findViewById(R.id.g_msg_ok).performClick();
        assertEquals("42", prefs.getString("rmid", null));
    }

    @Test
    public void emailLoginChecksFieldsThenStopsAtHiddenTable() {
        open(Splash.class, null);
        Login login = open(Login.class, null);
        login.findViewById(R.id.login_email_btn).performClick();
        // Fields are checked in order. A bad e-mail shows invalid_email, a valid e-mail with a
        // short password shows invalid_password, and only both valid reach the request.
        login.emailInput.setText("not-an-email");
        login.loginDialog.findViewById(R.id.login_submit).performClick();
        assertEquals(login.getString(R.string.invalid_email), login.loginError.getText().toString());
        login.emailInput.setText("a@b.co");
        login.passwordInput.setText("short");
        login.loginDialog.findViewById(R.id.login_submit).performClick();
        assertEquals(login.getString(R.string.invalid_password), login.loginError.getText().toString());
        login.passwordInput.setText("long enough");
        assertHidden(() -> login.loginDialog.findViewById(R.id.login_submit).performClick());
        // loading is already true when the request fails, so it is set before the server call.
        assertTrue(login.loading);
    }

    /** B2: the reset form checks the e-mail, then the request stops at a hidden table. */
    @Test
    public void passwordResetChecksTheEmailThenStopsAtHiddenTable() {
        open(Splash.class, null);
        Login login = open(Login.class, null);
        login.loginDialog.findViewById(R.id.login_forgot).performClick();
        assertTrue(login.resetDialog.isShowing());
        login.resetInput.setText("not-an-email");
        login.resetDialog.findViewById(R.id.reset_submit).performClick();
        assertEquals(login.getString(R.string.invalid_email), login.resetError.getText().toString());
        login.resetInput.setText("a@b.co");
        assertHidden(() -> login.resetDialog.findViewById(R.id.reset_submit).performClick());
        // As with e-mail login, loading is set before the request is made.
        assertTrue(login.loading);
    }

    @Test
    public void phoneSignInTakesNumberThenCodeAndSignsIn() {
        open(Splash.class, null);
        LoginPhone phone = open(LoginPhone.class, null);
        // The same codeInput takes the phone number first; once it is sent, state is 2 and the
        // stored country code is +US.
        phone.codeInput.setText("5551234567");
        phone.findViewById(R.id.phone_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, phone.state);
        assertEquals("+US", Login.prefs.getString("cc", null));
        // Picks a code that differs from the one sent for this verification id, so the wrong code
        // leaves canSubmit true for another try.
        phone.codeInput.setText("000000".equals(PhoneAuthProvider.sentCodes.get(phone.verificationId)) ? "111111" : "000000");
        phone.findViewById(R.id.phone_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(phone.canSubmit);
        phone.codeInput.setText(PhoneAuthProvider.sentCodes.get(phone.verificationId));
        phone.findViewById(R.id.phone_submit).performClick();
        // Signed in: signIn tells the server, whose tables are masked.
        assertHidden(() -> shadowOf(Looper.getMainLooper()).idle());
        // After the correct code, canSubmit is false, unlike after the wrong-code try above.
        assertFalse(phone.canSubmit);
    }

    @Test
    public void settingsSwitchesAndButtonsStoreTheirValues() {
        Settings settings = open(Settings.class, null);
        ((android.widget.CompoundButton) settings.findViewById(R.id.set_local)).setChecked(false);
        ((android.widget.CompoundButton) settings.findViewById(R.id.set_global)).setChecked(false);
        settings.findViewById(R.id.set_hw_off).performClick();
        // Each read defaults to true, so a key that was never written fails the check; both
        // switches and the hw-off button must store false.
        assertFalse(prefs.getBoolean("l_msg", true));
        assertFalse(prefs.getBoolean("g_msg", true));
        assertFalse(prefs.getBoolean("is_hw", true));
        settings.findViewById(R.id.set_hw_on).performClick();
        assertTrue(prefs.getBoolean("is_hw", false));
        settings.findViewById(R.id.set_cache).performClick();
        assertEquals(settings.getString(R.string.cache_cleared), ShadowToast.getTextOfLatestToast());
        settings.findViewById(R.id.set_lang).performClick();
        // The language dialog's first row is taken as Arabic, and clicking it stores ar under
        // app_locale.
        android.view.View arabic = ((android.view.ViewGroup) org.robolectric.shadows.ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content)).getChildAt(0);
        arabic.performClick();
        assertEquals("ar", prefs.getString("app_locale", null));
        settings.findViewById(R.id.set_back).performClick();
        // Back answers result code 9, the same code Privacy uses for decline.
        assertEquals(9, shadowOf(settings).getResultCode());
    }

    @Test
    public void arabicChosenInSettingsTurnsTheScreensRightToLeft() {
        open(Splash.class, null);
        ActivityController<Settings> settings = Robolectric.buildActivity(Settings.class).setup();
        settings.get().findViewById(R.id.set_lang).performClick();
        ((android.view.ViewGroup) org.robolectric.shadows.ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content)).getChildAt(0).performClick();
        // Idling lets the language change reach the screen before its locale and direction are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertRightToLeft(settings.get());
        // With the in-memory locale cleared, a fresh Splash and Home must still come out right to
        // left, so the stored choice is enough.
        CacheStore.locale = null;
        open(Splash.class, null);
        assertRightToLeft(open(Home.class, null));
    }

    @Test
    public void avatarLoadsThroughThePicassoThatTheStartReadies() {
        open(Splash.class, null);
        ActivityController<Profile> screen = Robolectric.buildActivity(Profile.class);
        // Profile's setup fails at the server step, but the activity object exists, so the
        // callback below can use its views.
        assertHidden(screen::setup);
        Profile profile = screen.get();
        // A file URL avoids the network; on success the loading dialog must be hidden and the
        // avatar must have a drawable.
        new ProfileImageCallback(profile).onSuccess("file:///avatar.png");
        assertFalse(profile.loadingDialog.isShowing());
        assertTrue(profile.avatarImage.getDrawable() != null);
    }

    @Test
    public void deepLinkKeepsReferrerAndGoesToSplash() {
        // The inner link is encoded into the outer link's link parameter; rfb must end up holding
        // its iby value ABC, and Splash must be started.
        android.net.Uri link = android.net.Uri.parse("https://dalvavia.page.link/?link="
                + android.net.Uri.encode("https://dalvavia.localhost/refer/?iby=ABC"));
        app.dalvavia.com.helper.Dlink dlink = open(app.dalvavia.com.helper.Dlink.class, new Intent(Intent.ACTION_VIEW, link));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ABC", prefs.getString("rfb", null));
        assertEquals(Splash.class, next(dlink));
    }

    /** B7-B10, B12 stop at the masked tables when their screens load from the server. */
    @Test
    public void serverScreensStopAtHiddenTables() {
        open(Splash.class, null);
        // Each screen is opened fresh, and every one must fail at start-up for the test to pass.
        for (Class<? extends Activity> screen : java.util.Arrays.asList(Profile.class, Refs.class, rHistory.class, wHistory.class, Gift.class)) {
            assertHidden(() -> open(screen, null));
        }
    }

    @Test
    public void facebookResultSignsInUpToTheServerStep() {
        open(Splash.class, null);
        Login login = open(Login.class, null);
        login.findViewById(R.id.login_facebook).performClick();
        // The request code that Facebook login results arrive with, so the CallbackManager routes
        // the fake result to the login callback.
        int facebook = com.facebook.internal.CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode();
        assertHidden(() -> login.callbackManager.onActivityResult(facebook, Activity.RESULT_OK,
                new Intent().putExtra("access_token", "token")));
        // isLoggingIn is set before the server step that throws.
        assertTrue(login.isLoggingIn);
    }

    @Test
    public void homeMenuOpensItsScreens() {
        open(Splash.class, null);
        Home home = open(Home.class, null);
        home.findViewById(R.id.home_settings).performClick();
        // next removes each started intent, so each click is checked against its own screen in
        // turn.
        assertEquals(Settings.class, next(home));
        home.findViewById(R.id.home_games).performClick();
        assertEquals(app.dalvavia.com.games.GameList.class, next(home));
        home.findViewById(R.id.home_tournament_res).performClick();
        assertEquals(TournamentRes.class, next(home));
        home.findViewById(R.id.home_tournament).performClick();
        // The tournament intent goes to a controller instead of next, so its setup can be run and
        // expected to fail.
        ActivityController<Tournament> tournament = Robolectric.buildActivity(Tournament.class,
                shadowOf(home).getNextStartedActivity());
        assertHidden(tournament::setup);
        // The title already reads Tournament when setup stops at the server step.
        assertEquals("Tournament", ((TextView) tournament.get().findViewById(2131362496)).getText().toString());
    }
}
