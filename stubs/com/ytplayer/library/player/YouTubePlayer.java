/* Stand-in: the YouTube player handle (com.ytplayer.library, not served). */
package com.ytplayer.library.player;

public interface YouTubePlayer {
}
