/*
 * Shows a pull-to-refresh list of discovery offers whose data comes from a presenter and whose
 * offers open through tracked click URLs. onViewCreated reads the OWConfig argument, builds the
 * views and adapter, may start the first load, and subscribes to two event-bus channels. The
 * presenter calls back into setOfferList, addMoreOfferList, noData and noMoreData, and the first
 * layout after setOfferList ends loading and starts exposure tracking. Exposure runs on idle
 * scroll, resume and navigation, and stops on drag, pause or hiding. A play action may pass
 * through a time-limit dialog before handlePlayNow covers the screen with a mask while the URL
 * opens.
 */
package com.alrebex.ow.mvp.view.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.alrebex.ow.R
import com.alrebex.ow.bus.BusObserver
import com.alrebex.ow.bus.EventBus
import com.alrebex.ow.core.bean.UnActionTask
import com.alrebex.ow.core.manager.ExposureTracker
import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.mvp.model.entity.DiscoveryItem
import com.alrebex.ow.mvp.presenter.DiscoveryPresenter
import com.alrebex.ow.mvp.presenter.impl.OfferListPresenter
import com.alrebex.ow.mvp.view.DiscoveryView
import com.alrebex.ow.mvp.view.dialog.DiscoveryDetailDialog
import com.alrebex.ow.mvp.view.dialog.QADialog
import com.alrebex.ow.mvp.view.fragment.adapter.DiscoveryRecycleViewAdapter
import com.alrebex.ow.track.sendOWAdEvent
import com.alrebex.offerwall.widget.LoadingDialog
import com.alrebex.offerwall.widget.NoDataView
import com.alrebex.offerwall.widget.TimeLimitDialogHelper
import com.alrebex.ow.widget.refresh.PullRefreshLayout
import com.alrebex.ow.widget.refresh.PullRefreshListener
import com.alrebex.rcommonlib.glide.Glide
import com.alrebex.rcommonlib.utils.RXLogUtil

/**
 * Implements OnGlobalLayoutListener so that setOfferList can register the fragment itself for a
 * single callback after the new list is laid out.
 */
class DiscoveryFragment : RXBusFragment(), DiscoveryView, ViewTreeObserver.OnGlobalLayoutListener {

    private var mOnReturnListener: (() -> Unit)? = null
    private var mOWConfig: OWConfig? = null
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mNoDataView: NoDataView
    private lateinit var mErrorNoDataView: View
    private lateinit var mRefreshView: PullRefreshLayout
    private lateinit var mQADialog: QADialog
    private lateinit var mScrollView: NestedScrollView
    private var mAdapter: DiscoveryRecycleViewAdapter? = null
    private var mLoadingView: LoadingDialog? = null
    /**
     * Becomes true only in onGlobalLayout, after which onResume and setUserVisibleHint are allowed
     * to drive exposure tracking.
     */
    private var mHasLayout = false
    /**
     * Set by initContentList; once true, the error and no-data bus events are ignored for the rest
     * of the fragment's life.
     */
    private var canLoad = false
    /**
     * Holds -1 after initContentList, or the 1 or 2 last received on the error channel;
     * returnClick reports it.
     */
    private var noImpressionResult = -1
    private var mDetailDialog: DiscoveryDetailDialog? = null
    private var maskView: View? = null
    private lateinit var mTimeLimitDialog: TimeLimitDialogHelper

    /**
     * Built on first access, and the !! requires mOWConfig to be set by then, so anything that
     * touches the presenter must run after onViewCreated has read the argument.
     */
    private val mDiscoveryPresenter: DiscoveryPresenter<DiscoveryView> by lazy {
        OfferListPresenter(this, mOWConfig!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // A missing argument makes the !! throw, which lands in the catch below, so initView
            // and initObserver are skipped and the lateinit views stay unset.
            mOWConfig = arguments?.getParcelable<OWConfig>("ow_config")!!
            initView(view)
            // canLoad can already be true here: initContentList called before the view exists sets
            // it, then returns early because mOWConfig is still null, so the load is deferred to
            // this point.
            if (canLoad) {
                initContentList()
            }
            initObserver()
        } catch (e: Exception) {
            RXLogUtil.e("OWConfig must not be null!!!")
            e.printStackTrace()
        }
    }

