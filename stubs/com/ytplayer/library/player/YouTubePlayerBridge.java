/*
 * Stand-in: the YouTube player's JavaScript bridge (com.ytplayer.library, not served); its
 * callbacks give the player listeners it notifies and the player handle they are given.
 */
package com.ytplayer.library.player;

import com.ytplayer.library.player.listeners.AbstractYouTubePlayerListener;

import java.util.Collection;

public final class YouTubePlayerBridge {
    public interface YouTubePlayerBridgeCallbacks {
        Collection<AbstractYouTubePlayerListener> getListeners();

        YouTubePlayer getInstance();
    }
}
