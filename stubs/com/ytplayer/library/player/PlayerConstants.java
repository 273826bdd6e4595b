/* Stand-in: the YouTube player's state and error constants that the app reads (com.ytplayer.library, not served). */
package com.ytplayer.library.player;

public final class PlayerConstants {
    public enum PlayerState { UNKNOWN, ENDED, PLAYING, PAUSED }

    public enum PlayerError { UNKNOWN, HTML_5_PLAYER }
}
