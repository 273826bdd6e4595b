/*
 * Presents an offer list: loadOffers fetches pages through the model, a shared cache holds the
 * filtered offers, and the view gets them ten at a time, first through setOfferList and then
 * through addMoreOfferList. A running offset, advanced by the size of each raw server page, links
 * successive fetches, so loadOffers resets it and loadMore continues from where the last fetch
 * stopped. Refreshing and the home impression event are each throttled by the configured refresh
 * interval, or by five minutes if none is set. The other methods send analytics events built from
 * the config's publisher and placement ids, and route clicks to the browser or to a time-limit
 * dialog.
 */
package com.alrebex.ow.mvp.presenter.impl

import android.content.Context
import com.alrebex.ow.api.TCESZZCaller
import com.alrebex.ow.core.bean.UnActionTask
import com.alrebex.ow.core.manager.CoreStateManager
import com.alrebex.ow.core.manager.OfferManager
import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.mvp.model.OfferModel
import com.alrebex.ow.mvp.model.entity.DiscoveryItem
import com.alrebex.ow.mvp.model.impl.OfferModelImpl
import com.alrebex.ow.mvp.presenter.DiscoveryPresenter
import com.alrebex.ow.mvp.view.DiscoveryView
import com.alrebex.ow.track.OWTrackUtil
import com.alrebex.ow.track.sendOWAdEvent
import com.alrebex.rcommonlib.tools.ThreadPoolManage
import com.alrebex.tools.AppStoreUtils
import com.alrebex.utils.NetworkUtil
import java.lang.ref.WeakReference

