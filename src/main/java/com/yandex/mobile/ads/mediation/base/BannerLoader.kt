/*
 * Both overloads funnel into one private path: the load's callbacks are parked in the shared
 * ChartboostErrorFactory, then the ad is cached.
 */
package com.yandex.mobile.ads.mediation.base

import com.chartboost.sdk.ads.Ad
import com.chartboost.sdk.ads.Banner
import com.chartboost.sdk.ads.FullscreenAd

/** Caches an ad; the ad's callback completes the load through the error factory. */
class BannerLoader(private val errorFactory: ChartboostErrorFactory) {

    /**
     * The banner overload hands the same banner back to onLoaded.
     */
    fun load(banner: Banner, onLoaded: (Banner) -> Unit, onFailed: (MediatedAdRequestError) -> Unit) =
        cache(banner, { onLoaded(banner) }, onFailed)

    fun load(ad: FullscreenAd, onLoaded: () -> Unit, onFailed: (MediatedAdRequestError) -> Unit) =
        cache(ad, onLoaded, onFailed)

    private fun cache(ad: Ad, onLoaded: () -> Unit, onFailed: (MediatedAdRequestError) -> Unit) {
        // Registered before cache(), so an outcome reported during that call still finds them.
        errorFactory.trackLoad(onLoaded, onFailed)
        ad.cache()
    }
}
