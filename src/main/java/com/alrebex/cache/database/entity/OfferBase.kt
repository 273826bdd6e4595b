package com.alrebex.cache.database.entity

/** What every cached offer row holds; cacheTime is when it was stored. */
open class OfferBase {
    var unitId: String = ""
    var offerId: String = ""
    var templateId: String = ""
    var cacheTime: Long = 0L
}
