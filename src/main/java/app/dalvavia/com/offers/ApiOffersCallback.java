/*
 * Receives the result of an offers request for an APIOffers screen. An error hides the progress
 * view and shows the server's message as a long toast. A list of rows becomes a new OffersAdapter
 * on the screen's recycler view.
 */
package app.dalvavia.com.offers;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public final class ApiOffersCallback extends callbacks.ApiCallbackAdapter {

    public final APIOffers owner;

    public ApiOffersCallback(APIOffers owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(int status, String message) {
        owner.progressView.setVisibility(View.GONE);
        Toast.makeText(owner, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onList(ArrayList<HashMap<String, String>> result) {
        APIOffers.OffersAdapter adapter = new APIOffers.OffersAdapter(owner, result);
        owner.recyclerView.setAdapter(adapter);
        owner.progressView.setVisibility(View.GONE);
    }
}
