/*
 * Shows DiscoveryItem cards in the given RecyclerView and hands play and detail taps to listeners
 * the caller sets. The adapter keeps its own copy of the items in mData, which binding, clicks and
 * the exposure tracker all read. calculateExposure passes the RecyclerView and that list to the
 * tracker. cancelExposureTask, reCalculateExposure and onDestroy forward to the tracker's
 * cancelPending, reset and release. showPlayLoading and closePlayLoading switch a card's play
 * button between a disabled opening label and its normal label.
 */
package com.alrebex.ow.mvp.view.fragment.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alrebex.ow.R
import com.alrebex.ow.core.manager.ExposureTracker
import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.mvp.model.entity.DiscoveryItem
import com.alrebex.rcommonlib.ext.loadPreloadImage

/** The Discovery offer cards; counts their exposure with an [ExposureTracker]. */
class DiscoveryRecycleViewAdapter(
    private val mOWConfig: OWConfig,
    private val mRecyclerView: RecyclerView
) : RecyclerView.Adapter<DiscoveryRecycleViewAdapter.DiscoveryViewHolder>() {

    private val mData = mutableListOf<DiscoveryItem>()
    private val mExposureTracker = ExposureTracker<DiscoveryItem>()
    private var mPlayNowListener: ((Int, DiscoveryItem) -> Unit)? = null
    private var mToDetailListener: ((Int, DiscoveryItem) -> Unit)? = null

    /**
     * Sets a LinearLayoutManager, which is vertical, only when the RecyclerView has none, so a
     * manager set beforehand is kept.
     */
    init {
        if (mRecyclerView.layoutManager == null) {
            mRecyclerView.layoutManager = LinearLayoutManager(mRecyclerView.context)
        }
    }

    /**
     * Returns the live list, not a copy. Changes made through it show only after a notify call.
     */
    fun getData() = mData

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: MutableList<DiscoveryItem>) {
        // Passing back the list from getData would otherwise clear it before copying it, leaving
        // the adapter empty. The identity check skips the copy and only redraws.
        if (list !== mData) {
            mData.clear()
            mData.addAll(list)
        }
        notifyDataSetChanged()
    }

    /**
     * Appends after the current last item. For example, with 10 items and 5 added, positions 10 to
     * 14 are announced as inserted.
     */
    fun addData(list: MutableList<DiscoveryItem>) {
        val start = mData.size
        mData.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    fun setOnItemPlayNowClickListener(listener: (Int, DiscoveryItem) -> Unit) {
        mPlayNowListener = listener
    }

    fun setOnItemToDetailClickListener(listener: (Int, DiscoveryItem) -> Unit) {
        mToDetailListener = listener
    }

    fun setOnItemExposureListener(listener: ExposureTracker.ExposureListener<DiscoveryItem>) {
        mExposureTracker.setListener(listener)
    }

    fun calculateExposure() {
        mExposureTracker.trackVisibleItems(mRecyclerView, mData)
    }

    fun cancelExposureTask() {
        mExposureTracker.cancelPending()
    }

    fun reCalculateExposure() {
        mExposureTracker.reset()
    }

    fun onDestroy() {
        mExposureTracker.release()
    }

    /** The card's button shows that the offer is being opened and takes no clicks meanwhile. */
    fun showPlayLoading(context: Context, holder: DiscoveryViewHolder) {
        holder.playNow.isEnabled = false
        holder.playNow.text = context.getString(R.string.roulax_opening)
    }

    fun closePlayLoading(context: Context, holder: DiscoveryViewHolder) {
        holder.playNow.isEnabled = true
        holder.playNow.text = context.getString(R.string.roulax_play_now)
    }

    override fun getItemCount() = mData.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DiscoveryViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.roulax_wall_item_discovery, parent, false)
    )

    override fun onBindViewHolder(holder: DiscoveryViewHolder, position: Int) {
        val item = mData[position]
        holder.title.text = item.title
        holder.desc.text = item.desc
        holder.reward.text = item.reward
        holder.icon.loadPreloadImage(item.icon)
        // The position is read at click time rather than bind time, because rows can move after
        // binding. NO_POSITION, as during a removal, drops the click.
        holder.playNow.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) mPlayNowListener?.invoke(pos, mData[pos])
        }
        holder.itemView.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) mToDetailListener?.invoke(pos, mData[pos])
        }
    }

    /**
     * Finds the card's views once per holder, so binding never searches the layout again.
     */
    class DiscoveryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.roulax_discovery_item_icon)
        val title: TextView = itemView.findViewById(R.id.roulax_discovery_item_title)
        val desc: TextView = itemView.findViewById(R.id.roulax_discovery_item_desc)
        val reward: TextView = itemView.findViewById(R.id.roulax_discovery_item_reward)
        val playNow: TextView = itemView.findViewById(R.id.roulax_discovery_item_play)
    }
}
