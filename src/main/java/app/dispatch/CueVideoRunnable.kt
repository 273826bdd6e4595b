/*
 * Runs the page's cueVideo function through loadUrl; the id is escaped so a quote or backslash
 * cannot end the JS string literal.
 */
package app.dispatch

import com.ytplayer.library.player.views.WebViewYouTubePlayer

class CueVideoRunnable(
    val player: WebViewYouTubePlayer,
    val videoId: String,
    val startSeconds: Float
) : Runnable {
    override fun run() = player.loadUrl(
        "javascript:cueVideo('" + videoId.replace("\\", "\\\\").replace("'", "\\'") + "', " + startSeconds + ")"
    )
}
