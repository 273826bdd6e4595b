/*
 * Serves two buttons on the login screen, selected by the mode given at construction. Mode 0
 * starts the phone login screen through the activity's result launcher; any other mode closes the
 * password-reset dialog and resets the screen state, but only when no request is running.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.dalvavia.com.account.Login;
import app.dalvavia.com.account.LoginPhone;

/**
 * Click handler for the login screen: mode 0 opens phone login, any other mode closes the reset dialog.
 */
public final class LoginModeClickListener implements View.OnClickListener
{
    /**
     * Read on every click; 0 selects phone login and any other value selects reset-dialog closing.
     */
    public final int mode;
    public final Login activity;

    public LoginModeClickListener(final Login activity, final int mode)
    {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v)
    {
        final int mode = this.mode;
        switch (mode)
        {
            case 0:
                final Login activity = this.activity;
                // The result of the phone screen arrives through whatever callback
                // phoneLoginLauncher was registered with.
                activity.phoneLoginLauncher.launch(new Intent(activity, LoginPhone.class));
                break;
            default:
                final Login loginActivity = this.activity;
                // While loading is true the click does nothing, so the reset dialog cannot be
                // closed during a pending request.
                if (!loginActivity.loading)
                {
                    loginActivity.resetError.setVisibility(View.GONE);
                    loginActivity.resetDialog.dismiss();
                    loginActivity.resetState();
                }
                break;
        }
    }
}
