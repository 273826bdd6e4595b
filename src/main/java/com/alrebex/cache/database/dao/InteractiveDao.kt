/*
 * Keeps OfferInteractive rows cached by unit_id: cacheOffer looks up an existing row and either
 * updates it in place or inserts a new one, so repeated calls for one unit update that row instead
 * of adding more.
 */
package com.alrebex.cache.database.dao

import com.alrebex.cache.database.entity.OfferInteractive
import com.alrebex.rcommonlib.freeza.FreezaDao
import com.alrebex.rcommonlib.freeza.FreezaDatabaseHelper
import com.alrebex.rcommonlib.freeza.annotation.Parameter

class InteractiveDao(db: FreezaDatabaseHelper) : FreezaDao(db) {

    fun cacheOffer(
        offer: OfferInteractive,
        @Parameter(columnName = "unit_id") unitId: String = offer.unitId
    ) {
        // The lookup uses offer.unitId while the update filters on the unitId parameter, and these
        // agree only when the default is kept.
        if (getByUnitId(offer.unitId) != null) {
            update(offer, whereArgs = { arrayOf(unitId) })
        } else {
            insert(offer)
        }
    }

    fun getByUnitId(
        @Parameter(columnName = "unit_id") unitId: String
    ): OfferInteractive? {
        return select(
            OfferInteractive::class.java,
            whereArgs = { arrayOf(unitId) },
            limit = 1
        ).run { if (isNotEmpty()) get(0) else null }
    }

    fun deleteByUnitId(
        @Parameter(columnName = "unit_id") unitId: String
    ) {
        delete(OfferInteractive::class.java, whereArgs = { arrayOf(unitId) })
    }
}
