/*
 * Caches OfferNativeIcon rows keyed by offer_id and unit_id. updateOrAddNativeIcon checks
 * getNativeIconOffer first, inserting when no row matches and updating the existing one otherwise.
 * getNativeIconByUnitId returns the most recent icon for a unit, and deletion reports whether any
 * row matched.
 */
package com.alrebex.cache.database.dao

import com.alrebex.cache.database.entity.OfferNativeIcon
import com.alrebex.rcommonlib.freeza.FreezaDao
import com.alrebex.rcommonlib.freeza.FreezaDatabaseHelper
import com.alrebex.rcommonlib.freeza.annotation.Parameter

class NativeIconDao(db: FreezaDatabaseHelper) : FreezaDao(db) {

    fun updateOrAddNativeIcon(
        pOfferNativeIcon: OfferNativeIcon,
        @Parameter(columnName = "offer_id") offerId: String = pOfferNativeIcon.offerId,
        @Parameter(columnName = "unit_id") unitId: String = pOfferNativeIcon.unitId

    ) {
        // The check uses the entity's ids, but the update filters on the offerId and unitId
        // parameters, and the two differ only when a caller overrides the defaults.
        if (getNativeIconOffer(
                pOfferNativeIcon.offerId,
                pOfferNativeIcon.unitId
            ) == null
        ) {
            insert(pOfferNativeIcon)
        } else {
            update(pOfferNativeIcon, whereArgs = { arrayOf(offerId, unitId) })
        }
    }

    fun getNativeIconByUnitId(
        @Parameter(columnName = "unit_id") pUnitId: String
    ): OfferNativeIcon? {
        // Sorting by cache_time DESC and taking element 0 picks the newest row: with rows cached
        // at 100 and 200, the one at 200 is returned. All matching rows are fetched, since no
        // limit is set.
        return select(
            OfferNativeIcon::class.java,
            { arrayOf(pUnitId) },
            { arrayOf("=") },
            "cache_time DESC"
        ).run { if (isNotEmpty()) get(0) else null }
    }

    fun deleteNativeIcon(
        @Parameter(columnName = "offer_id") pOfferId: String,
        @Parameter(columnName = "unit_id") pUnitId: String
    ): Boolean {
        // Returns false when no row matched the pair.
        return delete(OfferNativeIcon::class.java, { arrayOf(pOfferId, pUnitId) }) > 0
    }

    fun getAllNativeIcon(): List<OfferNativeIcon> {
        return select(OfferNativeIcon::class.java)
    }

    fun getNativeIconOffer(
        @Parameter(columnName = "offer_id") pOfferId: String,
        @Parameter(columnName = "unit_id") pUnitId: String
    ): OfferNativeIcon? {
        return select(
            OfferNativeIcon::class.java,
            { arrayOf(pOfferId, pUnitId) },
            limit = 1
        ).run { if (isNotEmpty()) get(0) else null }
    }
}
