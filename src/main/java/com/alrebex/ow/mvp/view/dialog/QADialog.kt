/*
 * Builds the support dialog's list from two string arrays, pairing them by index, and hands the
 * pairs to QAAdapter along with the config and the label support. Every item starts closed, as a
 * new QuestionAnswerItem is not expanded.
 */
package com.alrebex.ow.mvp.view.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alrebex.ow.R
import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.mvp.model.entity.QuestionAnswerItem
import com.alrebex.ow.mvp.view.fragment.adapter.QAAdapter

/** The offer wall's support page: its questions, each opening its answer. */
class QADialog(activity: Activity, config: OWConfig) : Dialog(activity) {
    init {
        setContentView(R.layout.roulax_dialog_qa)
        val questions = activity.resources.getStringArray(R.array.roulax_qa_questions)
        val answers = activity.resources.getStringArray(R.array.roulax_qa_answers)
        findViewById<RecyclerView>(R.id.roulax_qa_recyclerview).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = QAAdapter(activity, config, "support").apply {
                // Pairs follow the questions' indices, so the answers array needs at least as many
                // entries or the build throws; extra answers are dropped.
                setData(questions.indices.map { QuestionAnswerItem(questions[it], answers[it]) })
            }
        }
        findViewById<View>(R.id.roulax_qa_close).setOnClickListener { dismiss() }
    }

    companion object {
        /** Closes the page when it is shown as an overlay view: the view leaves its parent. */
        @JvmStatic
        fun closeClick(pageView: View, view: View) {
            (pageView.parent as ViewGroup?)?.removeView(pageView)
        }
    }
}
