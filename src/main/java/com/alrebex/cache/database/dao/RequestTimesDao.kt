/*
 * Keeps a per-unit request count that lapses at the end of the day. Each row stores the count and
 * an expiry set to 23:59:59 of the day it was last written. getRequestTimes reads the count only
 * while that expiry is still ahead. updateRequestTimes increments the count, restarts it at 1
 * after expiry, or inserts a first row, and every write goes through innerUpdateRequestTimes,
 * which refreshes the expiry.
 */
package com.alrebex.cache.database.dao

import com.alrebex.cache.database.entity.RequestTimes
import com.alrebex.rcommonlib.freeza.FreezaDao
import com.alrebex.rcommonlib.freeza.FreezaDatabaseHelper
import com.alrebex.rcommonlib.freeza.annotation.Parameter
import java.util.Calendar

/**
 * Request Attempts Data Access Object
 *
 */
class RequestTimesDao(db: FreezaDatabaseHelper) : FreezaDao(db) {

    /**
     * Query request times, return 0 if no request.
     */
    fun getRequestTimes(unitId: String): Int {
        // The returns inside let exit the function, so the trailing 0 applies only when no row
        // exists. For example, a count of 3 written at 14:00 today is returned until 23:59:59
        // tonight, and 0 is returned after that.
        return getByUnitId(unitId)?.let {
            if (System.currentTimeMillis() <= it.timeStamp) {
                return it.reqTimes
            }
            return 0
        } ?: 0
    }

    /**
     * Update or insert unit id and request times
     */
    fun innerUpdateRequestTimes(
        @Parameter(columnName = "unit_id") unitId: String,
        reqTimes: Int,
        update: Boolean
    ) {
        if (update) {
            // Both branches recompute the expiry, so each write moves the row's deadline to the
            // end of the day the write is made.
            update(RequestTimes(unitId, computeEndOfDayMillis(), reqTimes), { arrayOf(unitId) }, null)
        } else {
            insert(RequestTimes(unitId, computeEndOfDayMillis(), reqTimes))
        }
    }

    /**
     * Update the number of requests.
     *
     */
    fun updateRequestTimes(unitId: String): Int {
        getByUnitId(unitId)?.let {
            var times = it.reqTimes
            // Example: a row from today with count 3 becomes 4. A row from yesterday restarts at 1
            // rather than adding to the old count.
            if (System.currentTimeMillis() <= it.timeStamp) {
                times++
                innerUpdateRequestTimes(unitId, times, true)
            } else {
                times = 1
                innerUpdateRequestTimes(unitId, times, true)
            }
            return times
        } ?: run {
            val times = 1
            innerUpdateRequestTimes(unitId, times, false)
            return times
        }
    }

    /**
     * Get the last second of today
     *
     * @return time in milliseconds
     */
    private fun computeEndOfDayMillis(): Long {
        // Only hour, minute and second are replaced, while the date and milliseconds come from
        // now. A call at 10:15:30.250 therefore yields 23:59:59.250 of the same day.
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        return calendar.timeInMillis
    }

    fun getByUnitId(@Parameter(columnName = "unit_id") unitId: String): RequestTimes? {
        return select(RequestTimes::class.java, {
            arrayOf(unitId)
        }, null, null, 1)
            .let {
                if (it.isEmpty()) {
                    null
                } else {
                    it[0]
                }
            }
    }

}
