package com.alrebex.cache.database.entity

open class OfferVideo : OfferBase() {
    /** The end card's HTML. */
    var endCard: String? = null
}

class OfferRewardVideo : OfferVideo()
