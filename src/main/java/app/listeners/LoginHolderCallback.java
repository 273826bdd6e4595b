/*
 * Receives the outcome of a Facebook login for the login screen. A success passes the access token
 * to the activity's sign-in, a cancel hides the loading view, and an error shows the exception
 * message in a long toast.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import app.dalvavia.com.account.Login;

import com.facebook.FacebookException;

/**
 * Callback bound to the login screen: a Facebook login's token signs the user in.
 */
public final class LoginHolderCallback implements com.facebook.FacebookCallback<com.facebook.login.LoginResult>
{
    public final Login activity;

    public LoginHolderCallback(final Login activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final com.facebook.login.LoginResult result)
    {
        // The provider name "facebook" and the token are handed to signIn.
        activity.signIn("facebook", result.token);
    }

    @Override
    public void onCancel()
    {
        activity.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onError(final FacebookException error)
    {
        Toast.makeText(activity, error.getMessage(), Toast.LENGTH_LONG).show();
    }
}
