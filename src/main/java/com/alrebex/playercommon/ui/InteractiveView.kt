/*
 * Shows an offer's end card as a full-size WebView inside a FrameLayout that can only be built in
 * code, from an Activity, an OfferVideo and an optional CommonVideoListener. The WebView comes
 * from RWebViewManager for offer.endCard when the view is constructed, and it is passed to
 * RWebViewManager.clear when the view is detached. The first finished page load makes clicks on
 * the WebView count as ad clicks and schedules a close button after a delay taken from the
 * setting. That setting is read lazily by unit id, with the default reward-video setting as the
 * fallback.
 */
package com.alrebex.playercommon.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import com.alrebex.R
import com.alrebex.adlibrary.web.RWebViewManager
import com.alrebex.adlibrary.web.listener.RWebViewClickListener
import com.alrebex.adlibrary.web.listener.RWebViewClientListener
import com.alrebex.cache.database.entity.OfferVideo
import com.alrebex.cache.database.repository.SettingRepository
import com.alrebex.playercommon.business.CommonVideoListener
import com.alrebex.rcommonlib.ext.dip2px
import com.alrebex.rcommonlib.utils.RXLogUtil

/**
 * Lint's ViewConstructor check is suppressed because the constructor takes extra arguments, so
 * this view cannot be inflated from XML and must be created in code.
 */
@SuppressLint("ViewConstructor")
class InteractiveView(
    private val activity: Activity,
    private val offer: OfferVideo,
    private val callback: CommonVideoListener?
) : FrameLayout(activity) {

    /**
     * Set on the first onPageFinished. Later page-finished callbacks on the same WebView then
     * neither install the click listener again nor schedule a second close button.
     */
    private var hasShowH5Ad = false
    /**
     * Resolved on first use, which is onPageFinished or addCloseButton, not at construction.
     */
    private val setting by lazy {
        SettingRepository.getSettingByUnitId(offer.unitId) ?: SettingRepository.getSettingByDefaultRewardVideo()
    }
    private val webView = RWebViewManager.getWebView(offer.endCard)

    init {
        addAndSetWebView()
    }

    private fun addAndSetWebView() {
        addView(webView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        webView.show()
        webView.setWebViewClickable(true)
        webView.addCustomWebViewClientListeners(object : RWebViewClientListener {
            override fun onPageStarted(
                view: WebView,
                url: String,
                favicon: Bitmap?
            ) {

            }

            override fun onPageFinished(view: WebView, url: String) {
                if (!hasShowH5Ad) {
                    hasShowH5Ad = true
                    onLoadedToClick()
                    // closeButtonDelayTime is in seconds, so a value of 5 posts addCloseButton
                    // 5000 ms later on the WebView's message queue.
                    webView.postDelayed(
                        { addCloseButton() },
                        setting.closeButtonDelayTime * 1000L
                    )
                }
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
            }

            override fun onReceivedHttpError(
                view: WebView,
                request: WebResourceRequest,
                errorResponse: WebResourceResponse
            ) {
            }

            override fun onLoadResource(view: WebView, url: String) {}
        })
    }

    private fun addCloseButton() {
        // A position of 0 means no close button is added at all.
        if (setting.closeButtonPos == 0) {
            return
        }
        val closeButtonSize = dip2px(context, 40f)
        val closeButton = ImageView(context).apply {
            setImageResource(R.drawable.ic_rsdk_back)
            setOnClickListener { closeClick(this@InteractiveView, it) }
        }

        // 定义 LayoutParams
        val layoutParams = LayoutParams(closeButtonSize, closeButtonSize).apply {
            val margin = dip2px(context, 30f)
            val verticalMargin = dip2px(context, 40f)
            setMargins(margin, verticalMargin, margin, verticalMargin)
            // Positions 2, 3 and 4 choose the gravity. Any other nonzero value keeps the gravity
            // the LayoutParams started with.
            gravity = when (setting.closeButtonPos) {
                2 -> Gravity.END or Gravity.END
                3 -> Gravity.END or Gravity.BOTTOM
                4 -> Gravity.START or Gravity.BOTTOM
                else -> gravity
            }
        }
        addView(closeButton, layoutParams)
    }

    private fun onLoadedToClick() {
        // The clickable flag is turned off, and each click reported through RWebViewClickListener
        // is forwarded to callback.onAdClick with an empty completion lambda.
        webView.setWebViewClickable(false)
        webView.setRWebViewClickListener(object : RWebViewClickListener {
            override fun onWebViewClick() {
                RXLogUtil.d("on end card h5 click")
                callback?.onAdClick(offer) {
                }
            }
        })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Hands the WebView back to the manager once this view leaves the window.
        RWebViewManager.clear(webView)
    }

    /** The close button's click lambda, also reached through the app's routers. */
    companion object {
        @JvmStatic
        fun closeClick(interactiveView: InteractiveView, view: View) {
            interactiveView.callback?.onAdClose(interactiveView.offer)
            interactiveView.activity.finish()
        }
    }
}
