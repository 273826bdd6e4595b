/*
 * Handles taps on a voice message's play button, using one lazily created AudioPlayer that every
 * row shares. A tap on the row the adapter marks as playing toggles between pause and resume. A
 * tap on any other row stops the player and rebinds it to that row's button, seek bar and time
 * label. It then loads the audio, starts playback and records that row as playing.
 */
package app.chat.listeners;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dalvavia.com.R;

public final class AudioPlayClickListener implements View.OnClickListener {

    public final int position;
    public final String mediaUrl;
    public final ChatMessagesAdapter adapter;

    public AudioPlayClickListener(ChatMessagesAdapter adapter, int position, String mediaUrl) {
        this.adapter = adapter;
        this.position = position;
        this.mediaUrl = mediaUrl;
    }

    @Override
    public final void onClick(View v) {

        Uri uri = Uri.parse(mediaUrl);

        RecyclerView.LayoutManager layoutManager = adapter.recyclerView.getLayoutManager();
        // Without a layout manager the row's views can't be looked up, so the tap is ignored.
        if (layoutManager == null) {
            return;
        }
        if (AudioPlayer.instance == null)
            AudioPlayer.instance = new AudioPlayer();

        AudioPlayer player = AudioPlayer.instance;
        if (adapter.playingPosition == position) {
            MediaPlayer mediaPlayer = player.mediaPlayer;
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                if (player.mediaPlayer != null && player.mediaPlayer.isPlaying()) {
                    player.mediaPlayer.pause();
                    if (player.playButton != null)
                        player.playButton.setImageResource(R.drawable.play_attachment_button);
                }
            } else {
                player.play();
            }
        } else {
            // Whatever another row was playing is stopped before the shared player is rebound to
            // this row.
            player.stop();
            View view = layoutManager.findViewByPosition(position);
            if (view != null) {
                ImageView playView = view.findViewById(R.id.recordButton);
                SeekBar seekBar = view.findViewById(R.id.audio_seekbar);
                TextView audioTimeView = view.findViewById(R.id.audioTimeView);
                if (uri != null) {
                    Context context = adapter.context;
                    // Media hosted on the chat server is loaded with the adapter's server headers;
                    // any other URL is loaded without extra headers.
                    if (mediaUrl.startsWith(adapter.serverUrl)) {
                        player.prepare(context, uri, adapter.serverHeaders);

                        if (playView == null) throw new NullPointerException("PlayView cannot be null");
                        player.playButton = playView;

                        player.setSeekBar(seekBar);


                        player.timeView = audioTimeView;
                        // The newly bound row starts its progress display at zero.
                        player.updateProgress(0);
                    } else {
                        player.prepare(context, uri, null);
                        if (playView == null) throw new NullPointerException("PlayView cannot be null");
                        player.playButton = playView;

                        player.setSeekBar(seekBar);

                        player.timeView = audioTimeView;
                        player.updateProgress(0);
                    }
                    player.play();
                }
            }
            // playingPosition is updated even when the row view was not found, so the next tap on
            // this row takes the pause/resume branch.
            adapter.playingPosition = position;
        }
    }
}
