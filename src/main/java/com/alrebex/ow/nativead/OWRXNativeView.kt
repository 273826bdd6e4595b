/*
 * Turns one offer into a native ad view that the host adds to its layout and must render on the
 * main thread. render inflates a template into this layout, wires up the image, click and "more"
 * controls, then reports success. Every lifecycle event goes through a NativeAdEventHelper built
 * from the request id. Showing is reported from a call posted after the window turns visible. A
 * click starts a refresh engine that updates the offer's impression URL and append params, and
 * detaching stops it. The "more" popup lets the user remove the ad and report the close.
 */
package com.alrebex.ow.nativead

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import com.alrebex.RXError
import com.alrebex.cache.database.entity.OfferOWNative
import com.alrebex.out.RXAdInfo
import com.alrebex.ow.R
import com.alrebex.out.ow.nativead.RXOWNativeAd
import com.alrebex.out.ow.nativead.RXOWNativeEventListener
import com.alrebex.ow.tools.OnSingleClickListener
import com.alrebex.rcommonlib.ext.loadPreloadImage
import com.alrebex.rcommonlib.utils.isViewVisible

@SuppressLint("ViewConstructor")
internal class OWRXNativeView(
    private val mRequestId: String,
    private var mOfferNative: OfferOWNative,
    pContext: Context
) : ConstraintLayout(pContext), RXOWNativeAd {

    private lateinit var mRootView: ViewGroup

    /**
     * Once a posted report has run, this stops onWindowVisibilityChanged from posting reportShown
     * again.
     */
    private var hasCallbackShown = false

    // 已经render成功
    @Volatile
    private var hasRendered = false

    // 广告弹窗
    private var popupWindow: PopupWindow? = null

    /**
     * Built on first use from the offer's unit id. The refreshEngine initializer below reads it
     * during construction, which works because this delegate is declared first.
     */
    private val mAdInfo by lazy {
        RXAdInfo(
            mOfferNative.unitId
        )
    }
    private val mRXNativeListener by lazy {
        NativeAdEventHelper(mRequestId)
    }

    fun getRequestId() = mRequestId

    /**
     * 自动刷新引擎
     */
    private val refreshEngine =
        NativeOfferRefreshEngine(mOfferNative, mAdInfo) { pNewOfferNative ->
            mOfferNative.offerWallImpressionUrl = pNewOfferNative.offerWallImpressionUrl
            // Only the impression URL and append params are copied from a refreshed offer. The
            // instance held here and its other fields stay as they were.
            mOfferNative.appendParams = pNewOfferNative.appendParams
        }

    /**
     * 回调广告曝光，只有当显示出来后才回调曝光
     */
    private fun callBackShown() {
        // 上报曝光
        if (isViewVisible()) {
            mRXNativeListener.notifyAdShow(mOfferNative, mAdInfo)
        }
    }

    /**
     * 获取模版布局id
     */
    private fun getTemplateLayoutId(templateId: String?): Int {
        // Every template id, known or not, maps to the single-image layout, so initOfferView
        // always takes its single-image branch.
        return when (templateId) {
            "10028" -> R.layout.roulax_ow_native_single_image
            else -> {
                // 兜底样式
                R.layout.roulax_ow_native_single_image
            }
        }
    }

    private fun initOfferView() {
        //点击广告
        mRootView.setOnClickListener(object : OnSingleClickListener(2000) {
            override fun onSingleClick(view: View) {
                // Starts the refresh engine before the click is handed to the helper; stop is
                // called only from onDetachedFromWindow.
                refreshEngine.start()
                mRXNativeListener.handleAdClick(mOfferNative, mAdInfo)
            }
        })

        // 使用模板ID获取布局ID，然后根据布局ID着手处理
        when (getTemplateLayoutId(mOfferNative.offerWallTemplate)) {
            R.layout.roulax_ow_native_single_image -> {
                val imageView =
                    findViewById<ImageView>(R.id.roulax_iv_single)
                imageView.loadPreloadImage(mOfferNative.imageUrl)

                // more 更多
                val btnMore = findViewById<View>(R.id.roulax_btn_native_single_more)
                btnMore.setOnClickListener { moreClick(this, it) }
            }

            else -> {
                // 兜底样式
            }
        }
    }

    /**
     * 填充UI，将Offer对应的数据填充到布局文件上面
     */
    private fun initView() {
        val templateId = mOfferNative.offerWallTemplate
        val layoutId = getTemplateLayoutId(templateId)
        // With this view as root, inflate attaches the template to it and returns this same view.
        // mRootView is therefore the ad view itself, and findViewById in initOfferView searches
        // the inflated template.
        val root = LayoutInflater.from(context).inflate(
            layoutId,
            this,
        )
        mRootView = root as ViewGroup
        initOfferView()

        // The view is marked as rendered before the success callback runs, so a render call made
        // from that callback fails as already rendered.
        hasRendered = true
        mRXNativeListener.notifyRenderSuccess(mOfferNative, mRootView)
    }

    /**
     * 展示更多弹窗
     */
    private fun showMorDialog() {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.roulax_ow_dialog_native_more, this, false)

        //  移除
        val btnClose = view.findViewById<View>(R.id.roulax_btn_native_more_close)
        btnClose.setOnClickListener { removeAdClick(this, it) }

        // 取消
        val btnCancel = view.findViewById<View>(R.id.roulax_btn_native_more_cancel)
        btnCancel.setOnClickListener { cancelClick(this, it) }

        if (popupWindow == null) {
            // MATCH_PARENT for both width and height. The window is created once and reused
            // on later calls.
            popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        popupWindow?.showAtLocation(this, Gravity.TOP, 0, 0)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the refresh engine whenever the view leaves the window; only a later click starts
        // it again.
        refreshEngine.stop()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == View.VISIBLE && hasRendered && !hasCallbackShown) {
            // Posted to the view's message queue, so the report runs after this visibility change
            // has been handled.
            post { reportShown(this) }
        }
    }

    override fun render() {
        // The prepared callback fires before the checks below, so it is sent even when render then
        // fails.
        mRXNativeListener.onOfferPrepared(mOfferNative)
        //必须是主线程
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mRXNativeListener.notifyOfferRenderFail(
                mOfferNative,
                mAdInfo,
                RXError("9015", "Please call render in main thread")
            )
            return
        }
        // 避免重复渲染
        if (hasRendered) {
            mRXNativeListener.notifyOfferRenderFail(
                mOfferNative,
                mAdInfo,
                RXError("9015", "Has already rendered")
            )
            return
        }
        initView()
    }

    override fun setRXOWNativeListener(pRXNativeEventListener: RXOWNativeEventListener) {
        mRXNativeListener.setListener(pRXNativeEventListener)
    }

    /** The bodies of this view's click and post lambdas, also reached through the app's routers. */
    companion object {
        @JvmStatic
        fun moreClick(nativeView: OWRXNativeView, view: View) {
            nativeView.showMorDialog()
        }

        @JvmStatic
        fun removeAdClick(nativeView: OWRXNativeView, view: View) {
            with(nativeView) {
                (mRootView.parent as ViewGroup?)?.let {
                    it.removeView(mRootView)
                    // 关闭弹窗
                    popupWindow?.dismiss()
                    // 关闭广告
                    mRXNativeListener.notifyAdClose(mOfferNative, mAdInfo)
                }
            }
        }

        @JvmStatic
        fun cancelClick(nativeView: OWRXNativeView, view: View) {
            // 关闭弹窗
            nativeView.popupWindow?.dismiss()
        }

        @JvmStatic
        fun reportShown(nativeView: OWRXNativeView) {
            nativeView.hasCallbackShown = true
            nativeView.callBackShown()
        }
    }
}
