/*
 * Receives Firebase phone-verification events for LoginPhone. When a code is sent, it switches the
 * screen from number entry to code entry and stores the verification id. Automatic verification
 * calls signIn directly. A failure shows the error text and lets the user submit again. The
 * code-sent and failure paths both dismiss the loading dialog if one exists.
 */
package app.listeners;

import app.dalvavia.com.R;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import referral.ScreenUtils;
import app.dalvavia.com.account.LoginPhone;

import com.google.firebase.FirebaseException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

public final class PhoneAuthCallbacks extends PhoneAuthProvider.OnVerificationStateChangedCallbacks
{
    public final LoginPhone phone;

    public PhoneAuthCallbacks(final LoginPhone phone) {
        this.phone = phone;
    }
    
    @Override
    public final void onCodeSent(@NonNull final String verificationId, @NonNull final PhoneAuthProvider.ForceResendingToken forceResendingToken) {
        final LoginPhone phone = this.phone;
        phone.canSubmit = true;
        // State 2 marks that a code was sent and the screen now expects the code.
        phone.state = 2;
        phone.verificationId = verificationId;
        // The watcher is removed before the field is cleared, so setText("") does not fire it, and
        // the same input can then take the code.
        phone.codeInput.removeTextChangedListener(phone.codeWatcher);
        phone.codeText.setVisibility(View.GONE);
        phone.codeInput.setText("");
        phone.codeInput.setGravity(Gravity.CENTER);
        phone.titleText.setText(phone.getString(R.string.phone_code_title));
        phone.iconImage.setImageResource(R.drawable.phone_code_icon);
        phone.hintText.setText(phone.getString(R.string.phone_code_hint));
        // The phone number is wrapped in a green font tag and appended after the info text, then
        // rendered through fromHtml.
        phone.infoText.setText(ScreenUtils.fromHtml(phone.getString(R.string.phone_code_info) + " <font color='#1cc587'>" + phone.phoneNumber + "</font>"));
        final Dialog loadingDialog = phone.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
    
    @Override
    public final void onVerificationCompleted(@NonNull final PhoneAuthCredential phoneAuthCredential) {
        this.phone.signIn();
    }
    
    @Override
    public final void onVerificationFailed(@NonNull final FirebaseException ex) {
        final LoginPhone phone = this.phone;
        final Dialog loadingDialog = phone.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Prefixing "" turns a null message into the text "null" rather than passing null to
        // makeText.
        Toast.makeText(phone, "" + ex.getMessage(), Toast.LENGTH_LONG).show();
        phone.canSubmit = true;
    }
}
