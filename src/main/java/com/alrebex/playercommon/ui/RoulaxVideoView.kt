/*
 * A FrameLayout that plays video through an ExoPlayer drawn on a SurfaceView inside an
 * aspect-ratio frame, and reports playback progress. initPlayer creates the player and prepares
 * it. releasePlayer saves the position and releases the player. ComponentListener adjusts the
 * aspect ratio when the video size changes, and it starts or stops a self-reposting progress
 * runnable as the playback state changes. startPosition is the shared state: C.TIME_UNSET means
 * start fresh, a saved value means resume there, and Long.MIN_VALUE means playback ended, which
 * blocks any later initPlayer.
 */
package com.alrebex.playercommon.ui

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import com.alrebex.playercommon.R
import com.alrebex.playercommon.exoplayer2.C
import com.alrebex.playercommon.exoplayer2.ExoPlayer
import com.alrebex.playercommon.exoplayer2.ExoPlayerFactory
import com.alrebex.playercommon.exoplayer2.Player
import com.alrebex.playercommon.exoplayer2.SimpleExoPlayer
import com.alrebex.playercommon.exoplayer2.Timeline
import com.alrebex.playercommon.exoplayer2.source.BaseMediaSource
import com.alrebex.playercommon.exoplayer2.trackselection.DefaultTrackSelector
import com.alrebex.playercommon.exoplayer2.video.VideoListener
import kotlin.math.abs

class RoulaxVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * A single instance serves both as the player event listener and as the video listener, so
     * setPlayer can remove exactly what it added.
     */
    private val componentListener = ComponentListener()
    private val contentFrame: AspectRatioFrameLayout
    private val surfaceView: SurfaceView

    private var player: SimpleExoPlayer? = null

    /**
     * listen player state .
     */
    var listener: Player.EventListener? = null

    /**
     * progress update listener
     */
    var progressUpdateListener: ((Int, Int) -> Unit)? = null

    /**
     * The same instance is always posted, so removeCallbacks(queryProgress) can cancel the pending
     * update.
     */
    private val queryProgress: Runnable by lazy { ProgressUpdateRunnable(this) }

    /**
     * Delay in milliseconds between progress reports.
     */
    var updateProgressInterval = 1000L

    private val window = Timeline.Window()
    private var startPosition = C.TIME_UNSET

    fun getPlayer(): ExoPlayer? = player

    init {
        inflate(context, R.layout.roulax_video_view, this)
        contentFrame = findViewById(R.id.roulax_exo_content_frame)
        surfaceView = findViewById(R.id.roulax_exo_surface_view)
    }

    /**
     * Detaches every listener and the surface from the old player before attaching them to the new
     * one, so a replaced player no longer renders into surfaceView.
     */
    private fun setPlayer(player: SimpleExoPlayer?) {
        if (this.player == player) {
            return
        }

        this.player?.apply {
            removeListener(componentListener)
            listener?.let {
                removeListener(it)
            }
            videoComponent?.apply { // remove video listener
                removeVideoListener(componentListener)
                clearVideoSurfaceView(surfaceView)
            }
        }

        player?.apply {  // add video listener
            addListener(componentListener)

            listener?.let {
                addListener(it)
            }
            videoComponent?.apply {   // attach video surface
                setVideoSurfaceView(surfaceView)
                addVideoListener(componentListener)
            }
        }

        this.player = player
    }

    inner class ComponentListener : Player.DefaultEventListener(), VideoListener {

        override fun onRenderedFirstFrame() {

        }

        override fun onVideoSizeChanged(
            width: Int, height: Int, unappliedRotationDegrees: Int,
            pixelWidthHeightRatio: Float
        ) {
            updateAspectRatio(width, height, pixelWidthHeightRatio)
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            super.onPlayerStateChanged(playWhenReady, playbackState)
            when (playbackState) {
                Player.STATE_READY -> {
                    player?.apply {
                        // Captures window 0, and its durationMs is what updateProgress divides by.
                        currentTimeline?.getWindow(0, window)
                    }

                    // Ready again after a seek or rebuffering restarts the one progress chain.
                    handler?.removeCallbacks(queryProgress)
                    updateProgress()
                }

                Player.STATE_ENDED -> {
                    handler?.removeCallbacks(queryProgress)
                    // Marks playback as finished, so initPlayer returns early and releasePlayer
                    // does not save a position.
                    startPosition = Long.MIN_VALUE
                    // Reports 100 percent with 0 seconds left, because the progress chain was just
                    // stopped.
                    progressUpdateListener?.invoke(100, 0)
                }

                else -> {

                }
            }

        }
    }

    private fun updateAspectRatio(videoWidth: Int, videoHeight: Int, pixelWidthHeightRatio: Float) {
        player?.also {
            // Example: a 1920x1080 video with a pixel ratio of 1 gives 1.78. In a 1080x1920 view
            // the view ratio is 0.5625, the difference of 1.21 exceeds 0.5, and the shadow view is
            // hidden.
            val aspectRatio = videoWidth * pixelWidthHeightRatio / videoHeight
            val viewWidth = measuredWidth.toFloat()
            val viewHeight = measuredHeight.toFloat()
            val viewRatio = viewWidth / viewHeight
            contentFrame.setVideoAspectRatio(aspectRatio)
            if (abs(aspectRatio - viewRatio) > 0.5) {
                findViewById<View>(R.id.roulax_exo_video_shadow).visibility = View.GONE
            }
        }
    }

    /**
     * Reports progress in percent and remaining seconds, then schedules the next update.
     */
    internal fun updateProgress() {
        player?.let {
            val currentPos = it.currentPosition
            val duration = window.durationMs
            // Example: a position of 15000 ms in a 30000 ms window gives progress 50 and
            // remainTime 15 seconds.
            val progress = (currentPos.toFloat() / duration.toFloat() * 100).toInt()
            val remainTime = ((duration - currentPos) / 1000).toInt()
            progressUpdateListener?.invoke(progress, remainTime)
        }
        // Reposts itself even without a player. Only STATE_ENDED and releasePlayer remove it, and
        // STATE_READY restarts it.
        handler?.postDelayed(queryProgress, updateProgressInterval)
    }

    fun initPlayer(
        context: Context,
        mediaSource: BaseMediaSource,
        onResumed: (() -> Unit)? = null
    ){
        // Once playback has ended, the view never builds or prepares a player again.
        if (startPosition == Long.MIN_VALUE) return
        if (player == null) {
            val trackSelector = DefaultTrackSelector()
            val newPlayer =
                ExoPlayerFactory.newSimpleInstance(context, trackSelector)
            // A player is created only when none exists, so repeated calls reuse the current one.
            setPlayer(newPlayer)
        }

        player?.also {
            it.playWhenReady = true
            val haveStartPosition = startPosition != C.TIME_UNSET
            if (haveStartPosition) {
                // Resumes at the position that releasePlayer saved.
                it.seekTo(startPosition)
                onResumed?.invoke()
            }
            // The second argument is resetPosition. It is false when resuming, so the seek above
            // is kept, and true for a fresh start.
            it.prepare(mediaSource, !haveStartPosition, false)
        }
    }

    fun releasePlayer(onPositionSaved: (() -> Unit)? = null) {
        player?.apply {
            if (startPosition != Long.MIN_VALUE) {
                // The saved position never drops below C.TIME_UNSET. The next initPlayer then sees
                // a saved position and seeks to it.
                startPosition = Math.max(C.TIME_UNSET, contentPosition)
                onPositionSaved?.invoke()
            }
            release()
            player = null
        }
        // Runs even when there is no player, so the reposting progress runnable always stops here.
        handler?.removeCallbacks(queryProgress)
    }

    fun setMute(mute: Boolean) {
        // Volume 0 mutes and 1 is full volume. Without a player, the call does nothing.
        player?.volume = if (mute) 0f else 1f
    }
}
