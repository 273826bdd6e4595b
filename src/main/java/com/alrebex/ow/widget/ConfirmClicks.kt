package com.alrebex.ow.widget

import android.view.View

// The confirm and reject click lambdas of the offer wall's overlays (com.alrebex.offerwall.widget):
// each runs the block its overlay was shown with. The app's routers reach them under these names.

/** TermsConfirmDialog's reject click. */
object TermsConfirmRejectClick {
    @JvmStatic
    fun onClick(block: Function0<*>, view: View) {
        block()
    }
}

/** TermsConfirmDialog's accept click. */
object TermsConfirmAcceptClick {
    @JvmStatic
    fun onClick(block: Function0<*>, view: View) {
        block()
    }
}

/** TimeLimitDialog's confirm click. */
object MyAppsTimeLimitConfirmClick {
    @JvmStatic
    fun onClick(block: Function0<*>, view: View) {
        block()
    }
}

/** TimeLimitDialogHelper's confirm click. */
object DiscoveryTimeLimitConfirmClick {
    @JvmStatic
    fun onClick(block: Function0<*>, view: View) {
        block()
    }
}

/** TermsOfUsageDialog's reject and accept clicks. */
object TermsOfUsageClicks {
    @JvmStatic
    fun onReject(block: Function0<*>, view: View) {
        block()
    }

    @JvmStatic
    fun onAccept(block: Function0<*>, view: View) {
        block()
    }
}
