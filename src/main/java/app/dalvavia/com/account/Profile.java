/*
 * Shows the user's profile fields and sends single-field changes to the server. onCreate binds the
 * views, creates the loading dialog and registers the image-picker launcher, and
 * onAttachedToWindow then starts the profile load and wires the remaining buttons, so it depends
 * on onCreate having run first. submitUpdate posts one value together with the current updateType
 * and lets a per-request callback update the screen. The ProfileImageCallback and
 * ProfileSaveCallback classes reach back into the public views and dialogs through their profile
 * field. A granted permission result opens the system image picker through the launcher.
 */
package app.dalvavia.com.account;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import app.dalvavia.com.R;
import app.dalvavia.com.helper.BaseAppCompat;

import callbacks.ApiCallbackAdapter;

import app.listeners.ProfileClickListener;
import app.listeners.ProfileDialogClickListener;
import app.listeners.ProfilePasswordClickListener;
import app.listeners.ProfileRequestCallback;
import handlers.ProfileRetryListener;

import java.util.HashMap;

import listeners.ScreenClickListener;
import listeners.NavClickRouter;
import listeners.ClickRouter;

import app.network.ApiRequest;
import app.network.PreferenceKeys;
import network.ProfileLoadRequest;
import app.network.ServerConfig;

import unnamed.ScreenResultCallback;

import referral.ScreenUtils;

/**
 * Screen for viewing and changing profile fields. updateType chooses which field a submit changes,
 * and the success handler branches on the type that was sent.
 */
public class Profile extends BaseAppCompat {

    public static final int DEFAULT_TYPE = 0;

    public final void submitUpdate(final String value) {
        if (!loadingDialog.isShowing()) loadingDialog.show();
        // updateType is copied when the request is sent, so changing it before the reply arrives
        // does not change which success branch runs.
        final int type = updateType;
        final ProfileRefreshTask callback = new ProfileRefreshTask() {

            @Override
            public void onSuccess(String message) {
                loadingDialog.dismiss();
                // Type 2 echoes the sent value into valueText, type 3 swaps the pending layout for
                // the server's message, and type 4 clears the password input. Any other type only
                // gets the toast.
                if (type == 2) {
                    valueText.setText(value);
                } else if (type == 3) {
                    statusLayout.setVisibility(View.GONE);
                    statusText.setText(message);
                    statusText.setVisibility(View.VISIBLE);
                } else if (type == 4) {
                    passwordInput.setText("");
                }
                Toast.makeText(Profile.this, "Update successful", Toast.LENGTH_LONG).show();
                // For type 4 the toast is shown first, then the screen reports result 9 and
                // closes.
                if (type == 4) {
                    setResult(9);
                    finish();
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                loadingDialog.dismiss();
                // On -9 a retry dialog is shown whose listener carries the same value, on -1 a
                // blocked notice is shown, and any other code shows the server message as a toast.
                if (errorCode == -9) {
                    retryDialog = ScreenUtils.showRetryDialog(retryDialog, Profile.this,
                            new ProfileRetryListener(Profile.this, value, 0));
                } else if (errorCode == -1) {
                    ScreenUtils.showBlockedNotice(Profile.this, message, false);
                } else {
                    Toast.makeText(Profile.this, message, Toast.LENGTH_LONG).show();
                }
            }
        };
        // Only two entries are sent. The value goes under keys[25] and the type under keys[40] as
        // a decimal string, so type 3 is sent as "3".
        HashMap<String, String> params = new HashMap<>();
        String[] keys = PreferenceKeys.keys;
        params.put(keys[25], value);
        params.put(keys[40], String.valueOf(type));
        ServerConfig.loadConfig(this, new ApiRequest(this, params, callback));
    }

    /** An update request's replies; owner is the screen that sent it. */
    public abstract class ProfileRefreshTask extends ApiCallbackAdapter {
        /**
         * Gives code that only holds the callback a way to reach the screen that made the request.
         */
        public final Profile owner = Profile.this;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // loadingDialog was created in onCreate, which runs first. It is shown here before the
        // profile load is started.
        loadingDialog.show();

        ProfileRequestCallback callback = new ProfileRequestCallback(this);
        ServerConfig.loadConfig(this, new ProfileLoadRequest(this, callback));

        findViewById(R.id.go_back).setOnClickListener(new ProfileClickListener(this, 0));
        // valueText was bound in onCreate, so this wiring must stay after it.
        valueText.setOnClickListener(new ProfileDialogClickListener(this, 0));
        findViewById(R.id.change_pass).setOnClickListener(new ProfilePasswordClickListener(this, 0));
        findViewById(R.id.change_info).setOnClickListener(new ClickRouter(this, 4));
        findViewById(R.id.nexts).setOnClickListener(new NavClickRouter(this, 6));
    }

    public TextView titleText, infoText, hintText, valueText, statusText, countryText;
    public EditText nameInput, emailInput, phoneInput, passwordInput, oldPasswordInput, confirmPasswordInput;
    public LinearLayout statusLayout;
    public ImageView avatarImage;
    public Dialog loadingDialog, confirmDialog, progressDialog, retryDialog, alertDialog;
    public int updateType;
    public ActivityResultLauncher<Intent> pickImageLauncher;

    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.profile_act);
        loadingDialog = ScreenUtils.createProgressDialog(this);

        avatarImage = findViewById(R.id.avatar);
        valueText = findViewById(R.id.field_value);
        titleText = findViewById(R.id.ins_title);
        infoText = findViewById(R.id.ins_info);
        hintText = findViewById(R.id.field_hint);
        statusLayout = findViewById(R.id.pending_view);
        statusText = findViewById(R.id.result_message);
        nameInput = findViewById(R.id.name_input);
        passwordInput = findViewById(R.id.password_input);
        emailInput = findViewById(R.id.email_input);
        phoneInput = findViewById(R.id.phone_input);
        countryText = findViewById(R.id.country_text);

        findViewById(R.id.update_btn).setOnClickListener(new ScreenClickListener(this, 4));

        // An AndroidX result launcher must be registered before the activity starts, which is why
        // this happens in onCreate and not when the picker is opened.
        pickImageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ScreenResultCallback(this, 1));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The length check matters because Android can deliver an empty grantResults array when a
        // permission request is interrupted. The picker opens only for request code 131 with the
        // first permission granted.
        if (requestCode == 131 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent pickIntent = new Intent(Intent.ACTION_PICK);
            pickIntent.setType("image/*");
            pickImageLauncher.launch(pickIntent);
        }
    }
}
