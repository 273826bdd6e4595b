/*
 * Reacts to a tournament request. Success reloads the tournament. An error closes the loading
 * dialog if showing, then shows a retry dialog, a blocked notice or a snackbar depending on the
 * code.
 */
package app.handlers;

import app.dalvavia.com.games.Tournament;
import referral.ScreenUtils;

import callbacks.ApiCallbackAdapter;

public final class TournamentRequestCallback extends ApiCallbackAdapter {
    public final Tournament tournament;

    public TournamentRequestCallback(Tournament tournament) {
        super();
        this.tournament = tournament;
    }

    @Override
    public void onError(int code, String message) {
        Tournament tournament = this.tournament;
        if (tournament.loadingDialog.isShowing()) {
            tournament.loadingDialog.dismiss();
        }

        // Code -9 offers a retry through ScreenCallback kind 7, and the dialog returned replaces
        // errorDialog. Code 2 sets result 10 and shows a blocked notice. Any other code shows the
        // message in a snackbar for 10,000 ms.
        if (code == -9) {
            tournament.errorDialog = ScreenUtils.showRetryDialog(
                    tournament.errorDialog,
                    tournament,
                    new androidx.constraintlayout.core.state.ScreenCallback(this, 7));
        } else if (code == 2) {
            if (tournament.loadingDialog.isShowing()) {
                tournament.loadingDialog.dismiss();
            }

            tournament.setResult(10);
            ScreenUtils.showBlockedNotice(tournament, message, true);
        } else {
            Tournament.showSnackbar(tournament, message, 10_000);
        }
    }

    @Override
    public void onSuccess(String response) {
        // A successful response simply triggers a fresh tournament load.
        this.tournament.loadTournament();
    }
}
