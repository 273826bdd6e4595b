/*
 * Sign-in screen that builds the e-mail/password dialog and the password-reset dialog up front and
 * wires each sign-in button to a listener by kind number. Social sign-ins go through signIn, which
 * sends provider and token via ServerConfig.loadConfig and lets SignInCallback answer; e-mail
 * results arrive in SubmitCallback and reset results in LoginDismissAction. SubmitCallback ends in
 * completeLogin, which stores the uid in the static prefs and opens Home or Tos depending on the
 * stored "tos" flag. prefs must already hold a SharedPreferences instance when completeLogin runs,
 * or it throws.
 */
package app.dalvavia.com.account;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.facebook.CallbackManager;

import java.util.HashMap;

import app.dalvavia.com.Home;
import app.dalvavia.com.R;
import app.dalvavia.com.Tos;
import app.dalvavia.com.helper.BaseAppCompat;
import app.listeners.ContextQueryTask;
import app.listeners.DialogClickListener;
import app.listeners.ForgotPasswordListener;
import app.listeners.LoginClickListener;
import app.listeners.LoginModeClickListener;
import app.listeners.LoginSubmitListener;
import app.listeners.MultiTaskHandler;
import app.listeners.PendingAction;
import app.listeners.TransportEventWriter;
import app.listeners.ViewClickListener;
import app.network.LoginRetryListener;
import app.network.ServerConfig;
import callbacks.ApiCallbackAdapter;
import listeners.ScreenClickListener;
import listeners.ClickRouter;
import listeners.NavClickRouter;
import listeners.NavigationClickListener;
import referral.ScreenUtils;

/**
 * Sign-in screen: e-mail and password (with a reset form), Google, Facebook and phone sign-in,
 * the register screen and the terms. A signed-in user goes on to Home, or to Tos first.
 */
public class Login extends BaseAppCompat {
    /**
     * Static so LoginPhone can write the same "uid" and read the same "tos" flag.
     */
    public static SharedPreferences prefs, preferences;
    public CallbackManager callbackManager;
    /**
     * isLoggingIn is true while a social sign-in request is out; SignInCallback clears it on
     * either answer.
     */
    public boolean loading, isLoggingIn;
    public View loadingView, progressView, loginLayout;
    public Dialog loadingDialog, progressDialog, messageDialog, loginDialog, resetDialog;
    public TextView loginError, resetError;
    public EditText emailInput, passwordInput, resetInput;
    public ActivityResultLauncher<Intent> registerLauncher, phoneLoginLauncher;

