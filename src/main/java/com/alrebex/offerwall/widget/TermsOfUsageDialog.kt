/*
 * Shows a terms overlay inflated from a layout looked up by name and adds it over the activity's
 * content. The reject and accept buttons are routed through TermsOfUsageClicks with the caller's
 * callbacks. The layout's own message text is restyled in place: two occurrences of the word
 * "here" become bold, colored, clickable spans that open fixed web pages, and four more phrases
 * are made bold and colored. The inflated view is held in dialogView so that dismiss can detach
 * it; dismiss has no effect until show has run.
 */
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

        // Each button passes its click, together with the matching caller callback, to
        // TermsOfUsageClicks.
        dialog.findViewById<View>(R.id.roulax_termes_reject)
            .setOnClickListener { TermsOfUsageClicks.onReject(rejectTermesOfUsage, it) }

        dialog.findViewById<View>(R.id.roulax_termes_accept)
            .setOnClickListener { TermsOfUsageClicks.onAccept(acceptTermesOfUsages, it) }

        // 设置内容
        val content = dialog.findViewById<TextView>(R.id.roulax_dialog_termes_content)

        val linkColorInt = Color.parseColor("#414141")

        // The text is taken from the TextView's layout content, so every phrase searched for below
        // must appear in that resource text exactly, including case.
        val ssb = SpannableString(content.text.toString())


        val browserLinkSpan = BrowserLinkSpan(content)

        var spanStart: Int
        var spanEnd: Int

        // Each range gets new span instances because setting the same span object again on a
        // Spannable moves it instead of adding a second copy.
        val firstHereBold = StyleSpan(Typeface.BOLD)

        val firstHereColor = ForegroundColorSpan(linkColorInt)

        val contentText = content.text.toString()

        // the link covers only the word "here" inside "available here"
        spanStart = contentText.indexOf("available here", 0, false)
        // "available " is 10 characters long, so the start moves onto "here" and the end covers
        // its 4 letters. For example, a phrase found at 120 gives a span from 130 to 134.
        spanStart += 10
        spanEnd = spanStart + 4

        ssb.setSpan(firstHereBold, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(browserLinkSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(firstHereColor, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val privacyLinkSpan = PrivacyLinkSpan(content)

        val secondHereBold = StyleSpan(Typeface.BOLD)

        val secondHereColor = ForegroundColorSpan(linkColorInt)

        // This phrase starts with "here", so no offset is added; only the first match in the text
        // is used.
        spanStart = contentText.indexOf("here respectively", 0, false)
        spanEnd = spanStart + 4

        ssb.setSpan(secondHereBold, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(privacyLinkSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(secondHereColor, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val installedAppsBold = StyleSpan(Typeface.BOLD)

        val installedAppsColor = ForegroundColorSpan(linkColorInt)

        // 59 is the length of the whole phrase, so the entire phrase is styled. The same holds for
        // 7, 14 and 20 below.
        spanStart = contentText.indexOf("Installed apps (including the use duration and use history)", 0, false)
        spanEnd = spanStart + 59

        // These phrases get bold and color but no ClickableSpan, so only the two "here" words
        // respond to taps.
        ssb.setSpan(installedAppsBold, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(installedAppsColor, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


        val consentBold = StyleSpan(Typeface.BOLD)

        val consentColor = ForegroundColorSpan(linkColorInt)

        spanStart = contentText.indexOf("Consent", 0, false)
        spanEnd = spanStart + 7

        ssb.setSpan(consentBold, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(consentColor, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


        val privacyPolicyBold = StyleSpan(Typeface.BOLD)

        val privacyPolicyColor = ForegroundColorSpan(linkColorInt)

        spanStart = contentText.indexOf("Privacy Policy", 0, false)
        spanEnd = spanStart + 14

        ssb.setSpan(privacyPolicyBold, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(privacyPolicyColor, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


        val termsBold = StyleSpan(Typeface.BOLD)

        val termsColor = ForegroundColorSpan(linkColorInt)

        spanStart = contentText.indexOf("Terms and Conditions", 0, false)
        spanEnd = spanStart + 20

        ssb.setSpan(termsBold, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(termsColor, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        content.text = ssb

        // Without LinkMovementMethod the TextView does not pass touches to ClickableSpan, and the
        // two links would not open.
        content.movementMethod = LinkMovementMethod.getInstance()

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


    /**
     * Opens a fixed web address using the context of the TextView the span was built for, not the
     * clicked widget.
     */
    class BrowserLinkSpan(private val textView: TextView) : ClickableSpan() {
        override fun onClick(widget: View) {

            AppStoreUtils.openBrowserUrl(
                textView.context,
                "https://docs.example/view?doc=1",
                LinkOpenCallback()
            )

        }


        /**
         * All three callback methods are empty, so the result of opening the browser is not
         * reported back to the dialog.
         */
        class LinkOpenCallback : AppStoreUtils.BrowserOpenListener {
            override fun onStart() {

            }

            override fun onSucceed() {

            }

            override fun onFailed(error: String) {

            }
        }
    }

    /**
     * Works the same way as BrowserLinkSpan but opens the second fixed address; its callback
     * methods are likewise empty.
     */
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
