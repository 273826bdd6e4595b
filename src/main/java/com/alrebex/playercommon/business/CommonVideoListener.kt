/*
 * Hears an offer video's close and click; onAdClick takes an after-jump callback.
 */
package com.alrebex.playercommon.business

import com.alrebex.cache.database.entity.OfferVideo

interface CommonVideoListener {
    fun onAdClose(offer: OfferVideo)
    fun onAdClick(offer: OfferVideo, onJumped: () -> Unit)
}
