package com.alrebex.offerwall.widget

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alrebex.ow.R
import com.alrebex.rcommonlib.utils.ResourceUtil
import com.alrebex.tools.AppStoreUtils
import com.alrebex.ow.widget.TermsOfUsageClicks

class TermsOfUsageDialog {

    private var dialogView: View? = null

    fun show(
            activity: Activity,
            rejectTermesOfUsage: () -> Unit,
            acceptTermesOfUsages: () -> Unit
    ) {
        val inflater = LayoutInflater.from(activity)
        val layoutId = ResourceUtil.getLayoutId(activity, "roulax_dialog_termesofusage")
        val dialog = inflater.inflate(
                layoutId, activity.window.decorView as ViewGroup, false)
        dialogView = dialog

        dialog.findViewById<View>(R.id.roulax_termes_reject)
            .setOnClickListener { TermsOfUsageClicks.onReject(rejectTermesOfUsage, it) }

        dialog.findViewById<View>(R.id.roulax_termes_accept)
            .setOnClickListener { TermsOfUsageClicks.onAccept(acceptTermesOfUsages, it) }

        // 设置内容
        val content = dialog.findViewById<TextView>(R.id.roulax_dialog_termes_content)

        val linkColorInt = Color.parseColor("#414141")

        // Spans are built on a plain copy of the layout's text, so any styling already on it is
        // dropped when content.text is replaced.
        val ssb = SpannableString(content.text.toString())


        val browserlinkSpan = BrowserLinkSpan(content)

        var spanStart: Int
        var spanEnd: Int

        val linkSpan2 = StyleSpan(Typeface.BOLD)

        val colorSpan = ForegroundColorSpan(linkColorInt)

        // Every phrase searched below must appear in the layout text, since a -1 index makes
        // setSpan throw.
        val contenttext = content.text.toString()

        // the link covers only the word "here" inside "available here"
        spanStart = contenttext.indexOf("available here", 0, false)
        // Adding 10 skips "available " (9 letters plus a space), and adding 4 more ends the range
        // after "here".
        spanStart += 10
        spanEnd = spanStart + 4

        // Each range gets its own span objects, because reusing one instance would move it instead
        // of adding it.
        ssb.setSpan(linkSpan2, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(browserlinkSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(colorSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val linkSpan = PrivacyLinkSpan(content)

        val linkSpan3 = StyleSpan(Typeface.BOLD)

        val colorSpan2 = ForegroundColorSpan(linkColorInt)

        // This phrase starts with "here", so no offset is added, and only the first occurrence
        // gets the privacy link.
        spanStart = contenttext.indexOf("here respectively", 0, false)
        spanEnd = spanStart + 4

        ssb.setSpan(linkSpan3, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(linkSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(colorSpan2, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val linkspan5 = StyleSpan(Typeface.BOLD)

        val colorspan5 = ForegroundColorSpan(linkColorInt)

        // 59 is the exact length of the searched phrase, so changing the phrase in the layout
        // means changing this count.
        spanStart = contenttext.indexOf("Installed apps (including the use duration and use history)", 0, false)
        spanEnd = spanStart + 59

        ssb.setSpan(linkspan5, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(colorspan5, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


        val linkspan = StyleSpan(Typeface.BOLD)

        val colorspan = ForegroundColorSpan(linkColorInt)

        // Only the first case-sensitive "Consent" is styled, and the lengths 7, 14 and 20 below
        // likewise match their search strings.
        spanStart = contenttext.indexOf("Consent", 0, false)
        spanEnd = spanStart + 7

        ssb.setSpan(linkspan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(colorspan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


        val linkspan6 = StyleSpan(Typeface.BOLD)

        val colorspan6 = ForegroundColorSpan(linkColorInt)

        spanStart = contenttext.indexOf("Privacy Policy", 0, false)
        spanEnd = spanStart + 14

        ssb.setSpan(linkspan6, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(colorspan6, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


        val linkspan7 = StyleSpan(Typeface.BOLD)

        val colorspan7 = ForegroundColorSpan(linkColorInt)

        spanStart = contenttext.indexOf("Terms and Conditions", 0, false)
        spanEnd = spanStart + 20

        ssb.setSpan(linkspan7, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(colorspan7, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        content.text = ssb

        // Without LinkMovementMethod, the ClickableSpans receive no taps.
        content.movementMethod = LinkMovementMethod.getInstance()

        activity.addContentView(dialog, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ))
    }

    fun dismiss() {
        dialogView?.let {
            (it.parent as ViewGroup?)?.removeView(it)
            dialogView = null
        }
    }


    /**
     * Tapping the "here" after "available" opens the first document in a browser through
     * AppStoreUtils, and its listener ignores every outcome.
     */
    class BrowserLinkSpan(private val textView: TextView) : ClickableSpan() {
        override fun onClick(widget: View) {

            AppStoreUtils.openBrowserUrl(
                textView.context,
                "https://docs.example/view?doc=1",
                LinkOpenCallback()
            )

        }


        class LinkOpenCallback : AppStoreUtils.BrowserOpenListener {
            override fun onStart() {

            }

            override fun onSucceed() {

            }

            override fun onFailed(error: String) {

            }
        }
    }

    class PrivacyLinkSpan(private val textView: TextView) : ClickableSpan() {
        override fun onClick(widget: View) {
            AppStoreUtils.openBrowserUrl(
                textView.context,
                "https://docs.example/view?doc=2",

                PrivacyOpenCallback()
            )
        }


        class PrivacyOpenCallback : AppStoreUtils.BrowserOpenListener {
            override fun onStart() {

            }

            override fun onSucceed() {

            }

            override fun onFailed(error: String) {

            }
        }
    }

}
