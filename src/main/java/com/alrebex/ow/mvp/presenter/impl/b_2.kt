package com.alrebex.ow.mvp.presenter.impl

/** OfferListPresenter's browser listener (f): d is the failure report and c the success report it posts to the UI thread. */
object b_2 {
    object f {
        // Jump code 2 means failure.
        @JvmStatic
        fun d(jumpResult: (Int) -> Unit) = jumpResult(2)

        // Jump code 1 means success.
        @JvmStatic
        fun c(jumpResult: (Int) -> Unit) = jumpResult(1)
    }
}
