/*
 * Keeps one region API domain that other request URLs are rewritten onto. The domain is stored in
 * AreaDomainRepository under one fixed key and held in cachedDomain. refreshAreaDomain asks the
 * server for a new domain only when none is stored or its expiry has passed. The listener saves
 * the reply with a new expiry and clears the held copy. Failures, error codes and empty domains
 * leave the stored row and its expiry as they were, so the next refresh tries again.
 */
package com.alrebex.ow.core.manager

import android.text.TextUtils
import com.alrebex.Const
import com.alrebex.http.RHttpHelper
import com.alrebex.ow.api.TCESZZCaller
import com.alrebex.ow.core.bean.AreaDomain
import com.alrebex.ow.core.cache.repository.AreaDomainRepository
import com.alrebex.ow.tools.RequestParams
import com.alrebex.rcommonlib.nohttp.listener.RCustomResponseListener
import com.alrebex.rcommonlib.nohttp.rest.Response
import org.json.JSONObject

object AreaDomainManager {

    /**
     * Once loaded, this is returned without reading the repository again until a refresh stores a
     * newer domain.
     */
    private var cachedDomain: AreaDomain? = null
    /**
     * The single repository id under which the domain row is both saved and read.
     */
    private const val areaDomainKey = "rx_area_domain"

    /**
     * Lets the stored domain rewrite the URL through fixDomain; with nothing stored, the URL is
     * returned unchanged.
     */
    fun resolveUrl(originalUrl: String): String {
        val domain = getAreaDomain()
        return domain?.fixDomain(originalUrl) ?: originalUrl
    }

    fun refreshAreaDomain(userId: String) {
        val owSetting = TCESZZCaller.getInstance().oWSetting
        // Minutes the domain stays valid; with no setting it is 720, which the listener turns into
        // 720 * 60 * 1000 = 43,200,000 ms, twelve hours.
        val cacheTime = owSetting?.areaDomainCacheTime?.toLong() ?: 720
        val areaDomain = getAreaDomain()
        // updateTime holds an expiry moment, not a save time, so the request is made only when no
        // domain exists or that moment is behind us.
        if (areaDomain == null || System.currentTimeMillis() > areaDomain.updateTime) {
            requestAreaDomain(userId, cacheTime)
        }
    }

    fun getAreaDomain(): AreaDomain? {
        if (cachedDomain != null) {
            return cachedDomain
        }
        // A missing row leaves cachedDomain null, so the repository is read again on each call
        // until a domain is saved.
        cachedDomain = AreaDomainRepository.getAreaDomainById(areaDomainKey)
        return cachedDomain
    }

    private fun requestAreaDomain(userId: String, cacheTime: Long) {
        // The request URL is itself passed through resolveUrl, so it goes to the current domain
        // when one is stored.
        RHttpHelper.getRequest(resolveUrl("https://sdk-api.example/v2/get_area_domain"), RequestParams.buildAreaDomainParams(userId),
            AreaDomainResponseListener(cacheTime))
    }

    private class AreaDomainResponseListener(
        private val cacheTime: Long
    ) : RCustomResponseListener<String>() {
        override fun onCodeError(what: Int, response: Response<String>?) {

        }

        override fun onRequestFailed(what: Int, response: Response<String>?) {

        }

        override fun onRequestSucceed(what: Int, response: Response<String>?) {
            if (response != null) {
                val json = response.get()
                try {
                    val jsonObject = JSONObject(json)
                    // A missing status defaults to 2 and is handled like any other failure:
                    // nothing is saved.
                    if (jsonObject.optInt("status", 2) == 1) {
                        val data = jsonObject.optJSONObject("data")
                        if (data != null) {
                            val domain = data.optString("domain")
                            if (!TextUtils.isEmpty(domain)) {
                                AreaDomainRepository.addOrUpdateAreaDomain(
                                    AreaDomain().apply {
                                        id = areaDomainKey
                                        this.domain = domain
                                        // cacheTime is in minutes
                                        updateTime = cacheTime * 60 * 1000 + System.currentTimeMillis()
                                    }
                                )
                                // Clearing rather than setting the held copy makes the next
                                // getAreaDomain load the row just written.
                                cachedDomain = null
                            }
                        }
                    }
                }catch (e: Exception) {
                    if (Const.LOG_CONFIG.debug) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

}
