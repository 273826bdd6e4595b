/*
 * Handles a tap in the country list of the phone login screen. It copies the tapped country's
 * codes into the LoginPhone fields, shows one of them in the code field and closes the picker
 * dialog.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import app.dalvavia.com.account.LoginPhone;

public final class CountryPickerListener implements AdapterView.OnItemClickListener {
    public final LoginPhone phone;

    public CountryPickerListener(LoginPhone phone) {
        this.phone = phone;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // position must fall inside countries, or get throws before any field changes.
        LoginPhone loginPhone = this.phone;
        // The position indexes countryAdapter.countries. "ct" becomes the shown code and "cc" the
        // dial code, each prefixed with "+".
        loginPhone.countryCode = "+" + (String) loginPhone.countryAdapter.countries.get(position).get("ct");
        loginPhone.dialCode = "+" + (String) loginPhone.countryAdapter.countries.get(position).get("cc");
        loginPhone.codeText.setText(loginPhone.countryCode);
        // The dialog closes only after both fields and the visible text are set.
        loginPhone.countryDialog.dismiss();
    }
}
