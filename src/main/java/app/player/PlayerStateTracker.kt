/*
 * Listener that keeps the player's latest playing flag, current second, video id and HTML5 error
 * for later reads.
 */
package app.player

import com.ytplayer.library.player.PlayerConstants.PlayerError
import com.ytplayer.library.player.PlayerConstants.PlayerState
import com.ytplayer.library.player.YouTubePlayer
import com.ytplayer.library.player.listeners.AbstractYouTubePlayerListener

class PlayerStateTracker : AbstractYouTubePlayerListener() {
    /**
     * Set true only by PLAYING; PAUSED and ENDED clear it, and any other state leaves it
     * unchanged.
     */
    var isPlaying = false
    var hasStarted = false
    var error: PlayerError? = null
    var videoId: String? = null
    var currentSecond: Float = 0f
    override fun onStateChange(
        youTubePlayer: YouTubePlayer,
        state: PlayerState
    ) {
        when (state) {
            PlayerState.PAUSED -> isPlaying = false
            PlayerState.PLAYING -> isPlaying = true
            PlayerState.ENDED -> isPlaying = false
            else -> {}
        }
    }

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
        currentSecond = second
    }

    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerError) {
        // Only the HTML5 player error is recorded; other errors keep the previous value, and
        // nothing here clears it.
        if (error == PlayerError.HTML_5_PLAYER)
            this.error = error
    }

    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {
        this.videoId = videoId
    }
}
