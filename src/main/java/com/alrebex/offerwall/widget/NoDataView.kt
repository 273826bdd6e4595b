package com.alrebex.offerwall.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import com.alrebex.ow.R

/** Shown in place of the list when there are no offers. */
class NoDataView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    init {
        gravity = Gravity.CENTER
        if (text.isNullOrEmpty()) setText(R.string.roulax_no_data)
    }
}
