/*
 * Caches splash offers per unit and offer id and chooses one for display. addOrUpdateOffer inserts
 * or updates by the offer and unit pair. getEffectiveOfferByUnitId returns the newest row cached
 * inside the window set by the unit's Setting, while getShowOfferByUnitId returns the newest row
 * whatever its age.
 */
package com.alrebex.cache.database.dao

import com.alrebex.cache.database.entity.OfferSplash
import com.alrebex.cache.database.entity.Setting
import com.alrebex.rcommonlib.freeza.FreezaDao
import com.alrebex.rcommonlib.freeza.FreezaDatabaseHelper
import com.alrebex.rcommonlib.freeza.annotation.Parameter

/**
 * Splash Data Access Object,
 * querying the corresponding unit Offer content from the database according to the request
 *
 */
class SplashDao(db: FreezaDatabaseHelper) :
    FreezaDao(db) {

    /**
     * add or update Offer
     */
    fun addOrUpdateOffer(
        offerSplash: OfferSplash,
        @Parameter(columnName = "offer_id") offerId: String = offerSplash.offerId,
        @Parameter(columnName = "unit_id") unitId: String = offerSplash.unitId
    ) {
        // queryOffers loads every matching row without a limit, and only whether that list is
        // empty matters here.
        val isEmpty = queryOffers(offerId, unitId).isEmpty()
        if (isEmpty) {
            insert(offerSplash)
        } else {
            update(offerSplash, { arrayOf(offerId, unitId) }, null)
        }
    }

    /**
     * delete cache
     */
    fun deleteOfferByOfferId(
        @Parameter(columnName = "offer_id") offerId: String,
        @Parameter(columnName = "unit_id") unitId: String
    ) {
        delete(OfferSplash::class.java, {
            arrayOf(offerId, unitId)
        }, null)
    }

    /**
     * get cached OfferSplash from database
     *
     */
    fun getEffectiveOfferByUnitId(
        setting: Setting,
        @Parameter(columnName = "unit_id") unitId: String,
        @Parameter(columnName = "cache_time") cacheTime: Long = System.currentTimeMillis() - setting.adCacheTime * 1000
    ): OfferSplash? {
        // The cutoff defaults to now minus adCacheTime seconds. With adCacheTime 3600, only rows
        // cached within the last hour pass the '>' test, and cache_time DESC with limit 1 keeps
        // the newest of those.
        val rows = select(OfferSplash::class.java, {
            arrayOf(unitId, cacheTime)
        }, { arrayOf("=", ">") }, "cache_time DESC", 1)
        return if (rows.isNotEmpty()) {
            rows[0]
        } else null
    }

    fun getShowOfferByUnitId(
        setting: Setting,
        @Parameter(columnName = "unit_id") unitId: String
    ): OfferSplash? {
        // There is no age filter and no limit, so all rows for the unit are loaded newest first
        // and the first is returned. An offer outside the cache window can still come back from
        // here.
        val rows = select(
            OfferSplash::class.java,
            { arrayOf(unitId) },
            null,
            "cache_time DESC",
            null
        )
        return if (rows.isNotEmpty()) {
            rows[0]
        } else null
    }

    /**
     * query OfferSplash according to offerId and unitId
     */
    private fun queryOffers(
        @Parameter(columnName = "offer_id") offerId: String,
        @Parameter(columnName = "unit_id") unitId: String
    ): List<OfferSplash> {
        return select(OfferSplash::class.java, {
            arrayOf(offerId, unitId)
        }, null, null, null)
    }
}
