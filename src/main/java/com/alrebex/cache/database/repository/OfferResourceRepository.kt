package com.alrebex.cache.database.repository

import com.alrebex.cache.database.CacheDatabase
import com.alrebex.cache.database.entity.OfferBase

object OfferResourceRepository {
    /** A shown offer is used up: its cached row goes. */
    fun onOfferResourceShow(offer: OfferBase) {
        CacheDatabase.instance.owNativeDao.deleteOffer(offer)
    }
}
