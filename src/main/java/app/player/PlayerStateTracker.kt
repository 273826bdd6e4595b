package app.player

import com.ytplayer.library.player.PlayerConstants.PlayerError
import com.ytplayer.library.player.PlayerConstants.PlayerState

class PlayerStateTracker : t8.a_2() {
    var isPlaying = false
    var hasStarted = false
    var error: PlayerError? = null
    var videoId: String? = null
    var currentSecond: Float = 0f
    override fun k(
        youTubePlayer: s8.a_2,
        state: PlayerState
    ) {
        // Any state not listed leaves isPlaying as it was.
        when (state) {
            PlayerState.PAUSED -> isPlaying = false
            PlayerState.PLAYING -> isPlaying = true
            PlayerState.ENDED -> isPlaying = false
            else -> {}
        }
    }

    override fun a(youTubePlayer: s8.a_2, second: Float) {
        currentSecond = second
    }

    override fun f(youTubePlayer: s8.a_2, error: PlayerError) {
        // Only the HTML5 player error is recorded; other errors are dropped, and a recorded error
        // is never cleared here.
        if (error == PlayerError.HTML_5_PLAYER)
            this.error = error
    }

    override fun i(youTubePlayer: s8.a_2, videoId: String) {
        this.videoId = videoId
    }
}
