/*
 * Answers the wheel exit dialog. Both answers dismiss it and finish the Wheel activity, and the
 * positive answer first opens the Offers screen.
 */
package app.handlers;

import android.content.Intent;

import app.dalvavia.com.games.Wheel;
import app.dalvavia.com.offers.Offers;
import referral.ScreenUtils;

public final class WheelDialogCallback implements ScreenUtils.ChoiceListener {
    public final Wheel wheel;

    public WheelDialogCallback(Wheel wheel) {
        this.wheel = wheel;
    }

    @Override
    public void onPositive() {
        Wheel wheel = this.wheel;
        // exitDialog must already exist when either answer arrives.
        wheel.exitDialog.dismiss();
        Intent intent = new Intent(wheel, Offers.class);
        wheel.startActivity(intent);
        wheel.finish();
    }

    @Override
    public void onNegative() {
        Wheel wheel = this.wheel;
        wheel.exitDialog.dismiss();
        wheel.finish();
    }
}
