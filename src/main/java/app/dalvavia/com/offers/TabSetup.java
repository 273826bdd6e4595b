/*
 * Handles the offers reply for the Offers screen. It stores the grouped offers in
 * Offers.offersByType, rebuilds the lists of tab titles and fragments, attaches the pager adapter,
 * and links the tabs through TabLayoutMediator with MultiCallback. On an error it closes the
 * progress dialog, shows the message and closes the screen.
 */
package app.dalvavia.com.offers;

import android.widget.Toast;


import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.HashMap;

import app.dalvavia.com.R;
import app.listeners.MultiCallback;
import callbacks.ApiCallbackAdapter;

/**
 * The offers reply of Offers: keeps the offers by type and builds one tab per kind of offer
 * (SDK walls, premium offers), titled through MultiCallback.
 */
public final class TabSetup extends ApiCallbackAdapter {
    public final Offers host;

    public TabSetup(Offers host) {
        this.host = host;
    }

    @Override
    public final void onGrouped(HashMap<String, ArrayList<HashMap<String, String>>> grouped) {
        // This is stored before any fragment is made, because OPremium's adapter reads its list
        // from this map.
        Offers.offersByType = grouped;
        // Both lists are cleared first, so a repeated reply replaces the tabs instead of adding
        // copies.
        host.tabTitles.clear();
        host.fragments.clear();
        // The SDK tab exists only when the reply has "offer_sdk" offers; the premium tab is always
        // added. With both, SDK is tab 0 and premium is tab 1; without it, premium is the only
        // tab.
        if (grouped.containsKey("offer_sdk")) {
            host.tabTitles.add(host.getString(R.string.offer_sdk));
            host.fragments.add(new OSdk());
        }
        host.tabTitles.add(host.getString(R.string.offer_premium));
        host.fragments.add(new OPremium());
        host.viewPager = host.findViewById(R.id.pager);
        host.viewPager.setAdapter(host.new OffersPagerAdapter(host));
        TabLayout tabs = host.findViewById(R.id.tabs);
        new TabLayoutMediator(tabs, host.viewPager, new MultiCallback(this, 0)).attach();
        // The dialog closes only after the pager and tabs are attached.
        host.progressDialog.dismiss();
    }

    @Override
    public final void onError(int code, String message) {
        host.progressDialog.dismiss();
        Toast.makeText(host, message, Toast.LENGTH_LONG).show();
        host.finish();
    }
}
