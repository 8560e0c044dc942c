// Stand-in for the Yandex Mobile Ads SDK's interstitial mediation types, which are not served here:
// only the members that the adapter overrides or calls.
package com.yandex.mobile.ads.mediation.interstitial

import android.content.Context
import com.yandex.mobile.ads.mediation.base.MediatedAdRequestError
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo

abstract class MediatedInterstitialAdapter {
    abstract fun getAdapterInfo(): MediatedAdapterInfo

    abstract fun isLoaded(): Boolean

    abstract fun loadInterstitial(
        context: Context,
        adapterListener: MediatedInterstitialAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>
    )

    abstract fun onInvalidate()

    abstract fun showInterstitial()
}

interface MediatedInterstitialAdapterListener {
    fun onInterstitialLoaded()
    fun onInterstitialFailedToLoad(error: MediatedAdRequestError)
    fun onInterstitialShown()
    fun onInterstitialClicked()
    fun onAdImpression()
    fun onInterstitialDismissed()
}
