// Stand-in for the Yandex Mobile Ads SDK's rewarded mediation types, which are not served here:
// only the members that the adapter overrides or calls.
package com.yandex.mobile.ads.mediation.rewarded

import android.content.Context
import com.yandex.mobile.ads.mediation.base.MediatedAdRequestError
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo

abstract class MediatedRewardedAdapter {
    abstract fun getAdapterInfo(): MediatedAdapterInfo

    abstract fun isLoaded(): Boolean

    abstract fun loadRewardedAd(
        context: Context,
        adapterListener: MediatedRewardedAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>
    )

    abstract fun onInvalidate()

    abstract fun showRewardedAd()
}

interface MediatedRewardedAdapterListener {
    fun onRewardedAdLoaded()
    fun onRewardedAdFailedToLoad(error: MediatedAdRequestError)
    fun onRewardedAdShown()
    fun onRewardedAdClicked()
    fun onAdImpression()
    fun onRewardedAdDismissed()
    fun onRewarded(reward: MediatedReward?)
}

class MediatedReward(val amount: Int, val type: String)
