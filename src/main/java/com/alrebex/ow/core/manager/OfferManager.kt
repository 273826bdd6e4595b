package com.alrebex.ow.core.manager

import com.alrebex.ow.api.TCESZZCaller

object OfferManager {
    /** After the user starts an offer the wall's setting is fetched again from the server. */
    fun refresh() {
        TCESZZCaller.getInstance().loadSetting { }
    }
}
