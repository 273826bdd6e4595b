/*
 * Builds a consent view for usage-stats access that loops a demo. Each cycle shows the host app's
 * icon and name and plays a bundled GIF once. The view switches to a permission hint through a
 * UI-thread call with a delay argument of 800L once the GIF is ready, and the cycle restarts when
 * the GIF ends. The accept and reject buttons call the callbacks set by the caller, going through
 * the companion functions.
 */
package com.alrebex.offerwall.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.alrebex.ow.R
import com.alrebex.rcommonlib.ext.dip2px
import com.alrebex.rcommonlib.glide.Glide
import com.alrebex.rcommonlib.glide.load.DataSource
import com.alrebex.rcommonlib.glide.load.engine.GlideException
import com.alrebex.rcommonlib.glide.load.resource.bitmap.RoundedCorners
import com.alrebex.rcommonlib.glide.load.resource.gif.GifDrawable
import com.alrebex.rcommonlib.glide.request.RequestListener
import com.alrebex.rcommonlib.glide.request.RequestOptions
import com.alrebex.rcommonlib.glide.request.target.Target
import com.alrebex.rcommonlib.tools.ThreadPoolManage
import com.alrebex.rcommonlib.utils.DeviceUtil
import com.alrebex.rcommonlib.utils.ResourceUtil

internal class UsageStatPermissionDialog(context: Context) : FrameLayout(context) {

    init {
        View.inflate(
            context,
            ResourceUtil.getLayoutId(context, "roulax_dialog_usagestats_permission"),
            this
        )
        // The handlers read acceptListener and rejectListener only when a button is clicked, so
        // taps made before the setters run do nothing.
        findViewById<View>(R.id.roulax_usagestats_accept).apply {
            setOnClickListener { acceptClick(this@UsageStatPermissionDialog, it) }
        }
        findViewById<View>(R.id.roulax_usagestats_reject).apply {
            setOnClickListener { rejectClick(this@UsageStatPermissionDialog, it) }
        }
    }

    /**
     * These are declared after init and set to null at that point, so anything assigned to them
     * inside init would be reset. Set them through the setters after construction.
     */
    private var acceptListener: (() -> Unit)? = null
    private var rejectListener: (() -> Unit)? = null

    /**
     * App info is posted to the UI thread first, so each cycle starts again from the icon-and-name
     * state even after the hint has replaced it.
     */
    fun startDemoAnimation() {
        ThreadPoolManage.runOnUiThread { showAppInfoOf(this) }
        val ivDemoGif = findViewById<ImageView>(R.id.roulax_usagestats_demogif)
        Glide.with(ivDemoGif)
            .asGif()
            .load(R.drawable.roulax_gif_wall_usagestats)
            .listener(object : RequestListener<GifDrawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<GifDrawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false leaves the failure to Glide's default handling. The cycle
                    // then stops, because no end callback fires to restart it.
                    return false
                }

                override fun onResourceReady(
                    resource: GifDrawable?,
                    model: Any?,
                    target: Target<GifDrawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // A loop count of 1 makes the GIF stop after one play so that onAnimationEnd
                    // fires. That callback calls startDemoAnimation again, which reloads the GIF
                    // and reposts the app info, so the cycle has no built-in end.
                    resource?.apply {
                        this.setLoopCount(1)
                        this.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                            override fun onAnimationEnd(drawable: Drawable?) {
                                super.onAnimationEnd(drawable)
                                startDemoAnimation()
                            }
                        })
                        ThreadPoolManage.runOnUiThread(::showPermissionHint, 800L)
                    }
                    // Returning false lets Glide still put the GIF into the ImageView.
                    return false
                }
            })
            .into(ivDemoGif)
    }

    /**
     * Reverses showAppInfo's visibility changes: the icon and name are hidden and the permission
     * text is shown.
     */
    private fun showPermissionHint() {
        findViewById<ImageView>(R.id.roulax_usagestats_appicon).visibility = View.GONE
        findViewById<TextView>(R.id.roulax_usagestats_appname).visibility = View.GONE
        findViewById<TextView>(R.id.roulax_usagestats_permission).visibility = View.VISIBLE
    }

    private fun onAcceptClick(view: View) {
        acceptListener?.invoke()
    }

    private fun onRejectClick(view: View) {
        rejectListener?.invoke()
    }

    /**
     * Looks up views on the dialog passed in rather than on this, and showAppInfoOf passes the
     * same instance. The app icon is drawn with 7dp rounded corners.
     */
    private fun showAppInfo(dialog: UsageStatPermissionDialog) {
        val ivAppIcon = dialog.findViewById<ImageView>(R.id.roulax_usagestats_appicon)
        ivAppIcon.visibility = View.VISIBLE
        Glide.with(ivAppIcon)
            .load(
                AppCompatResources.getDrawable(
                    ivAppIcon.context,
                    DeviceUtil.getAppIcon(ivAppIcon.context)
                )
            )
            .apply(RequestOptions.bitmapTransform(RoundedCorners(dip2px(ivAppIcon.context, 7f))))
            .into(ivAppIcon)

        val tvAppName = dialog.findViewById<TextView>(R.id.roulax_usagestats_appname)
        tvAppName.visibility = View.VISIBLE
        tvAppName.text = DeviceUtil.getAppName(tvAppName.context)

        dialog.findViewById<TextView>(R.id.roulax_usagestats_permission).apply {
            visibility = View.GONE
        }
    }

    fun setAcceptListener(block: () -> Unit) {
        acceptListener = block
    }

    fun setRejectListener(block: () -> Unit) {
        rejectListener = block
    }

    /** The bodies of this view's lambdas, also reached through the app's routers. */
    companion object {
        @JvmStatic
        fun showAppInfoOf(dialog: UsageStatPermissionDialog) = dialog.showAppInfo(dialog = dialog)

        @JvmStatic
        fun acceptClick(dialog: UsageStatPermissionDialog, view: View) = dialog.onAcceptClick(view)

        @JvmStatic
        fun rejectClick(dialog: UsageStatPermissionDialog, view: View) = dialog.onRejectClick(view)
    }
}
