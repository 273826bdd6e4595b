/*
 * Shows a fixed list of question and answer rows, where clicking the question area toggles the
 * answer area and swaps the arrow icon. The list is passed once to the constructor and is never
 * replaced. The collapse flag lives in each view holder, not in the item. Binding only sets the
 * texts and the click listener; the toggle itself runs in the static questionClick, which takes
 * the holder and the clicked view directly.
 */
package com.alrebex.ow.mvp.view.fragment.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alrebex.ow.R
import com.alrebex.ow.mvp.model.entity.QuestionAnswerItem

class QuestionAnswerAdapter(
    private val mContext:Context,
    private val mQAList: List<QuestionAnswerItem>
) : RecyclerView.Adapter<QuestionAnswerAdapter.QAItemViewHolder>() {

    class QAItemViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {

        /**
         * Starts as true for every new holder and is flipped only by changeHasCollapse; binding
         * never resets it.
         */
        private var mHasCollapsed = true

        val mQuestionTextView = itemView.findViewById<TextView>(R.id.roulax_item_question_tv)
        val mAnswerTextView = itemView.findViewById<TextView>(R.id.roulax_item_answer_tv)
        val mCollapseButton = itemView.findViewById<ImageView>(R.id.roulax_item_question_button)

        val mAnswerContainer = itemView.findViewById<ViewGroup>(R.id.roulax_item_answer_container)
        val mQuestionContainer =
            itemView.findViewById<ViewGroup>(R.id.roulax_item_question_container)

        /**
         * 切换折叠状态，返回切换前的状态
         */
        fun changeHasCollapse(): Boolean {
            val state = mHasCollapsed
            mHasCollapsed = !mHasCollapsed
            return state
        }
    }


    override fun getItemCount(): Int {
        return mQAList.size
    }

    override fun onBindViewHolder(holder: QAItemViewHolder, position: Int) {
        val questionAnswerItem = mQAList[position]

        holder.mQuestionTextView?.let {
            it.text = questionAnswerItem.question
        }

        holder.mAnswerTextView?.let {
            it.text = questionAnswerItem.answer
        }

        holder.mQuestionContainer?.let {
            // A listener is set on every bind and replaces the one left from the holder's previous
            // item.
            it.setOnClickListener { view -> questionClick(holder, view) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QAItemViewHolder {
        return QAItemViewHolder(
            LayoutInflater.from(mContext)
                .inflate(R.layout.roulax_wall_item_qa, parent, false)
        )
    }

    /** The question click lambda, also reached through the app's routers. */
    companion object {
        @JvmStatic
        fun questionClick(holder: QAItemViewHolder, view: View) {
            // state is the flag before the flip. True gives a hidden answer container and the
            // collapsed icon; false gives a shown container and the expanded icon.
            val state = holder.changeHasCollapse()

            holder.mAnswerContainer?.let {
                it.visibility = if (state) View.GONE else View.VISIBLE
            }

            holder.mCollapseButton?.let {
                it.setImageResource(if (state) R.drawable.roulax_icon_collapsed else R.drawable.roulax_icon_expanded)
            }
        }
    }
}
