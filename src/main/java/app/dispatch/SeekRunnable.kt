package app.dispatch

import a.a.a.a.f.d_2

class SeekRunnable(
    val player: d_2,
    val seconds: Float
) : Runnable {
    /**
     * Float text such as 12.5 or 1.0E7 is valid JavaScript number syntax.
     */
    override fun run() = player.loadUrl("javascript:seekTo(" + seconds + ")")
}