    private fun initObserver() {
        // Each UnActionTask on this channel asks the presenter to drop the matching offer from the
        // adapter's current data; nothing happens before the adapter exists or when the task is
        // null.
        registerFragmentObserver("bc_ri", object : BusObserver<UnActionTask> {
            override fun onChanged(t: UnActionTask?) {
                mAdapter?.let {
                    // Locks on the adapter so the removal does not run alongside another block
                    // that also locks on it.
                    synchronized(it) {
                        t?.apply {
                            mDiscoveryPresenter.removeOfferByPackage(it.getData(), this)
                        }
                    }
                }
            }
        })

        // Receives the codes posted by showErrorNoData: 1 shows the error view, 2 shows the empty
        // view, and any other value changes nothing.
        registerFragmentObserver("dic_err_nodata", object : BusObserver<Int> {
            override fun onChanged(t: Int?) {
                if (canLoad) {
                    return
                }
                when (t) {
                    1 -> {
                        noImpressionResult = t
                        mErrorNoDataView.visibility = View.VISIBLE
                        mNoDataView.visibility = View.GONE
                    }

                    2 -> {
                        noImpressionResult = t
                        mNoDataView.visibility = View.VISIBLE
                        mErrorNoDataView.visibility = View.GONE
                    }
                }
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.roulax_wall_fragment_discovery, container, false)
    }

    /**
     * Meant for when the fragment is shown again: it reports a home impression and recomputes
     * which items are visible.
     */
    fun onNavToThisFragment() {
        mDiscoveryPresenter.reportHomeImpression()
        mAdapter?.calculateExposure()
    }

    private fun initView(view: View) {
        requireActivity().let {
            mQADialog = QADialog(it, mOWConfig!!)
        }
        mRecyclerView = view.findViewById(R.id.roulax_discovery_recyclerview)
        mNoDataView = view.findViewById(R.id.roulax_discovery_nodata)
        mErrorNoDataView = view.findViewById(R.id.roulax_discovery_error_nodata)
        mScrollView = view.findViewById(R.id.roulax_discovery_scrollview)

        // The play button reports the click and hands the time-limit check to the presenter with
        // source 1, which handlePlayNow later treats as the list path; only complete exposures
        // report task impressions.
        val discoveryAdapter = DiscoveryRecycleViewAdapter(mOWConfig!!, mRecyclerView).apply {
            setOnItemPlayNowClickListener { position, item ->
                mDiscoveryPresenter.reportTaskClick(position, item)
                mDiscoveryPresenter.handleTimeLimitClick(requireContext(), 1, position, item)
            }
            setOnItemToDetailClickListener { position, item ->
                showTaskDetail(position, item)
            }
            setOnItemExposureListener(object : ExposureTracker.ExposureListener<DiscoveryItem> {
                override fun onItemExposure(index: Int, item: DiscoveryItem) {}

                override fun onItemCompleteExposure(index: Int, item: DiscoveryItem) {
                    mDiscoveryPresenter.reportTaskImpression(index, item)
                }
            })
        }
        discoveryAdapter.also {
            mAdapter = it
            mRecyclerView.adapter = it
        }

        // Exposure is measured only once scrolling settles, and a pending measurement is cancelled
        // as soon as the user starts dragging.
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        mAdapter?.calculateExposure()
                    }

                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        mAdapter?.cancelExposureTask()
                    }
                }
            }
        })

        view.findViewById<View>(R.id.roulax_discovery_return).setOnClickListener { returnClick(this, it) }

        // The fragment's root view is the pull-to-refresh container
        view.let {
            // If the root is not a PullRefreshLayout, the cast throws and the catch in
            // onViewCreated skips the rest of the setup.
            val refreshLayout = it as PullRefreshLayout
            refreshLayout.setOnRefreshListener(object : PullRefreshListener {
                override fun onPullDownRefresh() {
                    mDiscoveryPresenter.loadOffers(requireContext())
                }

                override fun onPullUpRefresh() {
                    mDiscoveryPresenter.loadMore(requireContext())
                }
            })
            refreshLayout.setMode(0)
            mRefreshView = refreshLayout
        }

        mLoadingView = LoadingDialog(requireContext())

        val banner = view.findViewById<ImageView>(R.id.roulax_discovery_banner)
        // The banner image loads only when the config, its setting and appImage are all present;
        // otherwise the ImageView keeps its layout default.
        if (mOWConfig != null && mOWConfig?.setting != null && mOWConfig?.setting?.appImage != null) {
            Glide.with(banner).load(mOWConfig?.setting?.appImage).into(banner)
        }

        val supportButton = view.findViewById<TextView>(R.id.roulax_discovery_support)
        supportButton.setOnClickListener { supportClick(this, it) }

    }

    /**
     * Ends the current pull-up with a toast and switches the refresh layout to mode 1.
     */
    override fun noMoreData() {
        Toast.makeText(requireContext(), "No more data", Toast.LENGTH_SHORT).show()
        mRefreshView.apply {
            setMode(1)
            finishRefresh()
        }
    }

    /**
     * Hides the list and shows the empty view; the same mode switch as noMoreData ends refreshing.
     */
    override fun noData() {
        hideLoading()
        mNoDataView.visibility = View.VISIBLE
        mRecyclerView.visibility = View.GONE
        mRefreshView.apply {
            setMode(1)
            finishRefresh()
        }
    }

    fun setOnReturnListener(listener: () -> Unit) {
        mOnReturnListener = listener
    }

    /**
     * Registers this as a layout listener; onGlobalLayout removes it, so each new list yields one
     * layout callback.
     */
    override fun setOfferList(list: MutableList<DiscoveryItem>) {
        mAdapter?.setData(list)
        mRecyclerView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun showLoading() {
        mLoadingView?.showLoading()
    }

    override fun hideLoading() {
        mLoadingView?.hideLoading()
    }

    /**
     * Can be called from outside to start or restart loading: it clears the previous no-data code
     * and shows the spinner before the config check, then resets view visibility and asks the
     * presenter for offers.
     */
    fun initContentList() {
        showLoading()
        canLoad = true
        noImpressionResult = -1
        if (mOWConfig == null) return
        mRecyclerView.visibility = View.VISIBLE
        mNoDataView.visibility = View.GONE
        mErrorNoDataView.visibility = View.GONE
        context?.let {
            mDiscoveryPresenter.loadOffers(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Exposure is recomputed on resume only after the first list layout and only while the
        // fragment is flagged visible.
        if (mHasLayout && userVisibleHint) {
            mAdapter?.calculateExposure()
        }
    }

    override fun onPause() {
        super.onPause()
        mAdapter?.cancelExposureTask()
    }

    override fun noNeedRefresh() {
        mRefreshView.finishRefresh()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Before the first layout there is no exposure work to cancel, so visibility changes are
        // ignored.
        if (!mHasLayout) {
            return
        }
        if (!isVisibleToUser) {
            mAdapter?.cancelExposureTask()
        }
    }

    /**
     * Finishes the load cycle started by setOfferList: it hides the spinner, sets refresh mode 3,
     * ends refreshing, and resets and then recalculates exposure for the new data.
     */
    override fun onGlobalLayout() {
        mHasLayout = true
        hideLoading()
        mRefreshView.setMode(3)
        mRefreshView.finishRefresh()
        mAdapter?.reCalculateExposure()
        mAdapter?.calculateExposure()
        mRefreshView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    /**
     * The dialog is kept in mDetailDialog so that handlePlayNow's non-list path can hide it and
     * later dismiss it.
     */
    override fun showTaskDetail(position: Int, discoveryItem: DiscoveryItem) {
        mDiscoveryPresenter.reportTaskDtImpression(position, discoveryItem)
        mDetailDialog = DiscoveryDetailDialog(
            this@DiscoveryFragment.requireActivity(),
            this@DiscoveryFragment,
            discoveryItem,
            mOWConfig!!,
            position
        ).apply {
            show()
        }
    }

    override fun addMoreOfferList(list: MutableList<DiscoveryItem>) {
        mAdapter?.addData(list)
        mRefreshView.finishRefresh()
    }

    override fun showTimeLimitDialog(
        context: Context,
        from: Int,
        position: Int,
        item: DiscoveryItem
    ) {
        // The confirm callback dismisses the dialog, reports the confirmation, and then continues
        // with handlePlayNow using the same source, position and item.
        mTimeLimitDialog = TimeLimitDialogHelper().apply {
            show(this@DiscoveryFragment.requireActivity()) {
                mTimeLimitDialog.dismiss()
                mDiscoveryPresenter.reportTaskConfirmClick(position, item)
                handlePlayNow(from, position, item)
            }
        }
        mDiscoveryPresenter.reportTimeLimitImpression(position, item)
    }

    /**
     * Source 1 is the list's play button and shows loading on that row; any other source works
     * through the open detail dialog.
     */
    override fun handlePlayNow(from: Int, position: Int, item: DiscoveryItem) {
        when (from) {
            1 -> {
                val holder =
                    mRecyclerView.findViewHolderForAdapterPosition(position) as DiscoveryRecycleViewAdapter.DiscoveryViewHolder
                mAdapter!!.showPlayLoading(requireContext(), holder)
                addMaskView()
                // The callback runs when opening finishes; a result of 1 dismisses the offer, and
                // the row loading and mask are always cleared.
                mDiscoveryPresenter.openClickUrl(
                    requireContext(),
                    position,
                    item.clickUrl
                ) {
                    if (it == 1) {
                        mDiscoveryPresenter.dismissOffer(item)
                    }
                    mAdapter!!.closePlayLoading(requireContext(), holder)
                    removeMaskView()
                }
            }

            else -> {
                // With no detail dialog open this branch does nothing; otherwise the dialog is
                // hidden while the URL opens and dismissed once the callback arrives.
                mDetailDialog?.let { dialog ->
                    dialog.hide()
                    addMaskView()
                    mDiscoveryPresenter.openClickUrl(
                        requireContext(),
                        position,
                        item.clickUrl
                    ) {
                        if (it == 1) {
                            mDiscoveryPresenter.dismissOffer(item)
                        }
                        dialog.dismiss()
                        removeMaskView()
                    }
                }
            }
        }
    }

    // Transparent full-screen overlay that swallows touches while an offer is being opened
    override fun addMaskView() {
        maskView = View(requireContext()).apply {
            setBackgroundColor(Color.parseColor("#00FFFFFF"))
            setOnClickListener { }
        }
        // Added to the activity's content rather than the fragment, so the overlay covers the
        // whole window, including any dialogs' underlying screen.
        requireActivity().addContentView(
            maskView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }

    /**
     * Removes the overlay only while it is attached, and clears the reference only after removal
     * succeeds.
     */
    override fun removeMaskView() {
        maskView?.let { view ->
            val parent = view.parent
            if (parent != null) {
                (parent as ViewGroup).removeView(view)
                maskView = null
            }
        }
    }

    /**
     * Posts the code to the channel observed in initObserver, so the view change reaches the
     * fragment through the bus, where it is ignored once loading has started.
     */
    fun showErrorNoData(errorCode: Int) {
        EventBus.channel("dic_err_nodata")
            .post(errorCode)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the adapter release its exposure tracking and other resources.
        mAdapter?.onDestroy()
    }

    /** The return and support click lambdas, also reached through the app's routers. */
    companion object {
        @JvmStatic
        fun returnClick(fragment: DiscoveryFragment, view: View) {
            // Reports the back click with the current no-data code (-1, 1 or 2), then calls the
            // return listener if one is set.
            fragment.mDiscoveryPresenter.reportHomeBackClick(fragment.noImpressionResult)
            fragment.mOnReturnListener?.invoke()
        }

        @JvmStatic
        fun supportClick(fragment: DiscoveryFragment, view: View) {
            // Sends the support-click event with the config's appId and userId, which are null
            // when no config was read, then opens the QA dialog created in initView.
            sendOWAdEvent("ow_sp_button_click", fragment.mOWConfig?.appId, fragment.mOWConfig?.userId)
            fragment.mQADialog.show()
        }
    }
}
