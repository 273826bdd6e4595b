package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import referral.ReferralUtils;
import app.dalvavia.com.account.Profile;

/**
 * Kind 0 opens the name edit dialog. Any other kind closes alertDialog.
 */
public final class ProfileDialogClickListener implements View.OnClickListener
{
    public final Profile profile;
    public final int kind;
    
    public ProfileDialogClickListener(final Profile profile, final int i) {
        this.kind = i;
        this.profile = profile;
    }
    
    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0: {
                // updateType is set before the dialog is built or shown. ViewClickListener2
                // submits only while it is still 2.
                this.profile.updateType = 2;
                final Dialog confirmDialog = this.profile.confirmDialog;
                // The dialog is built once and kept on the profile. Later clicks reuse it.
                if (confirmDialog == null) {
                    (this.profile.confirmDialog = ReferralUtils.createDialog(this.profile, 2131558504, 0.6f)).setCancelable(true);
                    this.profile.confirmDialog.setCanceledOnTouchOutside(true);
                    final TextView textView = (TextView)this.profile.confirmDialog.findViewById(2131362145);
                    final TextView textView2 = (TextView)this.profile.confirmDialog.findViewById(2131362144);
                    // updateType was set to 2 just above, so these texts are always applied.
                    if (this.profile.updateType == 2) {
                        textView.setText(this.profile.getString(2131951795));
                        textView2.setText(this.profile.getString(2131951886));
                    }
                    final EditText editText = (EditText)this.profile.confirmDialog.findViewById(2131362143);
                    final Button button = (Button)this.profile.confirmDialog.findViewById(2131362142);
                    // The button and input go to ViewClickListener2 kind 0, which reads the input
                    // when clicked.
                    button.setOnClickListener(new ViewClickListener2(this.profile, button, editText, 0));
                }
                else {
                    // On reuse, the previous input is cleared so the old name is not shown again.
                    final TextView textView3 = (TextView)confirmDialog.findViewById(2131362145);
                    final TextView textView4 = (TextView)this.profile.confirmDialog.findViewById(2131362144);
                    ((EditText)this.profile.confirmDialog.findViewById(2131362143)).setText("");
                    if (this.profile.updateType == 2) {
                        textView3.setText(this.profile.getString(2131951795));
                        textView4.setText(this.profile.getString(2131951886));
                    }
                }
                this.profile.confirmDialog.show();
                return;
            }
            default: {
                this.profile.alertDialog.dismiss();
                return;
            }
        }
    }
}
