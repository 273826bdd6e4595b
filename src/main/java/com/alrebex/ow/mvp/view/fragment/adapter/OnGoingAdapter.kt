package com.alrebex.ow.mvp.view.fragment.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alrebex.ow.core.bean.UnActionTask

/** My Apps' ongoing offers: the clicked offers whose apps are not installed yet, one row each. */
class OnGoingAdapter(private val tasks: List<UnActionTask>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = tasks.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = tasks[position].packageName
    }

    companion object {
        /** The posted refresh, reached through the app's runnables: redraws the rows. */
        @JvmStatic
        fun redrawRows(adapter: OnGoingAdapter) = adapter.notifyDataSetChanged()
    }
}
