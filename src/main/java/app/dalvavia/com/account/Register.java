/*
 * Registration screen. onCreate sets result 9 as the default, binds the inputs and pre-fills a
 * locked referrer code if one is stored under "rfb". submitRegistration posts a JSON request
 * straight to the Volley queue. The request uses the username, email, password and referrerCode
 * fields, not the input views, so those fields must be filled before the call. On success the
 * result becomes 8 and the user moves to Home or Tos, depending on the "tos" flag. onDestroy
 * closes any dialogs still showing.
 */
package app.dalvavia.com.account;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.inputmethod.EditorInfo;

import app.dalvavia.com.Home;
import app.dalvavia.com.R;
import app.dalvavia.com.Tos;
import app.dalvavia.com.helper.BaseAppCompat;

import callbacks.ApiCallbackAdapter;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.textfield.TextInputEditText;

import app.listeners.MultiCallback;
import app.listeners.ViewClickListener;

import java.util.HashMap;

import k0.VolleyQueue;

import listeners.ActionClickListener;
import listeners.NavigationClickListener;

import app.network.ConfigStore;
import app.network.CryptoUtils;
import app.network.CallbackErrorListener;
import app.network.PreferenceKeys;
import network.RegisterSuccessListener;
import app.network.ServerConfig;

import org.json.JSONObject;

import referral.ScreenUtils;

public class Register extends BaseAppCompat {

    public TextInputEditText usernameInput, passwordInput, emailInput, confirmPasswordInput, referrerInput;
    public Dialog loadingDialog, retryDialog;
    public String username, email, password, referrerCode;
    public static final int DEFAULT_STATE = 0;

    /** The submit's answer; its retry (MultiCallback kind 1) reaches the screen through outer. */
    public abstract class SubmitCallback extends ApiCallbackAdapter {
        /**
         * The retry listener is built inside the anonymous callback, where this is the callback
         * itself. This field gives it a way back to the screen.
         */
        public final Register outer = Register.this;
    }

    public final void submitRegistration() {
        if (!loadingDialog.isShowing()) loadingDialog.show();

        final ApiCallbackAdapter callback = new SubmitCallback() {

            @Override
            public void onSuccess(String message) {
                // Result 8 replaces the default of 9 set in onCreate, so the caller can tell a
                // completed registration apart.
                setResult(8);
                if (loadingDialog.isShowing()) loadingDialog.dismiss();
                // If "tos" has never been stored, it counts as false and the user is sent to the
                // Tos screen.
                if (Login.prefs.getBoolean("tos", false)) {
                    startActivity(new Intent(Register.this, Home.class));
                } else {
                    startActivity(new Intent(Register.this, Tos.class));
                }
                finish();
            }

            @Override
            public void onError(int errorCode, String message) {
                if (loadingDialog.isShowing()) loadingDialog.dismiss();
                // -9 offers a retry through MultiCallback kind 1. Any other code shows a blocked
                // notice, with the flag set only for -2.
                if (errorCode == -9) {
                    retryDialog = ScreenUtils.showRetryDialog(retryDialog, Register.this,
                            new MultiCallback(this, 1));
                } else {
                    ScreenUtils.showBlockedNotice(Register.this, message, errorCode == -2);
                }
            }
        };
        // mode is read before the request is queued and decides at the end whether retryCount is
        // increased.
        int mode = PreferenceKeys.mode;
        String baseUrl = ServerConfig.serverUrl;
        String[] keys = PreferenceKeys.keys;
        String url = baseUrl + keys[27];
        HashMap<String, String> params = new HashMap<>();
        params.put(keys[29], username);
        params.put(keys[15], email);
        // The same password is sent under both keys[26] and keys[14].
        params.put(keys[26], password);
        params.put(keys[14], password);
        params.put(keys[44], PreferenceKeys.deviceId(this));
        String configKey = keys[23];
        params.put(configKey, ConfigStore.get(configKey));
        // A null or empty referrer code is replaced by keys[19], so that key is always present.
        params.put(keys[5], referrerCode == null || referrerCode.isEmpty() ? keys[19] : referrerCode);
        // storedKey is null when the preference is absent. It is passed on as is, both to the
        // checksum and to the success listener.
        String storedKey = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString(keys[43], null);
        // Time-stamped payload encoded with the stored key
        params.put("d", CryptoUtils.checksum(storedKey, ConfigStore.getServerTime() / 1000L + "|" + email, false));
        // Success goes to RegisterSuccessListener with the same storedKey and callback, and Volley
        // errors go to CallbackErrorListener kind 0.
        Request request = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(params), new RegisterSuccessListener(this, storedKey, callback), new CallbackErrorListener(callback, 0));
        // A 20000 ms timeout with zero retries means Volley makes a single attempt, and any
        // further retry comes only from the -9 dialog.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyQueue.getInstance(getApplicationContext()).add(request);
        if (mode != 0) {
            ServerConfig.retryCount++;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.register_act);
        // Set before anything else, so leaving the screen without a successful registration
        // reports 9.
        setResult(9);

        ScreenUtils.setupTitle(this, findViewById(R.id.reg_ttl));
        usernameInput = findViewById(R.id.mf_input);
        passwordInput = findViewById(R.id.ps_input);
        emailInput = findViewById(R.id.ml_input);
        confirmPasswordInput = findViewById(R.id.cf_input);
        referrerInput = findViewById(R.id.ref_input);
        loadingDialog = ScreenUtils.createProgressDialog(this);

        referrerCode = Login.prefs.getString("rfb", null);
        // A stored referrer code is shown read-only. The confirm field then gets the Done action,
        // since the referrer field cannot be edited.
        if (referrerCode != null) {
            referrerInput.setText(referrerCode);
            referrerInput.setEnabled(false);
            referrerInput.setFocusable(false);
            confirmPasswordInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }

        findViewById(R.id.btn_register).setOnClickListener(new ViewClickListener(this, 3));
        findViewById(R.id.reg_skip).setOnClickListener(new ActionClickListener(this, 5));
        findViewById(R.id.login_link).setOnClickListener(new NavigationClickListener(this, 6));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // retryDialog exists only after a -9 error, hence the null check. Dismissing dialogs that
        // are still showing avoids a leaked window when the activity is destroyed.
        if (retryDialog != null && retryDialog.isShowing()) retryDialog.dismiss();
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }
}
