/*
 * Maps Chartboost interstitial callbacks onto the mediation interstitial listener. The cache
 * outcome goes instead to the shared ChartboostErrorFactory, which finishes the load that
 * BannerLoader started.
 */
package com.yandex.mobile.ads.mediation.interstitial

import com.chartboost.sdk.ads.Ad
import com.chartboost.sdk.callback.CacheError
import com.chartboost.sdk.callback.InterstitialCallback
import com.yandex.mobile.ads.mediation.base.ChartboostErrorFactory

class ChartboostInterstitialEventListener(
    private val adapterListener: MediatedInterstitialAdapterListener,
    private val errorFactory: ChartboostErrorFactory
) : InterstitialCallback {

    /**
     * A null error completes the pending load as loaded.
     */
    override fun onAdCached(ad: Ad, error: CacheError?) = errorFactory.onCached(error)

    override fun onAdShown(ad: Ad) = adapterListener.onInterstitialShown()

    override fun onAdClicked(ad: Ad) = adapterListener.onInterstitialClicked()

    override fun onImpressionRecorded(ad: Ad) = adapterListener.onAdImpression()

    override fun onAdDismiss(ad: Ad) = adapterListener.onInterstitialDismissed()
}
