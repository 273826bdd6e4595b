package network;

import android.animation.AnimatorListenerAdapter;

import app.network.WheelView;

/**
 * Listens to a wheel's spin animation (ActionClickRouter kind 7). The spin is settled by the
 * wheel's stopTask, so nothing is left to do when the animation ends.
 */
public final class WheelAnimListener extends AnimatorListenerAdapter {
    public final WheelView wheel;

    public WheelAnimListener(WheelView wheel) {
        this.wheel = wheel;
    }
}
