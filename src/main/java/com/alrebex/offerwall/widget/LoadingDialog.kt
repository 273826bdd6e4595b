/*
 * Wraps a dialog with no title, a transparent window and no cancel around a spinning image.
 * showLoading starts the rotation and shows the dialog, and hideLoading stops and hides the image
 * and dismisses it.
 */
package com.alrebex.offerwall.widget

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import com.alrebex.ow.R

internal class LoadingDialog(context: Context) : Dialog(context) {

    private var loadingImage: ImageView? = null

    /**
     * Loaded on the first showLoading call and reused after that. The linear interpolator keeps
     * the spin rate constant instead of easing in and out.
     */
    private val loadingAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.roulax_wall_loading_temp1).apply {
            interpolator = LinearInterpolator()
        }
    }

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
        }
        setContentView(R.layout.roulax_wall_layout_loading)
        loadingImage = findViewById(R.id.roulax_wall_loading_img)
        setCancelable(false)
    }

    fun hideLoading() {
        loadingImage?.clearAnimation()
        loadingImage?.visibility = View.GONE
        if (isShowing) {
            dismiss()
        }
    }

    fun showLoading() {
        // Returning early while the dialog is showing keeps the running animation from being
        // restarted.
        if (isShowing) return
        loadingImage?.visibility = View.VISIBLE
        loadingImage?.startAnimation(loadingAnimation)
        show()
    }

}
