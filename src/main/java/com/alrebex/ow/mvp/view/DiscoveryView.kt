/*
 * What the Discovery screen offers its presenter: setting and appending the list, empty and
 * end-of-list states, loading, a mask overlay, and task-detail, time-limit and play-now steps.
 */
package com.alrebex.ow.mvp.view

import android.content.Context
import com.alrebex.ow.mvp.model.entity.DiscoveryItem

interface DiscoveryView {
    fun noMoreData()
    fun noData()
    fun setOfferList(list: MutableList<DiscoveryItem>)
    fun addMoreOfferList(list: MutableList<DiscoveryItem>)
    fun showLoading()
    fun hideLoading()
    fun noNeedRefresh()
    fun showTaskDetail(position: Int, discoveryItem: DiscoveryItem)
    fun showTimeLimitDialog(context: Context, from: Int, position: Int, item: DiscoveryItem)
    fun handlePlayNow(from: Int, position: Int, item: DiscoveryItem)
    fun addMaskView()
    fun removeMaskView()
}
