/*
 * Click handler whose kind decides how the three constructor objects are read. Kind 0 is the OK
 * button of the profile edit dialog: it checks the typed name and submits it through the Profile
 * when updateType is 2. Every other kind stores "ar" as the locale in preferences and in
 * CacheStore, closes the dialog and runs the callback.
 */
package app.listeners;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.referral.CacheStore;
import referral.ScreenUtils;
import app.dalvavia.com.account.Profile;

import app.dalvavia.com.R;

public final class DialogConfirmClickListener implements View.OnClickListener
{
    public final int kind;
    public final Object owner;
    /**
     * Typed as KeyEvent.Callback so it can hold either a Button or a Dialog, since both implement
     * that interface.
     */
    public final KeyEvent.Callback view;
    public final Object extra;
    
    public DialogConfirmClickListener(final Object owner, final KeyEvent.Callback view, final Object extra, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.view = view;
        this.extra = extra;
    }
    
    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0: {
                final Profile profile = (Profile)this.owner;
                final TextView button = (Button)this.view;
                final EditText editText = (EditText)this.extra;
                // The label switches to the updating text first. When updateType is not 2, nothing
                // else runs and the button keeps this text.
                button.setText(profile.getString(R.string.updating));
                final String name = editText.getText().toString();
                if (profile.updateType == 2) {
                    // The name is not trimmed, so a single space counts as filled. An empty name
                    // keeps the dialog open and shows a toast.
                    if (name.isEmpty()) {
                        button.setText(profile.getString(R.string.update_label));
                        Toast.makeText(profile, "Enter your name", Toast.LENGTH_LONG).show();
                    }
                    else {
                        profile.confirmDialog.dismiss();
                        button.setText(profile.getString(R.string.update_label));
                        profile.submitUpdate(name);
                    }
                }
                return;
            }
            default: {
                final SharedPreferences preferences = (SharedPreferences)this.owner;
                final Dialog dialog = (Dialog)this.view;
                final ScreenUtils.Callback callback = (ScreenUtils.Callback)this.extra;
                // apply writes in the background, while CacheStore.locale is set in memory at
                // once, so the new value is current before onDone runs.
                preferences.edit().putString("app_locale", "ar").apply();
                CacheStore.locale = "ar";
                dialog.dismiss();
                callback.onDone();
                return;
            }
        }
    }
}
