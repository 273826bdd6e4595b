package app.dispatch

import a.a.a.a.f.d_2

class CueVideoRunnable(
    val player: d_2,
    val videoId: String,
    val startSeconds: Float
) : Runnable {
    /**
     * Escaping backslashes before quotes turns an id like a'b into 'a\'b'.
     */
    override fun run() = player.loadUrl(
        "javascript:cueVideo('" + videoId.replace("\\", "\\\\").replace("'", "\\'") + "', " + startSeconds + ")"
    )
}
