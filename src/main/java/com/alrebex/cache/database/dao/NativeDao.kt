/*
 * Stores OfferNative rows, several of which may share a unit_id. Reads by unit return them newest
 * first by cache_time, a single offer is found by the offer_id and unit_id pair, and removal goes
 * by unique_id.
 */
package com.alrebex.cache.database.dao

import com.alrebex.cache.database.entity.OfferNative
import com.alrebex.rcommonlib.freeza.FreezaDao
import com.alrebex.rcommonlib.freeza.FreezaDatabaseHelper
import com.alrebex.rcommonlib.freeza.annotation.Parameter

class NativeDao(db: FreezaDatabaseHelper) : FreezaDao(db) {
    fun updateOrAddNative(
        pOfferNative: OfferNative,
        @Parameter(columnName = "offer_id") offerId: String = pOfferNative.offerId,
        @Parameter(columnName = "unit_id") unitId: String = pOfferNative.unitId

    ) {
        // Writes a new row through insert without first looking up an existing one.
        insert(pOfferNative)
    }

    fun getNativeByUnitId(
        @Parameter(columnName = "unit_id") pUnitId: String
    ): List<OfferNative>? {
        // Returns null instead of an empty list when the unit has no rows, so callers must test
        // for null.
        return select(
            OfferNative::class.java,
            { arrayOf(pUnitId) },
            { arrayOf("=") },
            "cache_time DESC"
        ).run { if (isNotEmpty()) this else null }
    }

    fun deleteNative(
        @Parameter(columnName = "unique_id") pUniqueId: String
    ): Boolean {
        // True only if at least one row with that unique_id was removed.
        return delete(OfferNative::class.java, { arrayOf(pUniqueId) }) > 0
    }

    fun getAllNative(): List<OfferNative> {
        return select(OfferNative::class.java)
    }

    fun getNativeOffer(
        @Parameter(columnName = "offer_id") pOfferId: String,
        @Parameter(columnName = "unit_id") pUnitId: String
    ): OfferNative? {
        return select(
            OfferNative::class.java,
            { arrayOf(pOfferId, pUnitId) },
            limit = 1
        ).run { if (isNotEmpty()) get(0) else null }
    }
}
