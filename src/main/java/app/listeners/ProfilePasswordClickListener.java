/*
 * Handles two Profile buttons chosen by kind. Kind 0 shows the save-confirmation dialog. On first
 * use it builds that dialog, with a red OK button wired to ProfileClickListener kind 1 and a
 * cancel button wired to ClickDispatcher kind 2. Any other kind reads the password form and
 * submits it as a type 4 update only if the old password is filled and both new entries match.
 */
package app.listeners;

import app.dalvavia.com.R;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import referral.ScreenUtils;
import app.dalvavia.com.account.Profile;

public final class ProfilePasswordClickListener implements View.OnClickListener
{
    public final Profile profile;
    public final int kind;
    
    public ProfilePasswordClickListener(final Profile profile, final int kind) {
        this.kind = kind;
        this.profile = profile;
    }
    
    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0: {
                // The dialog is created once and kept in progressDialog, so its listeners and
                // colors are set only on the first click.
                if (this.profile.progressDialog == null) {
                    ((TextView)(this.profile.progressDialog = ScreenUtils.createDialog(this.profile, R.layout.dialog_confirm, 0.8f)).findViewById(R.id.confirm_text)).setText(this.profile.getString(R.string.profile_save_question));
                    this.profile.progressDialog.findViewById(R.id.confirm_cancel).setOnClickListener(new ClickDispatcher(this.profile, 2));
                    final Button button = (Button)this.profile.progressDialog.findViewById(R.id.confirm_ok);
                    button.setBackgroundTintList(ColorStateList.valueOf(Color.RED));
                    button.setTextColor(Color.WHITE);
                    button.setOnClickListener(new ProfileClickListener(this.profile, 1));
                }
                this.profile.progressDialog.show();
                return;
            }
            default: {
                // An empty old password does nothing: the alert dialog stays open and no message
                // appears.
                if (!this.profile.oldPasswordInput.getText().toString().isEmpty()) {
                    // The form closes before the comparison, so a mismatch shows its notice with
                    // the form already dismissed.
                    this.profile.alertDialog.dismiss();
                    if (this.profile.passwordInput.getText().toString().equals(this.profile.confirmPasswordInput.getText().toString())) {
                        this.profile.updateType = 4;
                        // Old and new passwords travel in one string joined by "||". For example,
                        // old "abc" and new "xyz" give "abc||xyz". updateType is set to 4 before
                        // the call.
                        this.profile.submitUpdate(this.profile.oldPasswordInput.getText().toString() + "||" + this.profile.passwordInput.getText().toString());
                    }
                    else {
                        ScreenUtils.showBlockedNotice(this.profile, this.profile.getString(R.string.passwords_differ), false);
                    }
                }
                return;
            }
        }
    }
}
