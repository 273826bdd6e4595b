/*
 * Releases the MediaPlayer as soon as playback completes.
 */
package app.chat.listeners;

import android.media.MediaPlayer;

public final class RecordCompletionListener implements MediaPlayer.OnCompletionListener{
    @Override
    public final void onCompletion(MediaPlayer mp) {
        mp.release();
    }
}
