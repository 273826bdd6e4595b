/*
 * The Discovery tab's presenter contract, generic over its view type V: it loads and pages the
 * offer list and opens an offer's click url, reporting the outcome as a jump code. It also reports
 * impressions and clicks by list position, and drops offers one at a time or by an UnActionTask's
 * package.
 */
package com.alrebex.ow.mvp.presenter

import android.content.Context
import com.alrebex.ow.core.bean.UnActionTask
import com.alrebex.ow.mvp.model.entity.DiscoveryItem

interface DiscoveryPresenter<V> {
    fun reportHomeImpression()
    fun loadOffers(context: Context)
    fun loadMore(context: Context)
    fun openClickUrl(context: Context, position: Int, clickUrl: String, jumpResult: (jumpCode: Int) -> Unit)
    fun reportHomeBackClick(permission: Int)
    fun reportTaskDtImpression(position: Int, item: DiscoveryItem)
    fun reportTaskImpression(position: Int, item: DiscoveryItem)
    fun reportTaskClick(position: Int, item: DiscoveryItem)
    fun reportTaskConfirmClick(position: Int, item: DiscoveryItem)
    fun reportTimeLimitImpression(position: Int, item: DiscoveryItem)
    fun handleTimeLimitClick(context: Context, permission: Int, position: Int, item: DiscoveryItem)
    fun dismissOffer(item: DiscoveryItem)
    fun removeOfferByPackage(listData: MutableList<DiscoveryItem>, task: UnActionTask)
}
