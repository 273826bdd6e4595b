/*
 * Seeks the player by running the page's seekTo with the given seconds.
 */
package app.dispatch

import com.ytplayer.library.player.views.WebViewYouTubePlayer

class SeekRunnable(
    val player: WebViewYouTubePlayer,
    val seconds: Float
) : Runnable {
    override fun run() = player.loadUrl("javascript:seekTo(" + seconds + ")")
}
