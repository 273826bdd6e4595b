package app.dispatch

import a.a.a.a.f.d_2

class LoadVideoRunnable(
    val player: d_2,
    val videoId: String,
    val startSeconds: Float
) : Runnable {
    /**
     * Escaping quotes first would double the backslash just added to each quote.
     */
    override fun run() = player.loadUrl(
        "javascript:loadVideo('" + videoId.replace("\\", "\\\\").replace("'", "\\'") + "', " + startSeconds + ")"
    )
}
