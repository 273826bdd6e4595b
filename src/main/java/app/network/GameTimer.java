/*
 * Runs the puzzle board's countdown, ticking once per second. Each tick sets the host's progress
 * bar to the milliseconds left. When time runs out on a board that is not shuffled, it stops the
 * game, clears the listener's timer flag, empties the bar, shows a long toast and refreshes the
 * status.
 */
package app.network;

import android.os.CountDownTimer;
import android.widget.Toast;

import app.dalvavia.com.games.Imagepuzzle;

public final class GameTimer extends CountDownTimer {
    public static final String DEFAULT_TEXT;
    public final PuzzleBoardView host;

    // Decode the obfuscated fallback message
    static {
        char[] chars = "".toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int step = pos % 7;
            chars[pos] = (char) (chars[pos] ^ (step != 0
                    ? step != 1 ? step != 2 ? step != 3 ? step != 4 ? step != 5 ? 1 : 46 : 19 : 93 : 26 : 104 : 69));
        }
        DEFAULT_TEXT = androidx.appcompat.graphics.drawable.a_2.g(chars);
    }

    public GameTimer(PuzzleBoardView gameView, long duration) {
        // The progress value is raw milliseconds, so the bar's maximum must be in milliseconds too
        // for the bar to drain to zero.
        super(duration, 1000);
        host = gameView;
    }

    @Override
    public void onFinish() {
        PuzzleBoardView view = host;
        // A shuffled board ignores the expiry entirely, so none of the state below changes and no
        // toast appears.
        if (!view.isShuffled) {
            view.isStarted = false;
            ((Imagepuzzle.BoardListener) view.listener).outer.timerRunning = false;
            view.progressBar.setProgress(0);

            // Falls back to DEFAULT_TEXT when resultText is null.
            Toast.makeText(
                    view.getContext(),
                    view.resultText != null ? view.resultText : DEFAULT_TEXT,
                    Toast.LENGTH_LONG
            ).show();

            view.updateStatus(false);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        host.progressBar.setProgress((int) millisUntilFinished);
    }
}
