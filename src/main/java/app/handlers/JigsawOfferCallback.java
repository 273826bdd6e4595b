/*
 * Answers the jigsaw offer choice dialog. Both answers dismiss the dialog and finish the puzzle
 * activity, and the positive answer first opens the Offers screen.
 */
package app.handlers;

import android.content.Intent;

import app.dalvavia.com.games.Jigsawpuzzle;
import app.dalvavia.com.offers.Offers;
import referral.ScreenUtils;

public final class JigsawOfferCallback implements ScreenUtils.ChoiceListener {
    public final Jigsawpuzzle jigsaw;

    public JigsawOfferCallback(Jigsawpuzzle jigsawpuzzle) {
        this.jigsaw = jigsawpuzzle;
    }

    @Override
    public void onPositive() {
        Jigsawpuzzle jigsaw = this.jigsaw;
        jigsaw.offerDialog.dismiss();
        Intent intent = new Intent(jigsaw, Offers.class);
        jigsaw.startActivity(intent);
        // Finishing after startActivity removes the puzzle from the back stack, so Back from
        // Offers does not return to it.
        jigsaw.finish();
    }

    @Override
    public void onNegative() {
        Jigsawpuzzle jigsaw = this.jigsaw;
        jigsaw.offerDialog.dismiss();
        jigsaw.finish();
    }
}
