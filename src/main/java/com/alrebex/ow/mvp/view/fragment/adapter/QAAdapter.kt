/*
 * Shows a list of question and answer rows in a RecyclerView, where tapping a row shows or hides
 * its answer. setData replaces the whole list and redraws it, onCreateViewHolder inflates one row
 * layout, and onBindViewHolder fills that row from the item at its position. Expanded state is
 * read from each QuestionAnswerItem rather than kept in the holder. Each opening of an answer
 * sends two events tagged with the unit id and request id from OWConfig and with the category
 * passed to the constructor.
 */
package com.alrebex.ow.mvp.view.fragment.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alrebex.ow.R
import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.mvp.model.entity.QuestionAnswerItem
import com.alrebex.ow.track.sendOWAdEvent

/**
 * 问答adapter
 */
internal class QAAdapter(private val mContext: Context, private val mOWConfig: OWConfig, private val mCategory : String)
    : RecyclerView.Adapter<QAAdapter.QAItemViewHolder>() {

    /**
     * Null until setData is first called; while it is null, getItemCount reports zero rows and
     * binding does nothing.
     */
    private var mQAList: List<QuestionAnswerItem>? = null

    override fun getItemCount(): Int {
        return mQAList?.size ?: 0
    }

    /**
     * 设置问答数据并更新
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(pQAList: List<QuestionAnswerItem>){
        mQAList = pQAList
        // Rebinds every row at once; no per-item change is worked out, so even an identical list
        // is redrawn in full.
        notifyDataSetChanged()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: QAAdapter.QAItemViewHolder, position: Int) {
        // position is captured by the click listener, so the events report the position the row had when
        // it was bound.
        mQAList?.get(position)?.let { qaItem ->
            holder.mQuestionTextView.text = qaItem.question
            holder.mAnswerTextView.text = qaItem.answer
            // A reused holder takes this item's state, not the last one's.
            holder.mAnswerTextView.visibility = if (qaItem.expanded) View.VISIBLE else View.GONE
            holder.mCollapseIcon.setImageResource(if (qaItem.expanded) R.drawable.roulax_icon_expanded else R.drawable.roulax_icon_collapsed)
            // 点击问答栏显示/隐藏答案
            holder.mRootView.setOnClickListener {
                // The return value of toggleExpand picks the branch. Opening sends a click event
                // and then an impression event, both with the same position and category map, and
                // shows the answer. Closing sends no event.
                if (qaItem.toggleExpand()) { // false：关闭  true:展开
                    // 打点
                    sendOWAdEvent(
                        "ow_sp_answer_click",
                        mOWConfig.unitId,
                        mOWConfig.requestId,
                        mapOf("position" to position, "category" to mCategory)
                    )
                    holder.mCollapseIcon.setImageResource(R.drawable.roulax_icon_expanded)
                    //需要打点
                    sendOWAdEvent(
                        "ow_sp_answer_impression",
                        mOWConfig.unitId,
                        mOWConfig.requestId,
                        mapOf("position" to position, "category" to mCategory)
                    )
                    holder.mAnswerTextView.visibility = View.VISIBLE
                } else {
                    holder.mCollapseIcon.setImageResource(R.drawable.roulax_icon_collapsed)
                    holder.mAnswerTextView.visibility = View.GONE
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QAItemViewHolder {
        return QAItemViewHolder(
            LayoutInflater.from(mContext).inflate(R.layout.roulax_layout_qa_item, parent, false))
    }

    internal class QAItemViewHolder(val mRootView: View) :
            RecyclerView.ViewHolder(mRootView) {
        /**
         * Each row's views are looked up once, when the holder is created, so binding does not
         * search the view tree again.
         */
        val mQuestionTextView: TextView = itemView.findViewById(R.id.tv_item_ques)
        val mAnswerTextView: TextView = itemView.findViewById(R.id.tv_item_ans)
        val mCollapseIcon: ImageView = itemView.findViewById(R.id.iv_item_collapse)
    }
}
