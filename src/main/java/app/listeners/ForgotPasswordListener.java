/*
 * Handles the password-reset button: it validates the typed e-mail and, when valid, puts the
 * dialog into a busy state and posts a JSON request through the shared Volley queue. Success and
 * error responses both go to listeners built around a Login.LoginDismissAction, which holds the
 * activity and the button. When validation fails, the error text is shown and no request is sent.
 */
package app.listeners;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.dalvavia.com.account.Login;

import integrity.MultiCallback;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import app.dalvavia.com.R;

import app.network.CryptoUtils;
import app.network.PreferenceKeys;
import network.ResetResponseListener;
import app.network.ServerConfig;

import org.json.JSONObject;

/**
 * Validates the e-mail of the password reset form and posts the reset request.
 */
public final class ForgotPasswordListener implements View.OnClickListener
{
    public final Login activity;
    public final EditText emailField;
    public final Button submitButton;

    public ForgotPasswordListener(
            final Login activity,
            final EditText emailField,
            final Button submitButton)
    {
        this.activity = activity;
        this.emailField = emailField;
        this.submitButton = submitButton;
    }

    @Override
    public final void onClick(final View v)
    {
        final EditText editText = this.emailField;
        final Login activity = this.activity;
        activity.getClass();
        final java.lang.String email = editText.getText().toString();
        // Only the e-mail comes from the form; the second argument is a fixed string. A null
        // result means the input passed validation.
        final java.lang.String error = activity.validate(email, "--------");
        if (error == null)
        {
            // Sets the busy state before sending: loading true and a non-cancelable dialog keep
            // the dialog from being closed while the request is in flight.
            activity.loading = true;
            activity.resetDialog.setCancelable(false);
            activity.resetError.setVisibility(View.GONE);
            final java.lang.String pleaseWait = activity.getString(R.string.please_wait);
            this.submitButton.setText(pleaseWait);
            final Login.LoginDismissAction action = new Login.LoginDismissAction(activity, submitButton);
            final android.content.SharedPreferences preferences =
                    PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
            final java.lang.String[] keys = PreferenceKeys.keys;
            // getString returns null when nothing is stored under this key, and that null is
            // passed on to checksum.
            final java.lang.String storedValue = preferences.getString(keys[41], null);
            final java.util.HashMap body = new java.util.HashMap();
            // The request body has a single field "d" holding the checksum of the stored value and
            // the e-mail.
            body.put("d", CryptoUtils.checksum(storedValue, email, false));
            final java.lang.StringBuilder url = new StringBuilder();
            // The endpoint is the configured server base URL followed by an entry from the shared
            // key table.
            url.append(ServerConfig.serverUrl);
            url.append(keys[1]);
            // The response listener and the error callback are both built from the same action, so
            // either outcome can reach the dialog and button.
            final Request request = new JsonObjectRequest(Request.Method.POST, url.toString(), new JSONObject(body), new ResetResponseListener(action),
                    new MultiCallback(action, 6));
            // 20000 ms timeout with 0 retries, so a slow reply fails after one attempt.
            request.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            k0.VolleyQueue.getInstance(activity.getApplicationContext()).add(request);
        } else
        {
            // The text is set before the view is made visible, so the shown error is never stale.
            activity.resetError.setText(error);
            activity.resetError.setVisibility(View.VISIBLE);
        }
    }
}
