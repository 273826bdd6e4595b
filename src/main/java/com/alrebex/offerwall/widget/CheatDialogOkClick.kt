package com.alrebex.offerwall.widget

import android.view.View

/** CheatDialogHelper's OK click, which the app's routers reach under this name. */
object CheatDialogOkClick {
    @JvmStatic
    fun onClick(confirmCall: Function0<*>, view: View) {
        confirmCall.invoke()
    }
}
