/*
 * Counts down to the tournament deadline in one-second ticks, showing whole seconds left. When it
 * ends it sets canJoin, shows zero and hides any open snackbar, and it submits an entry when
 * joining is set.
 */
package app.handlers;

import android.os.CountDownTimer;

import app.dalvavia.com.games.Tournament;

import com.google.android.material.snackbar.Snackbar;

public final class TournamentTimer extends CountDownTimer {
    public final Tournament tournament;

    public TournamentTimer(Tournament tournament, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.tournament = tournament;
    }

    @Override
    public void onFinish() {
        tournament.canJoin = true;
        tournament.dateText.setText("Time: 0");
        Snackbar snackbar = tournament.snackbar;
        if (snackbar != null && snackbar.isShown()) {
            tournament.snackbar.dismiss();
        }

        // The entry is submitted only after the snackbar is hidden, and only when joining is
        // already set.
        if (tournament.joining) {
            Tournament.submitEntry(tournament);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 4,999 ms shows "Time: 4".
        tournament.dateText.setText("Time: " + millisUntilFinished / 1000L);
    }
}
