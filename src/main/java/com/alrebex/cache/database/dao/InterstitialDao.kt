/*
 * Caches OfferInterstitial rows keyed on the pair unit_id and offer_id. cacheInterstitial runs
 * getByOffer first and then updates the matching pair or inserts, and removeCache deletes by the
 * same pair. getInterstitialByUnitId filters on unit_id alone and returns one row for the unit.
 */
package com.alrebex.cache.database.dao

import com.alrebex.cache.database.entity.OfferInterstitial
import com.alrebex.rcommonlib.freeza.FreezaDao
import com.alrebex.rcommonlib.freeza.FreezaDatabaseHelper
import com.alrebex.rcommonlib.freeza.annotation.Parameter

class InterstitialDao(db: FreezaDatabaseHelper) : FreezaDao(db) {

    fun cacheInterstitial(
        inter: OfferInterstitial,
        @Parameter(columnName = "unit_id") unitId: String = inter.unitId,
        @Parameter(columnName = "offer_id") offerId: String = inter.offerId
    ) {
        // getByOffer reads the entity's own ids, so overriding unitId or offerId here changes only
        // which row the update targets.
        if (getByOffer(inter) != null) {
            update(inter, whereArgs = { arrayOf(unitId, offerId) })
        } else {
            insert(inter)
        }
    }

    fun getByOffer(
        offer: OfferInterstitial,
        @Parameter(columnName = "unit_id") unitId: String = offer.unitId,
        @Parameter(columnName = "offer_id") offerId: String = offer.offerId
    ): OfferInterstitial? {
        return select(
            OfferInterstitial::class.java,
            whereArgs = { arrayOf(unitId, offerId) },
            limit = 1
        ).run { if (isNotEmpty()) get(0) else null }
    }

    fun removeCache(
        @Parameter(columnName = "unit_id") unitId: String,
        @Parameter(columnName = "offer_id") offerId: String
    ) {
        delete(OfferInterstitial::class.java, whereArgs = { arrayOf(unitId, offerId) })
    }

    /**
     * 返回缓存中的Interstitial
     */
    fun getInterstitialByUnitId(
        @Parameter(columnName = "unit_id") unitId: String?
    ): OfferInterstitial? {
        // A null unit id skips the query and returns null.
        if (unitId == null) return null
        // No ordering is given, so when a unit has several offers the database decides which row
        // comes back.
        return select(
            OfferInterstitial::class.java,
            { arrayOf(unitId) },
            limit = 1
        ).run { if (isNotEmpty()) get(0) else null }
    }
}
