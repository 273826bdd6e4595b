/*
 * Wraps OWNativeDao from the shared CacheDatabase and fetches a fresh DAO on each call. An empty
 * result list becomes null.
 */
package com.alrebex.cache.database.repository

import com.alrebex.cache.database.CacheDatabase
import com.alrebex.cache.database.entity.OfferOWNative

object OWNativeRepository {

    private val dao get() = CacheDatabase.instance.owNativeDao

    /** The unit's cached offers, newest first; null when there are none. */
    fun getNativeByUnitId(unitId: String): List<OfferOWNative>? = dao.getNativeByUnitId(unitId).ifEmpty { null }

    /**
     * An upsert keyed by the offer's uniqueId.
     */
    fun updateOrAddNative(offer: OfferOWNative) = dao.updateOrAddNative(offer)

    fun deleteNativeByUniqueId(uniqueId: String) {
        dao.deleteByUniqueId(uniqueId)
    }
}
