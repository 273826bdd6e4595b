/*
 * A single helper is built lazily through the Freeza builder from RContext's application context,
 * so RContext must be initialized before the first access. The @Database annotation names the file
 * rx_cache.db at version 1 and lists the eleven entity classes.
 */
package com.alrebex.cache.database

import com.alrebex.RContext
import com.alrebex.cache.database.dao.OWNativeDao
import com.alrebex.cache.database.dao.RequestTimesDao
import com.alrebex.cache.database.dao.SettingDao
import com.alrebex.cache.database.entity.OfferICA
import com.alrebex.cache.database.entity.OfferInteractive
import com.alrebex.cache.database.entity.OfferInterstitial
import com.alrebex.cache.database.entity.OfferNative
import com.alrebex.cache.database.entity.OfferNativeIcon
import com.alrebex.cache.database.entity.OfferOWNative
import com.alrebex.cache.database.entity.OfferRewardVideo
import com.alrebex.cache.database.entity.OfferSplash
import com.alrebex.cache.database.entity.RequestTimes
import com.alrebex.cache.database.entity.Setting
import com.alrebex.cache.database.entity.Template
import com.alrebex.rcommonlib.freeza.Freeza
import com.alrebex.rcommonlib.freeza.FreezaDatabaseHelper
import com.alrebex.rcommonlib.freeza.annotation.Database

/** The ad cache: one table per offer type, the unit settings and the daily request counts. */
@Database(
    version = 1, name = "rx_cache.db",
    entities = [OfferNative::class, OfferNativeIcon::class, OfferInterstitial::class, OfferRewardVideo::class,
        OfferSplash::class, OfferICA::class, OfferInteractive::class, OfferOWNative::class, Setting::class,
        Template::class, RequestTimes::class]
)
class CacheDatabase : FreezaDatabaseHelper() {

    companion object {
        /**
         * Built on first read and shared after that. Kotlin's lazy is synchronized by default, so
         * threads racing on the first read still get one instance.
         */
        val instance: CacheDatabase by lazy {
            Freeza.DatabaseBuilder(RContext.getInstance().context).build(CacheDatabase::class.java)
        }
    }

    /**
     * These are custom getters, so each read makes a new DAO over this helper and no DAO state
     * carries across calls.
     */
    val settingDao get() = SettingDao(this)
    val requestTimesDao get() = RequestTimesDao(this)
    val owNativeDao get() = OWNativeDao(this)
}
