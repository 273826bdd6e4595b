/*
 * Stand-in: the YouTube player's listener base with empty methods (com.ytplayer.library, not
 * served). The bridge's callbacks call them; onPlaybackRateChanged is the app's own name for a
 * rate given as a plain number.
 */
package com.ytplayer.library.player.listeners;

import com.ytplayer.library.player.PlayerConstants;
import com.ytplayer.library.player.YouTubePlayer;

public abstract class AbstractYouTubePlayerListener {
    public void onReady(YouTubePlayer player) {
    }

    public void onStateChange(YouTubePlayer player, PlayerConstants.PlayerState state) {
    }

    public void onError(YouTubePlayer player, PlayerConstants.PlayerError error) {
    }

    public void onVideoLoadedFraction(YouTubePlayer player, float fraction) {
    }

    public void onPlaybackRateChanged(YouTubePlayer player, float rate) {
    }

    public void onCurrentSecond(YouTubePlayer player, float second) {
    }

    public void onVideoId(YouTubePlayer player, String videoId) {
    }
}
