/*
 * Answers the image-puzzle offer choice dialog. Both answers dismiss the dialog and finish the
 * Imagepuzzle activity, and the positive answer first opens the Offers screen.
 */
package app.handlers;

import android.content.Intent;

import app.dalvavia.com.games.Imagepuzzle;
import app.dalvavia.com.offers.Offers;
import referral.ScreenUtils;

public final class OfferDialogCallback implements ScreenUtils.ChoiceListener {
    public final Imagepuzzle activity;

    public OfferDialogCallback(Imagepuzzle imagepuzzle) {
        this.activity = imagepuzzle;
    }

    @Override
    public void onPositive() {
        Imagepuzzle activity = this.activity;
        // offerDialog must already exist when either answer arrives.
        activity.offerDialog.dismiss();
        Intent intent = new Intent(activity, Offers.class);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onNegative() {
        Imagepuzzle activity = this.activity;
        activity.offerDialog.dismiss();
        activity.finish();
    }
}
