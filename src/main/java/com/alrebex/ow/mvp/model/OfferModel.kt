package com.alrebex.ow.mvp.model

import android.content.Context
import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.mvp.model.entity.DiscoveryItem

interface OfferModel {
    /**
     * One page of offers from offset: onSuccess(shown, page) where shown leaves out installed
     * apps and dropped offers; onFail(code, page or null).
     */
    fun requestOffers(
        context: Context, config: OWConfig, userId: String, offset: Int,
        onSuccess: (List<DiscoveryItem>, List<DiscoveryItem>) -> Unit,
        onFail: (Int, List<DiscoveryItem>?) -> Unit
    )

    fun removeOffer(item: DiscoveryItem)
}
