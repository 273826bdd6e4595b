/*
 * Handles a retry press, with kind choosing the work. Kind 6 closes the quiz's error dialog and
 * sends the answer again. Any other kind closes the profile's retry dialog, shows its loading
 * dialog and loads the configuration anew with a fresh ProfileRequestCallback.
 */
package unnamed;

import app.dalvavia.com.account.Profile;
import app.dalvavia.com.games.Quiz;
import app.dalvavia.com.games.QuizResultCallback;
import app.listeners.ProfileRequestCallback;
import app.network.ServerConfig;

import network.ProfileLoadRequest;

import referral.ScreenUtils;

/** The retry button of a failed load; kind 3 loads the profile again (ProfileRequestCallback), kind 6 sends the quiz answer again (QuizResultCallback). */
public final class RetryAction implements ScreenUtils.Action {
    public final Object target;
    public final int kind;

    public RetryAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void confirm() {
        if (kind == 6) {
            Quiz quiz = ((QuizResultCallback) target).quiz;
            quiz.errorDialog.dismiss();
            quiz.sendAnswer();
            return;
        }
        // Every kind other than 6 reaches this line, so target must be a ProfileRequestCallback or
        // the cast throws.
        Profile profile = ((ProfileRequestCallback) target).profile;
        profile.retryDialog.dismiss();
        profile.loadingDialog.show();
        ServerConfig.loadConfig(profile, new ProfileLoadRequest(profile, new ProfileRequestCallback(profile)));
    }
}
