/*
 * Relays the Chartboost banner's callbacks to the mediation listener. The cache outcome goes to
 * the shared ChartboostErrorFactory, which completes the pending load, while clicks and
 * impressions go straight to the adapter listener.
 */
package com.yandex.mobile.ads.mediation.banner

import android.view.View
import com.chartboost.sdk.ads.Ad
import com.chartboost.sdk.ads.Banner
import com.chartboost.sdk.callback.BannerCallback
import com.chartboost.sdk.callback.CacheError
import com.yandex.mobile.ads.mediation.base.ChartboostErrorFactory

/** The banner's SDK callback; shows the bound banner once its view is attached. */
class BannerEventListener(
    private val adapterListener: MediatedBannerAdapterListener,
    private val loadTracker: ChartboostErrorFactory
) : BannerCallback, View.OnAttachStateChangeListener {

    /**
     * Null until bind() is called, so an attach before then shows nothing.
     */
    private var banner: Banner? = null

    fun bind(banner: Banner) {
        this.banner = banner
    }

    override fun onViewAttachedToWindow(view: View) {
        banner?.show()
    }

    override fun onViewDetachedFromWindow(view: View) = Unit

    override fun onAdCached(ad: Ad, error: CacheError?) = loadTracker.onCached(error)

    /**
     * The adapter listener hears no separate shown event for banners.
     */
    override fun onAdShown(ad: Ad) = Unit

    override fun onAdClicked(ad: Ad) = adapterListener.onAdClicked()

    override fun onImpressionRecorded(ad: Ad) = adapterListener.onAdImpression()
}
