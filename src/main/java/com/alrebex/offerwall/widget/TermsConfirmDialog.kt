/*
 * Builds a confirmation overlay from a layout looked up by name, fills its message from a
 * formatted string resource with two phrases in bold, and adds it over the activity's content at
 * full size. Button clicks go, together with the caller's callbacks, to TermsConfirmRejectClick
 * and TermsConfirmAcceptClick. The inflated view is kept in dialogView so that dismiss can later
 * detach it from its parent; dismiss has no effect until show has run.
 */
package com.alrebex.offerwall.widget

import android.app.Activity
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alrebex.ow.R
import com.alrebex.rcommonlib.utils.AppUtil
import com.alrebex.rcommonlib.utils.ResourceUtil
import com.alrebex.ow.widget.TermsConfirmRejectClick
import com.alrebex.ow.widget.TermsConfirmAcceptClick

class TermsConfirmDialog {

    private var dialogView: View? = null

    fun show(
            activity: Activity,
            vcName: String,
            rejectConfirmTermesOfUsage: () -> Unit,
            acceptConfirmTermesOfUsage: () -> Unit
    ) {
        val inflater = LayoutInflater.from(activity)
        val layoutId = ResourceUtil.getLayoutId(activity, "roulax_dialog_secconfirm_termesofusage")
        // The decor view is passed only so that layout params can be resolved; attachToRoot is
        // false, so the view is attached later by addContentView.
        val dialog = inflater.inflate(
                layoutId, activity.window.decorView as ViewGroup, false)
        dialogView = dialog

        // The view with the _yes id is wired to the reject callback, and the view with the _no id
        // to the accept callback.
        dialog.findViewById<View>(R.id.roulax_dialog_secc_termes_yes)
            .setOnClickListener { TermsConfirmRejectClick.onClick(rejectConfirmTermesOfUsage, it) }

        dialog.findViewById<View>(R.id.roulax_dialog_secc_termes_no)
            .setOnClickListener { TermsConfirmAcceptClick.onClick(acceptConfirmTermesOfUsage, it) }

        // 设置内容
        val content = dialog.findViewById<TextView>(R.id.roulax_dialog_secc_termes_content)
        // vcName fills the first and third format arguments, and the app name fills the second.
        val contentText = activity.getString(
            R.string.roulax_termes_secconfirm,
            vcName,
            AppUtil.getAppName(activity),
            vcName
        )
        val spannableString = SpannableString(contentText)

        val boldSpan = StyleSpan(Typeface.BOLD)
        // Bold starts at the first case-sensitive match of the bold1 string in the formatted text;
        // if that string is absent, indexOf gives -1 and setSpan throws.
        spannableString.setSpan(
            boldSpan,
            contentText.indexOf(activity.getString(R.string.roulax_termes_secconfirm_bold1), 0, false),
            contentText.indexOf(activity.getString(R.string.roulax_termes_secconfirm_bold1), 0, false)
                    + activity.getString(R.string.roulax_termes_secconfirm_bold1).length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val boldSpan2 = StyleSpan(Typeface.BOLD)
        spannableString.setSpan(
            boldSpan2,
            contentText.indexOf(activity.getString(R.string.roulax_termes_secconfirm_bold2), 0, false),
            contentText.indexOf(activity.getString(R.string.roulax_termes_secconfirm_bold2), 0, false)
                    + activity.getString(R.string.roulax_termes_secconfirm_bold2).length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        content.text = spannableString

        activity.addContentView(dialog, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ))
    }

    fun dismiss() {
        // A second call finds dialogView null and does nothing.
        dialogView?.let {
            (it.parent as ViewGroup?)?.removeView(it)
            dialogView = null
        }
    }

}