    public boolean isLoading() {
        return loading;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        // Both names point to the same view, so showing or hiding one affects the other.
        loadingView = progressView = findViewById(R.id.login_progress);
        loadingView.setOnClickListener(new LoginClickListener(this, 1));
        // One dialog under two names: signIn shows it as loadingDialog and the callbacks dismiss
        // it under that name.
        loadingDialog = progressDialog = ScreenUtils.createProgressDialog(this);
        // Both launchers share MultiTaskHandler kind 0, so register and phone sign-in results go
        // through the same handler.
        registerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MultiTaskHandler(this, 0));
        phoneLoginLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MultiTaskHandler(this, 0));

        // The dialogs are built once here and reused; showLoginForm and showResetForm only clear
        // the inputs and show them.
        loginDialog = ScreenUtils.createDialog(this, R.layout.login_dialog, 0.9f);
        loginLayout = loginDialog.findViewById(R.id.login_form);
        emailInput = loginDialog.findViewById(R.id.login_email);
        passwordInput = loginDialog.findViewById(R.id.login_password);
        loginError = loginDialog.findViewById(R.id.login_error);
        Button submit = loginDialog.findViewById(R.id.login_submit);
        submit.setOnClickListener(new LoginSubmitListener(this, emailInput, passwordInput, submit));
        loginDialog.findViewById(R.id.login_forgot).setOnClickListener(new ScreenClickListener(this, 2));

        resetDialog = ScreenUtils.createDialog(this, R.layout.reset_dialog, 0.9f);
        resetInput = resetDialog.findViewById(R.id.reset_email);
        resetError = resetDialog.findViewById(R.id.reset_error);
        Button reset = resetDialog.findViewById(R.id.reset_submit);
        reset.setOnClickListener(new ForgotPasswordListener(this, resetInput, reset));
        resetDialog.findViewById(R.id.reset_cancel).setOnClickListener(new LoginModeClickListener(this, 1));

        findViewById(R.id.login_email_btn).setOnClickListener(new ClickRouter(this, 3));
        findViewById(R.id.login_google).setOnClickListener(new ViewClickListener(this, 0));
        findViewById(R.id.login_facebook).setOnClickListener(new LoginClickListener(this, 0));
        findViewById(R.id.login_phone).setOnClickListener(new LoginModeClickListener(this, 0));
        findViewById(R.id.login_register).setOnClickListener(new NavigationClickListener(this, 3));
        findViewById(R.id.login_terms).setOnClickListener(new NavClickRouter(this, 5));
    }

    /** Null for acceptable input, else the message to show. */
    public String validate(String email, String password) {
        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return getString(R.string.invalid_email);
        }
        if (password.length() < 8 || password.length() > 20) return getString(R.string.invalid_password);
        return null;
    }

    /** Opens the e-mail form. */
    public void showLoginForm() {
        // Clears all three inputs, including the reset field, before the form appears.
        resetState();
        loginLayout.setVisibility(View.VISIBLE);
        loginDialog.show();
    }

    /** The login form's "forgot password" link: the reset form takes its place. */
    public void showResetForm() {
        resetState();
        resetDialog.show();
    }

    public void resetState() {
        // Only the inputs are cleared; the error texts keep whatever they last showed.
        emailInput.setText("");
        passwordInput.setText("");
        resetInput.setText("");
    }

    public void refreshState() {
        resetState();
    }

    /** A social sign-in's token goes to the server; SignInCallback takes the answer. */
    public void signIn(String provider, String token) {
        // The flag is set before the request, so it stays true for the whole round trip.
        isLoggingIn = true;
        loadingView.setVisibility(View.VISIBLE);
        loadingDialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("provider", provider);
        params.put("token", token);
        // The request carries only provider and token; SignInCallback takes the answer.
        ServerConfig.loadConfig(this, new LoginRetryListener(this, params, new SignInCallback(this)));
    }

    /** Keeps the signed-in user and goes on to Home, or to the terms first. */
    public void completeLogin(String uid, String message) {
        // The uid is stored before leaving so the next screen can read it; apply writes in the
        // background.
        prefs.edit().putString("uid", uid).apply();
        if (message != null) Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        // Tos opens when "tos" is missing or false; finish removes Login from the back stack so
        // Back doesn't return to it.
        startActivity(new Intent(this, prefs.getBoolean("tos", false) ? Home.class : Tos.class));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Facebook's CallbackManager gets the first look; if it consumes the result, nothing else
        // runs. A null manager is skipped.
        if (callbackManager != null && callbackManager.onActivityResult(requestCode, resultCode, data)) return;
        // Only request 235 with RESULT_OK and non-null data starts a Google sign-in; the "idToken"
        // extra is passed on even if it is null.
        if (requestCode == 235 && resultCode == RESULT_OK && data != null) {
            signIn("google", data.getStringExtra("idToken"));
        }
    }

    /** The answer of the reset request; PendingAction kind 0 restores the form, and after a reset OK closes Login. */
    public static final class LoginDismissAction extends ApiCallbackAdapter {
        /**
         * Both fields hold the same Login, under two names.
         */
        public final Login activity, login;
        public final Button button;

        public LoginDismissAction(Login activity, Button button) {
            this.activity = this.login = activity;
            this.button = button;
        }

        @Override
        public void onSuccess(String message) {
            // Runs on both success and error, before the dialogs change.
            new PendingAction(this, button, 0).runAction();
            // The reset dialog closes only on success; on error it stays open with the message
            // shown.
            login.resetDialog.dismiss();
            new android.app.AlertDialog.Builder(login).setMessage(message)
                    .setPositiveButton(android.R.string.ok, new DialogClickListener(this, 0)).show();
        }

        @Override
        public void onError(int code, String message) {
            new PendingAction(this, button, 0).runAction();
            login.resetError.setText(message);
            login.resetError.setVisibility(View.VISIBLE);
        }
    }

    /** The answer of the e-mail login; the message dialog's OK (ContextQueryTask) resets the form. */
    public static final class SubmitCallback extends ApiCallbackAdapter {
        public final Login login;
        public final Button button;

        public SubmitCallback(Login login, Button button) {
            this.login = login;
            this.button = button;
        }

        @Override
        public void onItem(HashMap<String, String> item) {
            // The login dialog closes first; the uid and message come from the server item, and a
            // null message means no toast.
            login.loginDialog.dismiss();
            login.completeLogin(item.get("uid"), item.get("message"));
        }

        @Override
        public void onError(int code, String message) {
            // Not cancelable, so OK is the only way out and ContextQueryTask always runs.
            login.messageDialog = new android.app.AlertDialog.Builder(login).setMessage(message)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> new ContextQueryTask(this, button, 0).onAction())
                    .setCancelable(false).show();
        }
    }

    /** The answer of a social sign-in; the message dialog's OK (TransportEventWriter) completes it. */
    public static final class SignInCallback extends ApiCallbackAdapter {
        public final Login login;

        public SignInCallback(Login login) {
            this.login = login;
        }

        @Override
        public void onItem(HashMap<String, String> item) {
            // The flag is cleared before the message shows, but loadingView stays visible here,
            // unlike in onError.
            login.isLoggingIn = false;
            login.loadingDialog.dismiss();
            login.messageDialog = new android.app.AlertDialog.Builder(login).setMessage(item.get("message"))
                    .setPositiveButton(android.R.string.ok, (dialog, which) ->
                            new TransportEventWriter(this, 0, item.get("uid"), item.get("message")).onAction())
                    .setCancelable(false).show();
        }

        @Override
        public void onError(int code, String message) {
            // The flag is cleared, progress is hidden and the message is shown as a toast; the
            // user stays on Login.
            login.isLoggingIn = false;
            login.loadingView.setVisibility(View.GONE);
            login.loadingDialog.dismiss();
            Toast.makeText(login, message, Toast.LENGTH_LONG).show();
        }
    }
}
