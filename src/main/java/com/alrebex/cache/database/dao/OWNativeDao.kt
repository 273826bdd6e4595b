/*
 * A FreezaDao for cached offer-wall native offers. It reads a unit's offers, upserts by uniqueId
 * and deletes by uniqueId. deleteOffer takes its table from the offer's runtime class, so it can
 * drop a row of any cached offer type by unit id and offer id.
 */
package com.alrebex.cache.database.dao

import com.alrebex.cache.database.entity.OfferBase
import com.alrebex.cache.database.entity.OfferOWNative
import com.alrebex.rcommonlib.freeza.FreezaDao
import com.alrebex.rcommonlib.freeza.FreezaDatabaseHelper
import com.alrebex.rcommonlib.freeza.annotation.Parameter

class OWNativeDao(db: FreezaDatabaseHelper) : FreezaDao(db) {

    /**
     * Ordered by cache_time DESC, so the newest stored offer comes first.
     */
    fun getNativeByUnitId(@Parameter(columnName = "unit_id") unitId: String): List<OfferOWNative> =
        select(OfferOWNative::class.java, { arrayOf(unitId) }, null, "cache_time DESC", null)

    fun updateOrAddNative(
        offer: OfferOWNative,
        @Parameter(columnName = "unique_id") uniqueId: String = offer.uniqueId
    ) {
        // The update runs first. Only when it reports zero rows changed is the offer inserted, so
        // a repeated uniqueId does not add a second row.
        if (update(offer, { arrayOf(uniqueId) }) == 0) insert(offer)
    }

    fun deleteByUniqueId(@Parameter(columnName = "unique_id") uniqueId: String) =
        delete(OfferOWNative::class.java, { arrayOf(uniqueId) })

    /** Drops a shown offer of any cached type from its table. */
    fun deleteOffer(
        offer: OfferBase,
        @Parameter(columnName = "unit_id") unitId: String = offer.unitId,
        @Parameter(columnName = "offer_id") offerId: String = offer.offerId
    ) = delete(offer.javaClass, { arrayOf(unitId, offerId) })
}
