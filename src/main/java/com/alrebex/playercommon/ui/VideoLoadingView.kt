package com.alrebex.playercommon.ui

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import com.alrebex.playercommon.R

/**
 * A loading spinner that also blocks clicks to views underneath.
 */
class VideoLoadingView(context: Context) : FrameLayout(context) {

    /**
     * One full turn every 800 ms around the image's own centre, repeating indefinitely.
     */
    private val rotate = RotateAnimation(
        0F, 360F, Animation.RELATIVE_TO_SELF,
        0.5F, Animation.RELATIVE_TO_SELF, 0.5F
    ).apply {
        repeatCount = Animation.INFINITE
        duration = 800
    }

    init {
        inflate(context, R.layout.roulax_view_video_loading, this)

        // Consume clicks so they don't reach views below while displaying
        setOnClickListener { }

        // Start the rotation animation on the loading image
        findViewById<View>(R.id.roulax_video_loading_image).startAnimation(rotate)
    }
}