class OfferListPresenter(
    view: DiscoveryView,
    private val config: OWConfig,
) : DiscoveryPresenter<DiscoveryView> {

    /**
     * Count of raw items already consumed from the server. fetchOffers advances it, and it is only
     * zeroed when loadOffers starts a new chain.
     */
    private var offset = 0
    /**
     * Becomes true once a load yields at least one offer. The impression and back-click events
     * report it as task 1, and false as task 2.
     */
    private var isTaskDone = false
    /**
     * Held weakly so the presenter does not keep the view alive. Every view call goes through
     * get()?, so it is skipped once the view is collected.
     */
    private val viewRef = WeakReference(view)
    private val model: OfferModel = OfferModelImpl()

    /**
     * Both timestamps start at 0, so the first refresh and the first impression always pass the
     * interval check.
     */
    private var lastRefreshTime = 0L
    private var lastImpressionTime = 0L

    companion object {
        /**
         * Milliseconds, compared against System.currentTimeMillis differences: 300,000 ms is five
         * minutes.
         */
        private const val refreshInterval = 300_000

        /**
         * Lives in the companion object, so every presenter instance shares this one cache.
         */
        private val offerCache = ArrayList<DiscoveryItem>()

        /**
         * Runs its callback on the UI thread whatever the code. Only code 1 also opens Google Play
         * with the processed URL before the callback.
         */
        private fun resolveMarketUrl(
            context: Context,
            clickUrl: String,
            jumpResult: (jumpCode: Int) -> Unit
        ) {
            NetworkUtil.getMarketUrl(context, clickUrl) { code, processedUrl ->
                if (code == 1) {
                    AppStoreUtils.gotoGooglePlay(context, processedUrl)
                    ThreadPoolManage.runOnUiThread { jumpResult(code) }
                } else {
                    ThreadPoolManage.runOnUiThread {  jumpResult(code) }
                }
            }
        }
    }

    /**
     * Takes up to ten items from the front of the cache. With 23 cached, the batch holds 10 and 13
     * remain; with 4 cached, all 4 go and the cache empties.
     */
    private fun takeBatch(): MutableList<DiscoveryItem> {
        val batch = mutableListOf<DiscoveryItem>()
        if (offerCache.size >= 10) {
            batch.addAll(offerCache.subList(0, 10))
        } else {
            batch.addAll(offerCache)
        }
        // removeAll drops every cache entry equal to a batch item, so an equal duplicate further
        // back is removed as well.
        offerCache.removeAll(batch)
        return batch
    }

    /**
     * task 1 task, 2 notask
     */
    @Synchronized
    override fun reportHomeImpression() {
        val task = if (isTaskDone) 1 else 2
        val currentTime = System.currentTimeMillis()
        // Within the interval since the last accepted impression, the event is dropped. Because
        // the method is synchronized, concurrent callers cannot both pass this check.
        if (currentTime - lastImpressionTime < (config.setting?.refreshInternal ?: refreshInterval)) {
            return
        }

        // The timestamp is stamped before the events are sent, so a failure while sending still
        // counts toward the throttle.
        lastImpressionTime = currentTime

        val publisherId = config.publisherId
        val placementId = config.placementId

        val extras = mapOf<String, Any>(
            "permission" to 1,
            "task" to task
        )
        sendOWAdEvent(
            "ow_hp_impression", publisherId, placementId, extras
        )

        OWTrackUtil.getInstance().trackHomePageImpression(true, isTaskDone)
    }

    override fun loadOffers(context: Context) {
        // A refresh within the interval only tells the view nothing changed, and the current list
        // is kept.
        if (System.currentTimeMillis() - lastRefreshTime < (config.setting?.refreshInternal ?: refreshInterval)) {
            viewRef.get()?.noNeedRefresh()
            return
        }

        // Offset and cache are reset before the first page is requested, so the chain starts from
        // the beginning of the server list.
        offset = 0
        offerCache.clear()

        // Stamped before the request completes, so a second call while the chain is still running
        // is answered with noNeedRefresh.
        lastRefreshTime = System.currentTimeMillis()

        // Whichever way the chain ends, non-empty results fill the cache and show the first batch,
        // an empty failure shows noData, and each path then attempts the home impression.
        loadFirstPage(context, mutableListOf(),
            onSuccess = {
                isTaskDone = true
                offerCache.addAll(it)
                viewRef.get()?.setOfferList(takeBatch())

                reportHomeImpression()
            },
            onFail = { code, offers ->
                if (offers.size > 0) {
                    isTaskDone = true
                    offerCache.addAll(offers)
                    viewRef.get()?.setOfferList(takeBatch())
                    
                    reportHomeImpression()
                } else {
                    isTaskDone = false
                    viewRef.get()?.noData()

                    reportHomeImpression()
                }
            }
        )
    }

    /**
     * Chains page requests until at least ten filtered offers are collected or the server runs
     * short. Example: raw page of 10 filters to 3, so it fetches again; next raw 10 filters to 8,
     * and onSuccess gets 11 items.
     */
    private fun loadFirstPage(
        context: Context,
        tempList: MutableList<DiscoveryItem>,
        onSuccess: (List<DiscoveryItem>) -> Unit,
        onFail: (code: String, offers: List<DiscoveryItem>) -> Unit
    ) {
        fetchOffers(
            context = context,
            offset = offset,
            onSuccess = { list, originList ->
                if (list.isEmpty() && originList.size < 10) {
                    // An empty filtered short page ends the chain with whatever has been collected
                    // so far, which may be nothing. A full raw page filtered to nothing fetches on.
                    onSuccess(tempList)
                    return@fetchOffers
                }

                tempList.addAll(list)

                if (originList.size >= 10 && tempList.size < 10) {
                    // No offset is passed explicitly here; the recursion still moves forward
                    // because fetchOffers has already added the last raw page size to this.offset.
                    loadFirstPage(context, tempList, onSuccess, onFail)
                } else {
                    onSuccess(tempList)
                }
            },
            onFail = { code, list ->
                if (code == 30002 && tempList.size < 10
                    && list.size >= 30) {
                    // On code 30002, if fewer than ten offers are collected and the failed page
                    // carried at least 30 raw items, the chain keeps fetching.
                    loadFirstPage(context, tempList, onSuccess, onFail)
                } else {
                    // The caller receives the offers collected so far rather than the failed
                    // page's list, so earlier successful pages are not lost.
                    onFail(code.toString(), tempList)
                }
            }
        )
    }

    override fun loadMore(context: Context) {
        // Cached leftovers from the last fetch are served first, and the server is asked for more
        // only when the cache is empty.
        if (offerCache.size > 0) {
            viewRef.get()?.addMoreOfferList(takeBatch())
            return
        }

        // Each success adds the filtered page to the cache and shows up to ten items, which may be
        // an empty batch. Any failure ends paging with noMoreData.
        fetchOffers(
            context = context,
            offset = offset,
            onSuccess = { list, originList ->
                offerCache.addAll(list)
                viewRef.get()?.addMoreOfferList(takeBatch())
            },
            onFail = { code, list ->
                // 无更多数据处理
                viewRef.get()?.noMoreData()
            }
        )
    }

    /**
     * The position argument is not used; every click goes to the browser path.
     */
    override fun openClickUrl(context: Context, position: Int, clickUrl: String, jumpResult: (jumpCode: Int) -> Unit) {
        openBrowser(context, clickUrl, jumpResult)
    }

    override fun reportHomeBackClick(permission: Int) {
        // Permission 1 and 2 send their own back events without extras; every other value sends
        // the home back event with the task state.
        when(permission) {
            1 -> {
                sendOWAdEvent(
                    "ow_risk_back_botton_click", config.publisherId, config.placementId
                )
            }

            2 -> {
                sendOWAdEvent(
                    "ow_auth_back_botton_click", config.publisherId, config.placementId
                )
            }

            else -> {
                val task = if (isTaskDone) 1 else 2
                val publisherId = config.publisherId
                val placementId = config.placementId

                val extras = mapOf<String, Any>(
                    "permission" to 1,
                    "task" to task
                )
                sendOWAdEvent(
                    "ow_hp_back_botton_click", publisherId, placementId, extras
                )
            }
        }
    }

    override fun reportTaskDtImpression(position: Int, item: DiscoveryItem) {
        val publisherId = config.publisherId
        val placementId = config.placementId

        // report task detail impression
        val extras = mapOf<String, Any>(
            "task_id" to item.taskId,
            "offer_id" to item.offerId,
            "card_id" to position + 1,
        )
        sendOWAdEvent(
            "ow_hp_task_dt_impression", publisherId, placementId, extras
        )
    }

    override fun reportTaskImpression(position: Int, item: DiscoveryItem) {
        val publisherId = config.publisherId
        val placementId = config.placementId

        // report task impression
        val extras = mapOf<String, Any>(
            "task_id" to item.taskId,
            "offer_id" to item.offerId,
            "card_id" to position + 1,
        )
        sendOWAdEvent(
            "ow_hp_task_impression", publisherId, placementId, extras
        )

        OWTrackUtil.getInstance().trackOfferImpression(position, item.trackInfo)
    }

    override fun reportTaskClick(position: Int, item: DiscoveryItem) {
        val publisherId = config.publisherId
        val placementId = config.placementId

        // The tasktype extra is 0 while the time-limit state is showing and 1 otherwise.
        val extras = mapOf<String, Any>(
            "task_id" to item.taskId,
            "offer_id" to item.offerId,
            "card_id" to position + 1,
            "tasktype" to if (CoreStateManager.isLimitTimeShow()) 0 else 1
        )
        sendOWAdEvent(
            "ow_hp_task_botton_click", publisherId, placementId, extras
        )
    }

    override fun reportTaskConfirmClick(position: Int, item: DiscoveryItem) {
        val publisherId = config.publisherId
        val placementId = config.placementId

        val extras: MutableMap<String, Any> = mutableMapOf(
            "task_id" to item.taskId,
            "offer_id" to item.offerId,
            "card_id" to position + 1,
            "limittime_type" to 1
        )
        sendOWAdEvent(
            "ow_hp_total_time_ppwindow_confirm_click", publisherId, placementId, extras
        )
    }

    override fun reportTimeLimitImpression(position: Int, item: DiscoveryItem) {
        val publisherId = config.publisherId
        val placementId = config.placementId

        val extras: MutableMap<String, Any> = mutableMapOf(
            "task_id" to item.taskId,
            "offer_id" to item.offerId,
            "card_id" to position + 1,
            "limittime_type" to 1,
        )
        sendOWAdEvent(
            "ow_hp_total_time_ppwindow_impression", publisherId, placementId, extras
        )
    }

    /**
     * Callbacks may arrive off the main thread, so both outcomes are posted to the UI thread
     * before jumpResult runs. Success reports code 1, and failure goes through
     * OpenBrowserJump.Result.failed.
     */
    private fun openBrowser(context: Context, clickUrl: String, jumpResult: (jumpCode: Int) -> Unit) {
        AppStoreUtils.openBrowserUrl(
        context,
        clickUrl,
        object: AppStoreUtils.BrowserOpenListener {
            override fun onStart() {

            }

            override fun onFailed(error: String) {
                ThreadPoolManage.runOnUiThread {
                    OpenBrowserJump.Result.failed(jumpResult)
                }
            }

            override fun onSucceed() {
                ThreadPoolManage.runOnUiThread {
                    notifySucceeded(jumpResult)
                }
            }

            private fun notifySucceeded(jumpResult: (jumpCode: Int) -> Unit) = jumpResult(1)

        })
    }

    /**
     * Before calling onSuccess, this.offset grows by the raw page size, not the filtered count, so
     * filtered-out items are never requested again.
     */
    private fun fetchOffers(
        context: Context,
        offset: Int,
        onSuccess: (List<DiscoveryItem>, List<DiscoveryItem>) -> Unit,
        onFail: (code: Int, list: List<DiscoveryItem>) -> Unit,
    ) {
        model.requestOffers(
            context, config,
            TCESZZCaller.getInstance().userId,
            this.offset,
            { list, originList ->
                this.offset += originList.size

                onSuccess(list, originList)
            },
            { code, list ->
                list?.let {
                    // A failed request that still returned items advances the offset by their
                    // count, and a null list leaves it unchanged.
                    this.offset += it.size
                }

                // A null list is replaced with an empty one, so callers can always read its size.
                onFail(code, list ?: mutableListOf())
            }
        )
    }

    override fun handleTimeLimitClick(
        context: Context,
        permission: Int,
        position: Int,
        item: DiscoveryItem,
    ) {
        // The first click, before the time-limit state is showing, opens the dialog; later clicks
        // go straight to handlePlayNow.
        if (!CoreStateManager.isLimitTimeShow()) {
            viewRef.get()?.showTimeLimitDialog(context, permission, position, item)
        } else {
            viewRef.get()?.handlePlayNow(permission, position, item)
        }
    }

    /**
     * The market URL is resolved on a worker thread, and resolveMarketUrl then moves the result
     * back to the UI thread.
     */
    private fun openMarketOnSubThread(context: Context, clickUrl: String, jumpResult: (jumpCode: Int) -> Unit) {
        ThreadPoolManage.runOnSubThread {
            resolveMarketUrl(context, clickUrl, jumpResult)
        }
    }

    override fun dismissOffer(item: DiscoveryItem) {
        // The model drops the offer before OfferManager.refresh runs, so the refresh no longer
        // sees it.
        model.removeOffer(item)
        OfferManager.refresh()
    }

    /**
     * Removes only the first item whose package name matches the task. The view is refreshed only
     * when a match was found.
     */
    override fun removeOfferByPackage(listData: MutableList<DiscoveryItem>, task: UnActionTask) {
        var removedItem: DiscoveryItem? = null
        var removedIndex = 0
        for (item in listData) {
            if (item.packageName == task.packageName) {
                removedItem = item
                // indexOf returns the first element equal to the item, which is the matched one
                // unless an equal item appears earlier in the list.
                removedIndex = listData.indexOf(item)
                break
            }
        }
        if (removedItem != null) {
            listData.removeAt(removedIndex)
            viewRef.get()?.setOfferList(listData)
        }
    }
}
