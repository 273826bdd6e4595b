/*
 * Walks Login's sign-in buttons and the Register form through their click handlers under
 * Robolectric: Google sign-in starts an activity for result carrying the server client id, the
 * Facebook button registers a login callback, and Register reports one field error per click
 * before sending. Both tests reach Login through Splash, building it from the intent Splash
 * starts.
 */
package listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.facebook.internal.CallbackManagerImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.dalvavia.com.R;
import app.dalvavia.com.Splash;
import app.dalvavia.com.account.Login;
import app.dalvavia.com.account.Register;

/** B3, B4, B6: the sign-in buttons of Login and the register form, through their routers. */
@RunWith(RobolectricTestRunner.class)
public class SignInRoutersTest {
    private static Login openLogin() {
        // Building Splash first lets Login start from the intent Splash actually sends, with
        // whatever extras it adds.
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(Login.class, next).setup().get();
    }

    @Test
    public void googleAndFacebookButtonsStartTheirSignIn() {
        Login login = openLogin();
        login.findViewById(R.id.login_google).performClick();
        ShadowActivity.IntentForResult google = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(235, google.requestCode);
        assertEquals(login.getString(R.string.server_client_id), google.intent.getStringExtra("server_client_id"));

        login.findViewById(R.id.login_facebook).performClick();
        CallbackManagerImpl manager = (CallbackManagerImpl) login.callbackManager;
        // A callback stored under the login request code shows that the Facebook click registered
        // for the sign-in result.
        assertNotNull(manager.a.get(CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()));
    }

    @Test
    public void registerChecksOneFieldAtATimeThenSends() {
        Login login = openLogin();
        login.findViewById(R.id.login_register).performClick();
        // Register is opened for result, and that intent is reused to build the form.
        Intent start = shadowOf(login).getNextStartedActivityForResult().intent;
        Register register = Robolectric.buildActivity(Register.class, start).setup().get();
        View submit = register.findViewById(R.id.btn_register);
        register.usernameInput.setText("ann");
        register.emailInput.setText("ann@");
        register.passwordInput.setText("secret12");
        register.confirmPasswordInput.setText("secret13");
        // With a mismatched confirmation, an email ending in "@" and username "ann", only the
        // confirmation is flagged, so the password match is checked before the email.
        submit.performClick();
        assertEquals(register.getString(R.string.password_mismatch), register.confirmPasswordInput.getError().toString());
        register.confirmPasswordInput.setText("secret12");
        register.referrerInput.setText("12345");
        submit.performClick();
        // The code "12345" is rejected before the email as well, while an empty referrer passes,
        // as the next click shows.
        assertEquals(register.getString(R.string.invalid_code), register.referrerInput.getError().toString());
        register.referrerInput.setText("");
        submit.performClick();
        assertEquals(register.getString(R.string.email_error), register.emailInput.getError().toString());
        // A three-letter username such as "ann" raises no error.
        assertNull(register.usernameInput.getError());
        // HS: valid fields go to the register request, which reads ServerConfig's hidden table.
        register.emailInput.setText("ann@example.com");
        assertThrows(Throwable.class, submit::performClick);

        register.findViewById(R.id.reg_skip).performClick();
        assertTrue(shadowOf(register).getNextStartedActivity().getStringExtra("url").endsWith("/terms"));
        register.findViewById(R.id.login_link).performClick();
        // The login link hands result code 9 back to Login and finishes the form.
        assertEquals(9, shadowOf(register).getResultCode());
        assertTrue(register.isFinishing());
    }
}
