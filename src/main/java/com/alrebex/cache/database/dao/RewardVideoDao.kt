/*
 * Stores reward-video offers keyed by unit id and offer id. cacheRewardVideo looks for an existing
 * row with getByOffer, then updates that row or inserts a new one. The getters return at most one
 * stored row, and removeCache deletes the row for a given unit and offer pair.
 */
package com.alrebex.cache.database.dao

import com.alrebex.cache.database.entity.OfferBase
import com.alrebex.cache.database.entity.OfferRewardVideo
import com.alrebex.rcommonlib.freeza.FreezaDao
import com.alrebex.rcommonlib.freeza.FreezaDatabaseHelper
import com.alrebex.rcommonlib.freeza.annotation.Parameter

class RewardVideoDao(db: FreezaDatabaseHelper) : FreezaDao(db) {
    /**
     * @param video Offer that need cache
     * @param unitId unitId that need cache
     */
    fun cacheRewardVideo(
        video: OfferBase,
        @Parameter(columnName = "unit_id") unitId: String = video.unitId,
        @Parameter(columnName = "offer_id") offerId: String = video.offerId
    ) {
        // The lookup uses the offer's own unit and offer ids, so caching the same offer again
        // updates its row instead of adding a second one.
        if (getByOffer(video) != null) {
            update(video, { arrayOf(unitId, offerId) }, null)
        } else {
            insert(video)
        }
    }

    /**
     *get unit Offer
     */
    fun getByOffer(
        offer: OfferBase,
        @Parameter(columnName = "unit_id") unitId: String = offer.unitId,
        @Parameter(columnName = "offer_id") offerId: String = offer.offerId
    ): OfferRewardVideo? {
        val rows = select(OfferRewardVideo::class.java, {
            arrayOf(unitId, offerId)
        }, null, null, 1)
        return if (rows.isNotEmpty()) {
            rows[0]
        } else null
    }

    fun getRewardVideoByUnitId(@Parameter(columnName = "unit_id") unitId: String?): OfferRewardVideo? {
        // A null unit id returns null without a query. Otherwise the first of at most one matching
        // row is returned, and no ordering is applied to choose it.
        unitId ?: return null
        val rows = select(OfferRewardVideo::class.java, {
            arrayOf(unitId)
        }, null, null, 1)
        return if (rows.isNotEmpty()) {
            rows[0]
        } else null
    }

    /**
     * remove cached Offer [OfferRewardVideo]
     */
    fun removeCache(
        @Parameter(columnName = "unit_id") unitId: String,
        @Parameter(columnName = "offer_id") offerId: String
    ) {
        delete(OfferRewardVideo::class.java, {
            arrayOf(unitId, offerId)
        }, null)
    }
}
