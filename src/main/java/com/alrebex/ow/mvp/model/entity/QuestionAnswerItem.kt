package com.alrebex.ow.mvp.model.entity

class QuestionAnswerItem(val question: String, val answer: String) {
    var expanded = false
        private set

    /** Flips the answer open or shut; true when it is now open. */
    fun toggleExpand(): Boolean {
        expanded = !expanded
        return expanded
    }
}
