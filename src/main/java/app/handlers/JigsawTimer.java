/*
 * Counts the jigsaw time down in one-second ticks, passing the remaining time to the progress bar.
 * When time runs out after the image has loaded, it clears the activity's timer, switches board
 * and activity to button type 2, and shows a toast.
 */
package app.handlers;

import android.os.CountDownTimer;
import android.widget.Toast;

import app.dalvavia.com.games.Jigsawpuzzle;

public final class JigsawTimer extends CountDownTimer {
    public final Jigsawpuzzle jigsaw;

    public JigsawTimer(Jigsawpuzzle jigsawpuzzle, long durationMs) {
        super(durationMs, 1000L);
        this.jigsaw = jigsawpuzzle;
    }

    @Override
    public void onFinish() {
        Jigsawpuzzle jigsaw = this.jigsaw;
        // If the image never loaded, finishing does nothing and the activity's timer reference
        // stays set.
        if (jigsaw.imageLoaded) {
            jigsaw.timer = null;
            jigsaw.board.setBtnType(2);
            jigsaw.applyBtnType(2);
            Toast.makeText(jigsaw, "Times up!", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The remaining time is passed in milliseconds, narrowed to int.
        jigsaw.progressBar.setProgress((int) millisUntilFinished);
    }
}
