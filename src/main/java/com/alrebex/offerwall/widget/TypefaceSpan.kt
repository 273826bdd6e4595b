/*
 * Applies a given typeface to both drawing and measuring of spanned text. Any style the old paint
 * had but the new typeface lacks is faked.
 */
package com.alrebex.offerwall.widget

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Style the text with a custom [Typeface]. */
internal class TypefaceSpan(private val typeface: Typeface) : MetricAffectingSpan() {
    private fun applyTypeface(paint: Paint, typeface: Typeface) {
        val oldStyle = paint.typeface?.style ?: Typeface.NORMAL
        // Keeps the old style bits that the new typeface lacks. For example, an old BOLD_ITALIC
        // (3) with a NORMAL (0) typeface gives 3, so both fake bold and the -0.25 skew are
        // applied.
        val fakeStyle = oldStyle and typeface.style.inv()
        if (fakeStyle and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }
        if (fakeStyle and Typeface.ITALIC != 0) {
            paint.textSkewX = -0.25f
        }
        paint.typeface = typeface
    }

    override fun updateDrawState(drawState: TextPaint) {
        applyTypeface(drawState, typeface)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyTypeface(paint, typeface)
    }
}
