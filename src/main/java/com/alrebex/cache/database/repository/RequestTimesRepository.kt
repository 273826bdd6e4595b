package com.alrebex.cache.database.repository

import com.alrebex.cache.database.CacheDatabase

object RequestTimesRepository {
    /** Today's number of requests for the unit. */
    fun getHistoryTimes(unitId: String): Int = CacheDatabase.instance.requestTimesDao.getRequestTimes(unitId)
}
