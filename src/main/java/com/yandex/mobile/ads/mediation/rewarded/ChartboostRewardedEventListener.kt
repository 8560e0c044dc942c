/*
 * Maps Chartboost rewarded callbacks onto the mediation rewarded listener and routes the cache
 * outcome to the shared ChartboostErrorFactory, which completes the pending load.
 */
package com.yandex.mobile.ads.mediation.rewarded

import com.chartboost.sdk.ads.Ad
import com.chartboost.sdk.callback.CacheError
import com.chartboost.sdk.callback.RewardedCallback
import com.yandex.mobile.ads.mediation.base.ChartboostErrorFactory

class ChartboostRewardedEventListener(
    private val adapterListener: MediatedRewardedAdapterListener,
    private val errorFactory: ChartboostErrorFactory
) : RewardedCallback {

    override fun onAdCached(ad: Ad, error: CacheError?) = errorFactory.onCached(error)

    override fun onAdShown(ad: Ad) = adapterListener.onRewardedAdShown()

    override fun onAdClicked(ad: Ad) = adapterListener.onRewardedAdClicked()

    override fun onImpressionRecorded(ad: Ad) = adapterListener.onAdImpression()

    override fun onAdDismiss(ad: Ad) = adapterListener.onRewardedAdDismissed()

    /**
     * The SDK's integer amount passes through unchanged, with an empty string as the second field;
     * a reward of 1 becomes MediatedReward(1, "").
     */
    override fun onRewardEarned(ad: Ad, reward: Int) = adapterListener.onRewarded(MediatedReward(reward, ""))
}
