/*
 * Reads and writes OfferICA rows through the FreezaDao base, keyed by the offer_id column. Each
 * method names its filter columns with @Parameter and passes the matching values through the
 * whereArgs lambda in the same order. Single-row lookups return the first result or null, and the
 * two invalid_time queries pass a comparison operator alongside the value.
 */
package com.alrebex.cache.database.dao

import com.alrebex.cache.database.entity.OfferICA
import com.alrebex.rcommonlib.freeza.FreezaDao
import com.alrebex.rcommonlib.freeza.FreezaDatabaseHelper
import com.alrebex.rcommonlib.freeza.annotation.Parameter

class IcaDao(db: FreezaDatabaseHelper) : FreezaDao(db) {

    /**
     * 根据offerId查询广告ICA
     * */
    fun getOfferIcaByOfferId(
        @Parameter(columnName = "offer_id") offerId: String
    ): OfferICA? {
        // limit = 1 caps the result, and an empty list gives null instead of failing in get(0).
        return select(
            OfferICA::class.java,
            whereArgs = { arrayOf(offerId) },
            limit = 1
        ).run { if (isNotEmpty()) get(0) else null }
    }


    /**
     * 新增广告ICA
     * */
    fun addOfferIca(offerICA: OfferICA) {
        insert(offerICA)
    }

    /**
     * 根据offerId删除广告ICA
     * */
    fun deleteOfferIcaByOfferId(
        @Parameter(columnName = "offer_id") offerId: String
    ) {
        delete(
            OfferICA::class.java,
            whereArgs = { arrayOf( offerId) },
        )
    }

    /**
     * 根据offerId更新广告ICA
     * */
    fun updateOfferIcaByOfferId(
        offerICA: OfferICA,
        @Parameter(columnName = "offer_id") offerId: String = offerICA.offerId

    ) {
        // offerId defaults to the entity's own offerId, so passing only the entity updates the row
        // stored under that key.
        update(offerICA, whereArgs = { arrayOf( offerId) })
    }

    /**
     * 查询invalid_time不等于给定值的广告
     * */
    fun getRemoveAdsOffer(
        @Parameter(columnName = "invalid_time") invalidTime: Long = 0L

    ): List<OfferICA> {
        // With the default 0L this returns every row whose invalid_time is anything other than 0.
        return select(
            OfferICA::class.java,
            { arrayOf(invalidTime) },
            { arrayOf("!=") }
        )
    }

    /**
     * 查询invalid_time大于给定时间的广告
     * */
    fun getInvalidOfferIcaAll(
        @Parameter(columnName = "invalid_time") invalidCacheTime: Long = System.currentTimeMillis()

    ): List<OfferICA> {
        // Defaults to the current time, so with now at 1000 a row with invalid_time 1500 is
        // returned and one with 500 is not.
        return select(
            OfferICA::class.java,
            { arrayOf(invalidCacheTime) },
            { arrayOf(">") }
        )
    }
}
