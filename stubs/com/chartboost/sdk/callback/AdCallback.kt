// Stand-in for the Chartboost SDK's ad callbacks, which are not served here.
package com.chartboost.sdk.callback

import com.chartboost.sdk.ads.Ad

interface AdCallback {
    /** The outcome of Ad.cache(): error is null when an ad was cached. */
    fun onAdCached(ad: Ad, error: CacheError?)
    fun onAdShown(ad: Ad)
    fun onAdClicked(ad: Ad)
    fun onImpressionRecorded(ad: Ad)
}

interface BannerCallback : AdCallback

interface DismissibleAdCallback : AdCallback {
    fun onAdDismiss(ad: Ad)
}

interface InterstitialCallback : DismissibleAdCallback

interface RewardedCallback : DismissibleAdCallback {
    fun onRewardEarned(ad: Ad, reward: Int)
}

class CacheError(val code: Int) {
    companion object {
        const val SESSION_NOT_STARTED = 1
        const val NO_AD_FOUND = 2
    }
}
