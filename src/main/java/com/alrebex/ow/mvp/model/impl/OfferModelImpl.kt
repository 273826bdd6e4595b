/*
 * Fetches a page of Discovery offers through RHttpHelper and filters it for display. Offers passed
 * to removeOffer are kept by offer id in one set that every instance shares for the process's
 * life. Every later page leaves them out, just as it leaves out offers whose app is already
 * installed. Results reach the callbacks on the main thread.
 */
package com.alrebex.ow.mvp.model.impl

import android.content.Context
import com.alrebex.download.RDownloadManager
import com.alrebex.http.RHttpHelper
import com.alrebex.ow.core.manager.AreaDomainManager
import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.mvp.model.OfferModel
import com.alrebex.ow.mvp.model.entity.DiscoveryItem
import com.alrebex.ow.tools.RequestParams
import com.alrebex.rcommonlib.nohttp.listener.RCustomResponseListener
import com.alrebex.rcommonlib.nohttp.rest.Response
import org.json.JSONObject

class OfferModelImpl : OfferModel {

    companion object {
        /** Offers the user has started; the list leaves them out. */
        private val removedOffers = HashSet<String>()
    }

    override fun requestOffers(
        context: Context, config: OWConfig, userId: String, offset: Int,
        onSuccess: (List<DiscoveryItem>, List<DiscoveryItem>) -> Unit,
        onFail: (Int, List<DiscoveryItem>?) -> Unit
    ) {
        RHttpHelper.getRequest(
            AreaDomainManager.resolveUrl("https://sdk-api.example/v2/get_offers"),
            RequestParams.buildOffersParams(config, userId, offset),
            object : RCustomResponseListener<String>() {
                override fun onRequestSucceed(what: Int, response: Response<String>?) {
                    val json = try {
                        // An unparsable body fails with code -1 and no page.
                        JSONObject(response?.get() ?: "")
                    } catch (e: Exception) {
                        onFail(-1, null)
                        return
                    }
                    // A missing data or offers key gives an empty page.
                    val offers = json.optJSONObject("data")?.optJSONArray("offers")
                    val page = (0 until (offers?.length() ?: 0)).map { DiscoveryItem.parse(offers!!.getJSONObject(it)) }
                    // The page is parsed before the status check so a failing answer can still
                    // hand back its offers: status 0 with three offers gives onFail(code, those
                    // three), with none onFail(code, null).
                    if (json.optInt("status", 2) != 1) {
                        onFail(json.optInt("code", -1), page.ifEmpty { null })
                        return
                    }
                    val manager = RDownloadManager.getInstance(context)
                    // The filtered list comes first and the full page second; a page of 5 with one
                    // removed offer and one installed app gives 3 and 5.
                    onSuccess(page.filter {
                        // An offer with an empty packageName is never checked for installation, so
                        // it stays.
                        it.offerId !in removedOffers && !(it.packageName.isNotEmpty() && manager.isAppInstalled(context, it.packageName))
                    }, page)
                }

                override fun onRequestFailed(what: Int, response: Response<String>?) = onFail(-1, null)

                // A non-2xx answer passes its HTTP code, or -1 when there is no response.
                override fun onCodeError(what: Int, response: Response<String>?) = onFail(response?.responseCode() ?: -1, null)
            })
    }

    override fun removeOffer(item: DiscoveryItem) {
        removedOffers.add(item.offerId)
    }
}
