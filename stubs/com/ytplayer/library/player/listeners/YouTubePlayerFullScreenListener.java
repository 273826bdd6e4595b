/*
 * Stand-in: the YouTube player's full-screen listener (com.ytplayer.library, not served):
 * onYouTubePlayerEnterFullScreen on entering full screen, onYouTubePlayerExitFullScreen on leaving it.
 */
package com.ytplayer.library.player.listeners;

public interface YouTubePlayerFullScreenListener {
    void onYouTubePlayerEnterFullScreen();

    void onYouTubePlayerExitFullScreen();
}
