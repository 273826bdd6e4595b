/*
 * Handles the login button: it reads the e-mail and password, validates them through the activity,
 * and on success marks the screen busy and starts the login request. The parameters and a
 * Login.SubmitCallback go into a LoginRetryListener, and ServerConfig.loadConfig receives that
 * listener. On a validation error, the message is shown and nothing is sent.
 */
package app.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.dalvavia.com.account.Login;

import app.dalvavia.com.R;

import app.network.LoginRetryListener;
import app.network.PreferenceKeys;
import app.network.ServerConfig;

/**
 * Validates the login form and sends the credentials to the server.
 */
public final class LoginSubmitListener implements View.OnClickListener
{
    public final Login activity;
    public final EditText emailField;
    public final EditText passwordField;
    public final Button submitButton;

    public LoginSubmitListener(
            final Login activity,
            final EditText emailField,
            final EditText passwordField,
            final Button submitButton)
    {
        this.activity = activity;
        this.emailField = emailField;
        this.passwordField = passwordField;
        this.submitButton = submitButton;
    }

    @Override
    public final void onClick(final View v)
    {
        final Login activity = this.activity;
        activity.getClass();
        final java.lang.String email = emailField.getText().toString();
        final java.lang.String password = passwordField.getText().toString();
        // A null result means both fields passed validation; any other value is the text to
        // display.
        final java.lang.String error = activity.validate(email, password);
        if (error == null)
        {
            // loading true and a non-cancelable dialog keep the user from closing the dialog until
            // the callback restores the screen.
            activity.loading = true;
            activity.loginDialog.setCancelable(false);
            activity.loginError.setVisibility(View.GONE);
            final java.lang.String pleaseWait = activity.getString(R.string.please_wait);
            this.submitButton.setText(pleaseWait);
            final Login.SubmitCallback callback;
            // The callback keeps the button so the response handling can reset its text later.
            callback = new Login.SubmitCallback(activity, this.submitButton);
            final java.util.HashMap params = new java.util.HashMap();
            final java.lang.String[] keys = PreferenceKeys.keys;
            // Parameter names come from the shared key table; the device id is sent along with the
            // credentials.
            params.put(keys[3], email);
            params.put(keys[42], password);
            params.put(keys[44], PreferenceKeys.deviceId(activity));
            // The request is not sent from here directly; loadConfig receives the listener that
            // carries the parameters and callback.
            ServerConfig.loadConfig(activity, new LoginRetryListener(activity, params, callback));
        } else
        {
            // Visibility is set before the text here; both run on the same click, so the order has
            // no visible effect.
            activity.loginError.setVisibility(View.VISIBLE);
            activity.loginError.setText(error);
        }
    }
}
