/*
 * Handles the premium offers response for an OPremium fragment. On error it dismisses the
 * fragment's dialog and shows a fixed toast. On success it joins two response groups, stores them
 * under "offer_premium" in the shared offers map, and installs a new PremiumAdapter.
 */
package app.dalvavia.com.offers;

import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class PremiumOffersCallback extends callbacks.ApiCallbackAdapter {

    public final OPremium owner;

    public PremiumOffersCallback(OPremium owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(int status, String message) {
        owner.dialog.dismiss();
        Toast.makeText(owner.context, "Could not connect to the server", Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onGrouped(HashMap<String, ArrayList<HashMap<String, String>>> response) {
        ArrayList<HashMap<String, String>> offers = new ArrayList<>();
        // The "i" rows come first, then the "s" rows. requireNonNull throws if either group is
        // missing from the response.
        offers.addAll(Objects.requireNonNull(response.get("i")));
        offers.addAll(Objects.requireNonNull(response.get("s")));
        // This needs Offers.offersByType to be non-null, which holds only until the last Offers
        // screen is destroyed.
        Offers.offersByType.put("offer_premium", offers);
        owner.recyclerView.setAdapter(owner.new PremiumAdapter());
    }
}
