package com.alrebex.ow.mvp.presenter.impl

/** OfferListPresenter's browser listener: failed and succeeded are the reports it posts to the UI thread. */
object OpenBrowserJump {
    object Result {
        // Jump code 2 means failure.
        @JvmStatic
        fun failed(jumpResult: (Int) -> Unit) = jumpResult(2)

        // Jump code 1 means success.
        @JvmStatic
        fun succeeded(jumpResult: (Int) -> Unit) = jumpResult(1)
    }
}
