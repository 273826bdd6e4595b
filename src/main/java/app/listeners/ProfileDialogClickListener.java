/*
 * Opens the profile's name-edit dialog for kind 0, or closes the alert dialog for any other kind.
 * The edit dialog is built once and cached in Profile.confirmDialog. Later clicks reuse it, clear
 * its input and set the title and info texts again. Its OK button is wired only when the dialog is
 * created.
 */
package app.listeners;

import app.dalvavia.com.R;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import referral.ScreenUtils;
import app.dalvavia.com.account.Profile;

public final class ProfileDialogClickListener implements View.OnClickListener
{
    public final Profile profile;
    public final int kind;
    
    public ProfileDialogClickListener(final Profile profile, final int kind) {
        this.kind = kind;
        this.profile = profile;
    }
    
    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0: {
                // updateType is set before the dialog is built or shown. DialogConfirmClickListener
                // submits only while it is still 2.
                this.profile.updateType = 2;
                final Dialog confirmDialog = this.profile.confirmDialog;
                if (confirmDialog == null) {
                    (this.profile.confirmDialog = ScreenUtils.createDialog(this.profile, R.layout.dialog_edit, 0.6f)).setCancelable(true);
                    this.profile.confirmDialog.setCanceledOnTouchOutside(true);
                    final TextView titleView = (TextView)this.profile.confirmDialog.findViewById(R.id.edit_title);
                    final TextView infoView = (TextView)this.profile.confirmDialog.findViewById(R.id.edit_info);
                    // updateType was set to 2 just above, so the name title and info texts are
                    // applied.
                    if (this.profile.updateType == 2) {
                        titleView.setText(this.profile.getString(R.string.change_name_title));
                        infoView.setText(this.profile.getString(R.string.change_name_info));
                    }
                    final EditText editText = (EditText)this.profile.confirmDialog.findViewById(R.id.edit_input);
                    final Button button = (Button)this.profile.confirmDialog.findViewById(R.id.edit_ok);
                    // The button and input go to DialogConfirmClickListener kind 0, which reads the input
                    // when clicked.
                    button.setOnClickListener(new DialogConfirmClickListener(this.profile, button, editText, 0));
                }
                else {
                    final TextView titleView = (TextView)confirmDialog.findViewById(R.id.edit_title);
                    final TextView infoView = (TextView)this.profile.confirmDialog.findViewById(R.id.edit_info);
                    ((EditText)this.profile.confirmDialog.findViewById(R.id.edit_input)).setText("");
                    if (this.profile.updateType == 2) {
                        titleView.setText(this.profile.getString(R.string.change_name_title));
                        infoView.setText(this.profile.getString(R.string.change_name_info));
                    }
                }
                // Both branches reach this line, so the dialog is shown whether it was just built
                // or reused.
                this.profile.confirmDialog.show();
                return;
            }
            default: {
                // This branch closes only alertDialog; it leaves confirmDialog and updateType
                // untouched.
                this.profile.alertDialog.dismiss();
                return;
            }
        }
    }
}
