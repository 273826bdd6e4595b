package app.listeners;

import app.dalvavia.com.account.Login;

/**
 * Callback bound to the login screen.
 */
public final class LoginHolderCallback implements o1.j<com.facebook.login.l_2>
{
    /**
     * Holds the login activity only; no callback methods are declared here.
     */
    public final Login activity;

    public LoginHolderCallback(final Login activity)
    {
        this.activity = activity;
    }
}
