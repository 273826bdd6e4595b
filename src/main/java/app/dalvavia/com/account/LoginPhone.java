/*
 * Phone sign-in screen: a country list parsed from a string array feeds the picker, and a text
 * watcher tracks whether the input is long enough to submit. Clicks go to listeners by kind
 * (picker, submit, back), and submitPhone hands off to ActionClickListener kind 3. signIn sends
 * phoneNumber and verificationId to the server, so both must be filled before it runs. On success
 * it stores the phone number as uid in Login.prefs, sets the result and opens Home or Tos; on
 * error it shows a one-button dialog.
 */
package app.dalvavia.com.account;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.HashMap;

import app.dalvavia.com.Home;
import app.dalvavia.com.R;
import app.dalvavia.com.Tos;
import app.dalvavia.com.helper.BaseAppCompat;
import app.listeners.ClickDispatcher;
import app.listeners.CountryPickerListener;
import app.listeners.ViewClickListener;
import app.network.LoginRetryListener;
import app.network.ServerConfig;
import callbacks.ApiCallbackAdapter;
import listeners.ActionClickListener;
import listeners.ScreenClickListener;
import listeners.NavigationClickListener;
import referral.ScreenUtils;

/**
 * Phone sign-in: state 1 takes the number (country from the picker), state 2 the six-digit code
 * that was sent to it; once Firebase has signed the user in, the server is told (signIn) and the
 * screen answers 8, which closes Login.
 */
public class LoginPhone extends BaseAppCompat {
    /**
     * Starts at 1, the number step.
     */
    public int state = 1;
    /**
     * Recomputed on every edit by codeWatcher, and it becomes false again if the input is
     * shortened.
     */
    public boolean canSubmit;
    public String dialCode, countryCode, phoneNumber, verificationId;
    public FirebaseAuth auth;
    public Dialog loadingDialog, countryDialog, errorDialog;
    public EditText codeInput;
    public TextView codeText, titleText, hintText, infoText;
    public ImageView iconImage;
    public CountryAdapter countryAdapter;
    /**
     * Holds the picker's ListView while its dialog is open and becomes null once the dialog is
     * dismissed.
     */
    public Object countryList;
    public final TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // A number of six digits or more may be sent.
            canSubmit = s.length() >= 6;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_phone);
        auth = FirebaseAuth.getInstance();
        loadingDialog = ScreenUtils.createProgressDialog(this);
        codeInput = findViewById(R.id.phone_input);
        codeText = findViewById(R.id.phone_country);
        titleText = findViewById(R.id.phone_title);
        hintText = findViewById(R.id.phone_hint);
        infoText = findViewById(R.id.phone_info);
        iconImage = findViewById(R.id.phone_icon);
        codeInput.addTextChangedListener(codeWatcher);
        ArrayList<HashMap<String, String>> countries = new ArrayList<>();
        // Each row splits at its first ':'; e.g. "AB:12" gives ct "AB" and cc "12". A row without
        // ':' makes substring(0, -1) throw StringIndexOutOfBoundsException.
        for (String row : getResources().getStringArray(R.array.country_codes)) {
            HashMap<String, String> country = new HashMap<>();
            country.put("ct", row.substring(0, row.indexOf(':')));
            country.put("cc", row.substring(row.indexOf(':') + 1));
            countries.add(country);
        }
        countryAdapter = new CountryAdapter(this, countries);
        // The first row is the default, so an empty array makes get(0) throw; with "AB:12",
        // countryCode becomes "+AB" and dialCode "+12".
        countryCode = "+" + countries.get(0).get("ct");
        dialCode = "+" + countries.get(0).get("cc");
        codeText.setText(countryCode);
        codeText.setOnClickListener(new ClickDispatcher(this, 1));
        findViewById(R.id.phone_submit).setOnClickListener(new ViewClickListener(this, 1));
        findViewById(R.id.phone_back).setOnClickListener(new ScreenClickListener(this, 3));
    }

    /** The country list, built once; the picker dialog shows it. */
    public void showCountryPicker() {
        // A new ListView and dialog are made on each call, but they share the one adapter, whose
        // rows were built in its constructor.
        ListView list = new ListView(this);
        list.setAdapter(countryAdapter);
        list.setOnItemClickListener(new CountryPickerListener(this));
        countryDialog = new Dialog(this);
        countryDialog.setContentView(list);
        countryList = list;
        // Clearing the field on dismiss keeps no reference to a closed list.
        countryDialog.setOnDismissListener(d -> countryList = null);
        countryDialog.show();
    }

    public void submitPhone() {
        // The view passed is null, so kind 3 must not rely on it.
        new ActionClickListener(this, 3).onClick(null);
    }

    /** Firebase has signed the user in: the server is told, and this screen closes Login. */
    public void signIn() {
        loadingDialog.show();
        HashMap<String, String> params = new HashMap<>();
        // Null values go into the map as they are.
        params.put("phone", phoneNumber);
        params.put("verification", verificationId);
        ServerConfig.loadConfig(this, new LoginRetryListener(this, params, new ApiCallbackAdapter() {
            @Override
            public void onSuccess(String message) {
                loadingDialog.dismiss();
                // The phone number becomes the uid in Login's static prefs, which must be non-null
                // here.
                Login.prefs.edit().putString("uid", phoneNumber).apply();
                // The result is set before finish so the Login that started this screen through
                // phoneLoginLauncher receives 8.
                setResult(8);
                // The same Home or Tos choice as Login.completeLogin, read from the same prefs.
                startActivity(new Intent(LoginPhone.this, Login.prefs.getBoolean("tos", false) ? Home.class : Tos.class));
                finish();
            }

            @Override
            public void onError(int code, String message) {
                loadingDialog.dismiss();
                // A new dialog is built on each error; the cancel button is hidden, so OK
                // (NavigationClickListener kind 4) is the only action left.
                errorDialog = ScreenUtils.createDialog(LoginPhone.this, R.layout.dialog_confirm, 0.8f);
                ((TextView) errorDialog.findViewById(R.id.confirm_text)).setText(message);
                errorDialog.findViewById(R.id.confirm_cancel).setVisibility(android.view.View.GONE);
                errorDialog.findViewById(R.id.confirm_ok).setOnClickListener(new NavigationClickListener(LoginPhone.this, 4));
                errorDialog.show();
            }
        }));
    }

    /** Shows each country as its code and dial code. */
    public static final class CountryAdapter extends ArrayAdapter<String> {
        public final ArrayList<HashMap<String, String>> countries;

        public CountryAdapter(LoginPhone phone, ArrayList<HashMap<String, String>> countries) {
            super(phone, android.R.layout.simple_list_item_1);
            this.countries = countries;
            // Display strings are built once here, e.g. "AB  +12"; the map list is kept so a
            // clicked position can be mapped back to its row.
            for (HashMap<String, String> c : countries) add(c.get("ct") + "  +" + c.get("cc"));
        }
    }
}
