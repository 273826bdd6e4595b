/*
 * Plays one chat audio clip at a time through a single MediaPlayer. Its state is mirrored in
 * whichever row views are set: the play button icon, the seek bar and the m:ss time. prepare stops
 * any current clip before loading the next one, and play starts it and begins a once-a-second tick
 * on the main looper. stop runs when called directly or when a clip completes; it releases the
 * player and resets the row. Any view field may be null, and updates skip the missing ones.
 */
package app.chat.listeners;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;

import app.dalvavia.com.R;

/** The one player of the chat's audio rows: its row's button, seek bar and time follow it. */
public final class AudioPlayer {
    public static AudioPlayer instance;
    public MediaPlayer mediaPlayer;
    public ImageView playButton;
    public TextView timeView;
    public SeekBar seekBar;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reads the live position on each tick, or 0 once the player has been released.
     */
    private final Runnable ticker = () -> updateProgress(mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition());

    public void prepare(Context context, Uri uri, Map<String, String> headers) {
        stop();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(context, uri, headers);
            mediaPlayer.prepare();
        } catch (IOException | RuntimeException e) {
            mediaPlayer.release();
            mediaPlayer = null;
            return;
        }
        mediaPlayer.setOnCompletionListener(mp -> stop());
    }

    public void play() {
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.start();
        if (playButton != null) {
            playButton.setImageResource(R.drawable.pause_attachment_button);
        }
        updateProgress(mediaPlayer.getCurrentPosition());
    }

    public void stop() {
        // Cancels any pending tick first so it cannot run against the player being released.
        handler.removeCallbacks(ticker);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (playButton != null) {
            playButton.setImageResource(R.drawable.play_attachment_button);
        }
        updateProgress(0);
    }

    public void setSeekBar(SeekBar bar) {
        seekBar = bar;
        if (bar == null) {
            return;
        }
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar s, int progress, boolean fromUser) {
                // Only user drags seek; the progress that updateProgress sets arrives with
                // fromUser false, so it does not seek the player back.
                if (fromUser && mediaPlayer != null) {
                    mediaPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar s) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar s) {
            }
        });
    }

    /** Shows the position (ms) and, while playing, ticks again in a second. */
    public void updateProgress(int position) {
        if (seekBar != null) {
            seekBar.setMax(mediaPlayer == null ? 0 : mediaPlayer.getDuration());
            seekBar.setProgress(position);
        }
        if (timeView != null) {
            // For example, 75500 ms prints 1:15, since 75500 / 60000 is 1 minute and 75500 / 1000
            // % 60 is 15 seconds.
            timeView.setText(String.format(Locale.US, "%d:%02d", position / 60000, position / 1000 % 60));
        }
        // Removing before posting keeps at most one tick pending, however often this method is
        // called.
        handler.removeCallbacks(ticker);
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            handler.postDelayed(ticker, 1000);
        }
    }
}
