/*
 * A Runnable that calls RoulaxVideoView.updateProgress each time it is posted.
 */
package com.alrebex.playercommon.ui

internal class ProgressUpdateRunnable(
    private val roulaxView: RoulaxVideoView
) : Runnable {
    override fun run() {
        roulaxView.updateProgress()
    }
}
