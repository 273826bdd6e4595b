package androidx.constraintlayout.core.state;

import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.tasks.OnFailureListener;

import app.dalvavia.com.games.Tournament;
import app.handlers.TournamentRequestCallback;
import referral.ScreenUtils;

/**
 * The app's callbacks, kept in a library package; kind picks the branch. 7: the retry of a tournament
 * entry sends it again. 8: Wheel's screen result, which needs nothing. 9: the referral short link
 * could not be built, so the link stays unset.
 */
public final class ScreenCallback implements ScreenUtils.Action, ActivityResultCallback<ActivityResult>, OnFailureListener {
    public final Object target;
    public final int kind;

    public ScreenCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void confirm() {
        Tournament tournament = ((TournamentRequestCallback) target).tournament;
        tournament.errorDialog.dismiss();
        Tournament.submitEntry(tournament);
    }

    @Override
    public void onActivityResult(ActivityResult result) {
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("Refs", "The referral link could not be built: " + e.getMessage());
    }
}
