package com.alrebex.playercommon.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.alrebex.cache.database.entity.OfferVideo
import com.alrebex.playercommon.business.CommonVideoListener

/** The card shown after an offer's video; a tap on it is the ad click. */
@SuppressLint("ViewConstructor")
class EndCardView(
    context: Context,
    private val offer: OfferVideo,
    private val callback: CommonVideoListener?
) : FrameLayout(context) {

    init {
        setOnClickListener { cardClick(this, it) }
    }

    /** The card's click lambda, reached through the app's routers. */
    companion object {
        @JvmStatic
        fun cardClick(endCard: EndCardView, view: View) {
            endCard.callback?.onAdClick(endCard.offer) {}
        }
    }
}
