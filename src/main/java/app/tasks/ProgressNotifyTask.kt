/*
 * Sends the fraction fixed at construction to onVideoLoadedFraction on every listener of the
 * owner's host, which must be YouTubePlayerBridgeCallbacks or the cast throws.
 */
package app.tasks

import com.ytplayer.library.player.YouTubePlayerBridge.YouTubePlayerBridgeCallbacks

internal class ProgressNotifyTask : Runnable {
    private val owner: TaskOwner
    private val value: Float

    constructor(owner: TaskOwner, value: Float) {
        this.owner = owner
        this.value = value
    }

    override fun run() {
        val dispatcher = owner.host as YouTubePlayerBridgeCallbacks
        for (listener in dispatcher.getListeners()) {
            listener.onVideoLoadedFraction(dispatcher.getInstance(), value)
        }
    }
}
