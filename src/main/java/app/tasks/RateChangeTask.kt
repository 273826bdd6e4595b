package app.tasks

import com.ytplayer.library.player.YouTubePlayerBridge.YouTubePlayerBridgeCallbacks

/**
 * Calls each listener of owner.host once per run; owner.host must be YouTubePlayerBridgeCallbacks
 * or the cast throws.
 */
internal class RateChangeTask : Runnable {
    // Kind: 0 -> onPlaybackRateChanged, any other -> onCurrentSecond
    private val kind: Int
    private val owner: TaskOwner
    private val rate: Float

    constructor(owner: TaskOwner, rate: Float, kind: Int) {
        this.owner = owner
        this.rate = rate
        this.kind = kind
    }

    override fun run() {
        if (kind == 0) {
            val dispatcher = owner.host as YouTubePlayerBridgeCallbacks
            for (listener in dispatcher.getListeners()) {
                listener.onPlaybackRateChanged(dispatcher.getInstance(), rate)
            }
        } else {
            val dispatcher = owner.host as YouTubePlayerBridgeCallbacks
            for (l in dispatcher.getListeners()) {
                // The same rate field carries the time value for this kind.
                l.onCurrentSecond(dispatcher.getInstance(), rate)
            }
        }
    }
}
