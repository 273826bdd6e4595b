/*
 * Runs the page's loadVideo function through loadUrl; doubling backslashes before escaping quotes
 * turns a'b into a\'b without doubling the added backslash.
 */
package app.dispatch

import com.ytplayer.library.player.views.WebViewYouTubePlayer

class LoadVideoRunnable(
    val player: WebViewYouTubePlayer,
    val videoId: String,
    val startSeconds: Float
) : Runnable {
    override fun run() = player.loadUrl(
        "javascript:loadVideo('" + videoId.replace("\\", "\\\\").replace("'", "\\'") + "', " + startSeconds + ")"
    )
}
