// Stand-in for the Yandex Mobile Ads SDK's banner mediation types, which are not served here: only
// the members that the adapter overrides or calls.
package com.yandex.mobile.ads.mediation.banner

import android.content.Context
import android.view.View
import com.yandex.mobile.ads.mediation.base.MediatedAdRequestError
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo

abstract class MediatedBannerAdapter {
    abstract fun getAdapterInfo(): MediatedAdapterInfo

    abstract fun loadBanner(
        context: Context,
        listener: MediatedBannerAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>
    )

    abstract fun onInvalidate()
}

interface MediatedBannerAdapterListener {
    fun onAdLoaded(view: View)
    fun onAdFailedToLoad(error: MediatedAdRequestError)
    fun onAdClicked()
    fun onAdImpression()
}
