package callbacks;

import android.widget.Toast;

import app.dalvavia.com.Home;
import app.dalvavia.com.offers.Offers;

/** The balance reply of Offers (refresh and resume): shows the new balance; a later refresh may fetch again. */
public final class OfferCallback extends ApiCallbackAdapter {
    public final Offers offers;

    public OfferCallback(Offers offers) {
        this.offers = offers;
    }

    @Override
    public final void onSuccess(String balance) {
        Home.balance = balance;
        offers.headerView.setText(balance);
        offers.subtitleView.setText("");
        offers.fetchStarted = false;
    }

    @Override
    public final void onError(int code, String message) {
        offers.subtitleView.setText("");
        offers.fetchStarted = false;
        Toast.makeText(offers, message, Toast.LENGTH_LONG).show();
    }
}
