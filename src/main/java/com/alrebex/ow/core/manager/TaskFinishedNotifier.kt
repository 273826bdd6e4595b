/*
 * Shows a custom toast at the top of the screen when a task is finished. showTaskFinished inflates
 * the layout and fills the text and app icon in one of two forms: a level-completed notice or a
 * reward amount. It then loads the virtual-currency icon with Glide. The toast appears after that
 * load succeeds or fails, or right away when there is no icon URL.
 */
package com.alrebex.ow.core.manager

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.alrebex.ow.R
import com.alrebex.rcommonlib.glide.Glide
import com.alrebex.rcommonlib.glide.load.resource.bitmap.RoundedCorners
import com.alrebex.rcommonlib.glide.request.RequestOptions
import com.alrebex.rcommonlib.glide.request.target.SimpleTarget
import com.alrebex.rcommonlib.glide.request.transition.Transition
import com.alrebex.rcommonlib.tools.ThreadPoolManage
import com.alrebex.rcommonlib.utils.AppUtil
import com.alrebex.rcommonlib.utils.DeviceUtil

object TaskFinishedNotifier {

    /**
     * Each way of showing the notification comes through here, which hands showToast to
     * ThreadPoolManage.runOnUiThread.
     */
    private fun showOnUiThread(notificationView: View) {
        ThreadPoolManage.runOnUiThread { showToast(notificationView) }
    }

    private class VcIconTarget(
        private val view: ViewGroup
    ) : SimpleTarget<Drawable>() {

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            // The icon view is looked up inside the inflated notification, so the target only
            // needs that root view.
            view.findViewById<ImageView>(R.id.roulax_wall_tf_notification_vcicon)
                .setImageDrawable(resource)
            // The notification is shown once the icon has loaded, or without it when it fails
            showOnUiThread(view)
        }

        /**
         * A failed icon load still shows the notification, leaving the icon view as the layout set
         * it.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) {
            showOnUiThread(view)
        }

    }

    private fun loadVcIcon(
        context: Context,
        view: ViewGroup,
        url: String?
    ) {
        // A null URL loads nothing, and the notification is shown without the icon.
        if (url != null) {
            Glide.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(DeviceUtil.dp2px(context, 6F))))
                .into(VcIconTarget(view))
        } else {
            showOnUiThread(view)
        }
    }

    fun showTaskFinished(
        context: Context, type: Int,
        reward: String, rewardName: String?, vcIcon: String?, level: Int
    ) {
        val notificationView =
            LayoutInflater.from(context).inflate(R.layout.roulax_wall_layout_taskfinished_notification, null)
        // Type 1 is the level-completed form; any other type shows the reward amount and name.
        if (type == 1) {
            val spannableString = SpannableString("Level $level")
            val colorSpan = ForegroundColorSpan(context.resources.getColor(R.color.roulax_ow_level_completed_notification_color))
            val levelText = level.toString()
            // "Level " holds no digits, so the first match is the number: level 12 gives "Level
            // 12", start 6, and the colour covers 6 to 8.
            val start = spannableString.indexOf(levelText)
            spannableString.setSpan(colorSpan, start, start + levelText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            notificationView.findViewById<TextView>(R.id.roulax_wall_tf_notification_reward)
                .text = spannableString
            notificationView.findViewById<TextView>(R.id.roulax_wall_tf_notification_reward_name)
                .text = context.getString(R.string.roulax_completed)
            notificationView.findViewById<ImageView>(R.id.roulax_wall_tf_notification_appicon)
                .setImageDrawable(AppUtil.getAppIcon(context))
        } else {
            notificationView.findViewById<TextView>(R.id.roulax_wall_tf_notification_reward)
                .text = "+$reward"
            notificationView.findViewById<TextView>(R.id.roulax_wall_tf_notification_reward_name)
                .text = rewardName ?: ""
            notificationView.findViewById<ImageView>(R.id.roulax_wall_tf_notification_appicon)
                .setImageDrawable(AppUtil.getAppIcon(context))
        }
        loadVcIcon(context, notificationView as ViewGroup, vcIcon)
    }

    private fun showToast(notificationView: View) {
        // Uses the notification view's context, the same one passed to showTaskFinished.
        val toast = Toast(notificationView.context)
        // Pinned to the top edge with no offset, and shown for the long duration.
        toast.setGravity(Gravity.TOP, 0, 0)
        toast.view = notificationView
        toast.duration = Toast.LENGTH_LONG
        toast.show()
    }

}
