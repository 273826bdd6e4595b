package com.alrebex.ow.widget

import android.view.View

// The confirm and reject click lambdas of the offer wall's overlays (com.alrebex.offerwall.widget):
// each runs the block its overlay was shown with. The app's routers reach them under these names.

/** TermsConfirmDialog's reject click. */
object a_2 {
    @JvmStatic
    fun b(block: Function0<*>, view: View) {
        block()
    }
}

/** TermsConfirmDialog's accept click. */
object c {
    @JvmStatic
    fun b(block: Function0<*>, view: View) {
        block()
    }
}

/** TimeLimitDialog's confirm click. */
object e_2 {
    @JvmStatic
    fun b(block: Function0<*>, view: View) {
        block()
    }
}

/** TimeLimitDialogHelper's confirm click. */
object f_2 {
    @JvmStatic
    fun d(block: Function0<*>, view: View) {
        block()
    }
}

/** TermsOfUsageDialog's reject (c) and accept (d) clicks. */
object g_2 {
    @JvmStatic
    fun c(block: Function0<*>, view: View) {
        block()
    }

    @JvmStatic
    fun d(block: Function0<*>, view: View) {
        block()
    }
}
